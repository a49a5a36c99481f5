/*
 * Fetches the day's breathing exercise from the server's breathing page, using the stored
 * first_day, days_before_use and the app's language. It shows the exercise's name and action.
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
 * Shows the breathing exercise for the current day, fetched by Sender.
 */
public class BreathingActivity extends Activity {

	SharedPreferences mSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_breathing);

		mSettings = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
		Sender s = new Sender(getString(R.string.server_breathing),getString(R.string.server_ip),
				mSettings.getLong("first_day", 0),
				mSettings.getInt("days_before_use", 0),
				getString(R.string.language));

    	try {
    		// The fields are read in order. If name is missing, getString throws before action is
    		// read, so neither view changes. If only action is missing, name still shows.
    		JSONObject info = s.Execute();
    		((TextView) findViewById(R.id.BreathingtextView2)).setText(info.getString("name"));
    		((TextView) findViewById(R.id.BreathingtextView4)).setText(info.getString("action"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
