/*
 * Wires every dashboard button to this activity as its click listener. A click starts the screen
 * paired with that button.
 */
package com.solrelia.dashboardproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The start screen: one button for each part of the app.
 */
public class DashboardActivity extends Activity implements View.OnClickListener {
	/**
	 * BUTTONS and SCREENS are parallel: the button at index i opens the screen at index i. Both
	 * arrays must keep the same length and order.
	 */
	private static final int[] BUTTONS = {R.id.home_btn_new_message, R.id.home_btn_messages, R.id.home_btn_preferences,
			R.id.home_btn_music, R.id.home_btn_globe, R.id.home_btn_events};
	private static final Class<?>[] SCREENS = {TabInfoActivity.class, TabFoodActivity.class, SportTabActivity.class,
			PlayListActivity.class, MusicActivity.class, SetGestationalAgeActivity.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < BUTTONS.length; i++) {
			if (v.getId() == BUTTONS[i]) {
				startActivity(new Intent(this, SCREENS[i]));
			}
		}
	}
}
