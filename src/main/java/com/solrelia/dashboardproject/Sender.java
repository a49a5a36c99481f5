package com.solrelia.dashboardproject;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutionException;

/**
 * Asks the content server's page for the current day of pregnancy and the language, and gives its
 * JSON object.
 */
public class Sender {
	/**
	 * 24 * 60 * 60 * 1000 = 86400000 milliseconds, as a long.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;
	String page;
	String serverIp;
	long firstDay;
	int counter;
	String language;

	public Sender(String page, String serverIp, long firstDay, int counter, String language) {
		this.page = page;
		this.serverIp = serverIp;
		this.firstDay = firstDay;
		this.counter = counter;
		this.language = language;
	}

	/**
	 * The counter, plus the whole days since the first day when one is set (0 means not set).
	 */
	int day() {
		// Counter 7 and a first day 36 hours back give 7 + 1 = 8; the integer division drops the
		// part day.
		return firstDay == 0 ? counter : counter + (int) ((System.currentTimeMillis() - firstDay) / DAY);
	}

	/**
	 * The request runs on a worker, since the screens call this on the UI thread; an empty object
	 * stands for a failed request.
	 */
	public JSONObject Execute() {
		try {
			// get() blocks the calling thread until request() returns on the worker.
			return new AsyncTask<Void, Void, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Void... params) {
					return request();
				}
			}.execute().get();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}

	JSONObject request() {
		try {
			// Only the language is encoded; serverIp and page go into the URL as they are.
			URL url = new URL("http://" + serverIp + "/" + page + "?day=" + day()
					+ "&language=" + URLEncoder.encode(language, "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					reply.write(buffer, 0, n);
				}
				// The whole body must be one JSON object; any other text throws and gives an empty
				// object.
				return new JSONObject(reply.toString("UTF-8"));
			} finally {
				connection.disconnect();
			}
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}
}
