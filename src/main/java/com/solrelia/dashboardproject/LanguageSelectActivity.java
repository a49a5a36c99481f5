package com.solrelia.dashboardproject;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import java.util.Locale;

/**
 * Sets the app's language, and with it R.string.language, which the screens send to the server.
 */
public class LanguageSelectActivity extends Activity {
	/** The locales of the spinner's languages, in their order. */
	private static final String[] LOCALES = {"en", "ru"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language_select);
		final Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Resources resources = getApplicationContext().getResources();
				// A copy, so the configuration changes only through updateConfiguration.
				Configuration configuration = new Configuration(resources.getConfiguration());
				// The spinner's position indexes LOCALES, so its entries must keep this order.
				configuration.locale = new Locale(LOCALES[spinner.getSelectedItemPosition()]);
				// Screens created after this load their strings, R.string.language among them, in
				// the new locale.
				resources.updateConfiguration(configuration, resources.getDisplayMetrics());
				finish();
			}
		});
	}
}
