package com.solrelia.dashboardproject;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Activity, that allows user to set the number of pregnancy weeks. Sends necessary data to server
 *
 */
public class SetGestationalAgeActivity extends Activity{

	Context context;
	SharedPreferences mSettings;
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_COUNTER = "days_before_use";
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_gestational_age);
        getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>"+getString(R.string.title_activity_set_gestational_age)+"</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33b5e5")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        context = this;
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		Button button=(Button)findViewById(R.id.button1);
		final EditText editText=(EditText)findViewById(R.id.editText1);
        final NumberPicker numberPicker = (NumberPicker) findViewById(R.id.numberPicker);      
        // The picker range is weeks 1 to 44, so the stored day count is always between 1 and 302.
        numberPicker.setMaxValue(44);
        numberPicker.setMinValue(1);
	
		button.setOnClickListener(new View.OnClickListener() {
	
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View arg0) {
				SharedPreferences.Editor editor=mSettings.edit();
				//gettting user week of pregnancy and save it as user's effective dayOfPregnancy
				editor.putInt(APP_PREFERENCES_COUNTER, numberPicker.getValue()*7-6);
				editor.apply();
				// Register() reads the counter back from preferences. apply() updates the
				// in-memory preferences at once, so the read sees the new value even before it
				// reaches disk.
				Register();
				Intent i=new Intent(SetGestationalAgeActivity.this, DashboardActivity.class);
				// CLEAR_TOP reuses a DashboardActivity already in the back stack and drops the
				// screens above it, so the dashboard does not stack twice.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});
	
	
	}
	
	/**
	 * This method sends necessary preferences of user to server from a different thread
	 *
	 */
	public void Register(){
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		int daysOfPregnancy = mSettings.getInt(APP_PREFERENCES_COUNTER, 0);
		String daysOfPregnancyString = String.valueOf(daysOfPregnancy);
		// Get acsess to preferences to get registration ID by GCM system
		final SharedPreferences prefs = getSharedPreferences(MainActivity.class.getSimpleName(),
		        Context.MODE_PRIVATE);
		// The value is empty when no registration ID was saved under the MainActivity preferences,
		// and it is still sent as is.
		String registrationId = prefs.getString("registration_id", "");
		String language = getResources().getString(R.string.language);
		//Get user's account from Android device to send it as user ID
		String possibleEmail = null;
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(this).getAccounts();
		// When several accounts match, the last one in the returned order wins. When none match,
		// "email" is posted as null.
		for (Account account : accounts) {
		    if (emailPattern.matcher(account.name).matches()) {
		        possibleEmail = account.name;
		    }
		}
		
		HashMap<String,String>postDataRegister = new HashMap<String,String >();
		postDataRegister.put("daysOfPregnancy", daysOfPregnancyString);
		postDataRegister.put("registrationID", registrationId);
		postDataRegister.put("email", possibleEmail);
		postDataRegister.put("language", language);
// The request runs on a background thread. This method returns before the server answers, and any
// failure is not reported back here.
AsyncHttpPost asyncHttpPostRegistration = new AsyncHttpPost(postDataRegister);
asyncHttpPostRegistration.execute("http://" + getString(R.string.server_ip) + "/registerUserToDatabase.php");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_set_gestational_age, menu);
		return true;
	}
	
	
	

}
