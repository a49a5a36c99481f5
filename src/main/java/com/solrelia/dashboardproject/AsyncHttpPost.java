/*
 * Sends a map of fields as one URL-encoded form in an HTTP POST on an AsyncTask worker. The
 * constructor takes the map and execute takes the URL. doInBackground builds the body, writes it,
 * waits for the status code and disconnects. Any IOException is only printed.
 */
package com.solrelia.dashboardproject;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a form, form-encoded, to the URL given to execute, on a worker thread; a null value goes
 * as an empty one. Nothing reads the answer.
 */
public class AsyncHttpPost extends AsyncTask<String, Void, Void> {
	private final HashMap<String, String> data;

	public AsyncHttpPost(HashMap<String, String> data) {
		this.data = data;
	}

	@Override
	protected Void doInBackground(String... urls) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> field : data.entrySet()) {
				// An ampersand goes before every pair but the first, so {a=1, b=null} gives
				// "a=1&b=". Pairs come in the HashMap's iteration order.
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
						.append(field.getValue() == null ? "" : URLEncoder.encode(field.getValue(), "UTF-8"));
			}
			// execute must get at least one URL, and only urls[0] is used.
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Reading the status code makes the connection finish the exchange and wait for the
			// server's reply before it disconnects.
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
