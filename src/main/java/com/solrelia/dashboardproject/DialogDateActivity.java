package com.solrelia.dashboardproject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Dialog for the first day of pregnancy: stores today as first_day and the whole days since the
 * picked date as days_before_use, so the screens count the day from there.
 */
public class DialogDateActivity extends Activity {
	SharedPreferences mSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_date);
		mSettings = getSharedPreferences(TodayFoodActivity.APP_PREFERENCES, Context.MODE_PRIVATE);
		final DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker1);
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar today = Calendar.getInstance();
				// The clone keeps today's time of day, so the difference is whole days apart from
				// a daylight saving shift.
				Calendar firstDay = (Calendar) today.clone();
				// DatePicker months are 0-based like Calendar's, so they pass as they are.
				firstDay.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				SharedPreferences.Editor editor = mSettings.edit();
				// With today as first_day, Sender adds the days passed since on top of the stored
				// count: a date 8 days back gives day 8 today and day 9 tomorrow.
				editor.putLong(TodayFoodActivity.APP_FIRST_START_DATE, today.getTimeInMillis());
				// Rounded, as a day across a daylight saving change is an hour short or long
				editor.putInt(TodayFoodActivity.APP_PREFERENCES_COUNTER,
						(int) Math.round((today.getTimeInMillis() - firstDay.getTimeInMillis()) / (double) Sender.DAY));
				editor.apply();
				finish();
			}
		});
	}
}
