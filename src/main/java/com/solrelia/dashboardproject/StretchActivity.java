/*
 * Shows one stretching exercise. onCreate builds a Sender from server resource strings, the start
 * date and day counter stored in the "mysettings" preferences, and the language string, then
 * copies the "name", "action" and "comment" fields of the returned JSON into three text views. An
 * interstitial ad is requested in the same method and shown from its load callback. The options
 * menu opens the language and date screens.
 */
package com.solrelia.dashboardproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class StretchActivity extends Activity {

	
	/**
	 * Created and loaded in onCreate; displayInterstitial checks and shows it once the load
	 * callback fires.
	 */
	private InterstitialAd interstitial;
	SharedPreferences mSettings;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stretch);
		
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    
	     AdRequest adRequest = new AdRequest.Builder().build();
	     interstitial.loadAd(adRequest);
	     // The listener routes the load event to displayInterstitial, so the ad appears over the
	     // exercise text as soon as it is ready.
	     interstitial.setAdListener(new AdListener() 
	     {
            @Override
           public void onAdLoaded() {displayInterstitial();	
            }
        });
		
		
		// When a key was never stored, the start date and the day counter both fall back to 0, so
		// a first run passes 0 and 0 to Sender.
		mSettings = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
		Sender s = new Sender(getString(R.string.server_stretching),getString(R.string.server_ip),
				mSettings.getLong("first_day", 0),
				mSettings.getInt("days_before_use", 0),
				getString(R.string.language));
		
    	// A missing key throws JSONException at its getString, so the views filled before it keep
    	// their new text and the later ones keep their layout text.
    	try {
    		JSONObject stretching = s.Execute();
    		String stretchingString = stretching.getString("name");
    		TextView stretchingTV = (TextView) findViewById(R.id.StretchingtextView2);
    		stretchingTV.setText(stretchingString);
    		
    		String howString = stretching.getString("action");
    		TextView howTV = (TextView) findViewById(R.id.StretchingtextView4);
    		howTV.setText(howString);
    		
    		String commentString = stretching.getString("comment");
    		TextView commentTV = (TextView) findViewById(R.id.StretchingtextView6);
    		commentTV.setText(commentString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Shows the ad only when isLoaded is true, and otherwise does nothing.
	 */
	public void displayInterstitial()
	{
		if (interstitial.isLoaded())
		{
		   interstitial.show();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_breathing, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    Intent intent;
		switch (item.getItemId()) {
	        
	        case R.id.languageChange:
	        	
	        	intent = new Intent(this, LanguageSelectActivity.class);
	        	startActivity(intent);
	        	return true;
	            
	        case R.id.DateChange:
	     
	    	    intent = new Intent(this, DialogDateActivity.class);
	    	    startActivity(intent);
	    	    return true;
	        default:
	            // Any other item is passed to the default Activity handling.
	            return super.onOptionsItemSelected(item);
	    }
	}


	
	
}
