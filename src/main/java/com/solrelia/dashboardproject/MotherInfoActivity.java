/*
 * Fetches the mother text for the current day from the server's mother page, using the stored
 * first_day, days_before_use and the app's language. It shows the reply's mother field.
 */
package com.solrelia.dashboardproject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the text on the mother for the current day, fetched by Sender.
 */
public class MotherInfoActivity extends Activity {

	SharedPreferences mSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mother_info);

		// With the 0 defaults, no first day is set and the counter is 0, so the request is for day
		// 0.
		mSettings = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
		Sender s = new Sender(getString(R.string.server_mother),getString(R.string.server_ip),
				mSettings.getLong("first_day", 0),
				mSettings.getInt("days_before_use", 0),
				getString(R.string.language));

    	try {
    		// An empty reply on failure makes getString throw, which leaves the view as the layout
    		// set it.
    		JSONObject info = s.Execute();
    		((TextView) findViewById(R.id.MotherInfotextView2)).setText(info.getString("mother"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
