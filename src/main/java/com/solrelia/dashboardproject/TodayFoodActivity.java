/*
 * Shows today's five meals. onCreate builds a Sender from the food server resource strings, the
 * stored start date and day counter, and the language string, then writes the "breakfast",
 * "snack1", "dinner", "snack2" and "supper" fields of the returned JSON into five text views. An
 * interstitial ad is requested in parallel and shown from its load callback, and onDestroy
 * releases sadView when it is set. TomorrowFoodActivity repeats this flow with the day counter
 * plus one.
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
import com.startad.lib.SADView;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayFoodActivity extends Activity {
	protected SADView sadView;
    /**
     * These three keys and the file name must match the literals in StretchActivity and the copies
     * in TomorrowFoodActivity, or the screens read different settings.
     */
    public static final String APP_FIRST_START_DATE = "first_day";
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_COUNTER = "days_before_use";
    /**
     * Loaded in onCreate and shown from displayInterstitial once the load callback fires.
     */
    private InterstitialAd interstitial;
    SharedPreferences  mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_food);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_food);
        
        interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    
	     AdRequest adRequest = new AdRequest.Builder().build();
	     interstitial.loadAd(adRequest);
	     // On load the ad is shown at once through displayInterstitial.
	     interstitial.setAdListener(new AdListener() 
	     {
            @Override
           public void onAdLoaded() {displayInterstitial();	
            }
        });

		// Missing keys give 0 for both the start date and the counter, so an unset app asks Sender
		// with 0 and 0.
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		// The counter is passed unchanged here; the tomorrow screen adds one to the same value.
		Sender s = new Sender(getString(R.string.server_food),getString(R.string.server_ip),
				mSettings.getLong(APP_FIRST_START_DATE, 0),
				mSettings.getInt(APP_PREFERENCES_COUNTER, 0),
				getString(R.string.language));
		
    	// If any meal key is missing, getString throws and the meals after it keep their layout
    	// text while the earlier ones stay filled.
    	try {
    		JSONObject foodData = s.Execute();
    		String breakfastString = foodData.getString("breakfast");
    		TextView breakfastTV = (TextView) findViewById(R.id.FoodTodaytextView2);
    		breakfastTV.setText(breakfastString);
    		
    		String snack1String = foodData.getString("snack1");
    		TextView snack1TV = (TextView) findViewById(R.id.FoodTodaytextView4);
    		snack1TV.setText(snack1String);
    		
    		String dinnerString = foodData.getString("dinner");
    		TextView dinnerTV = (TextView) findViewById(R.id.FoodTodaytextView6);
    		dinnerTV.setText(dinnerString);
    		
    		String snack2String = foodData.getString("snack2");
    		TextView snack2TV = (TextView) findViewById(R.id.FoodTodaytextView8);
    		snack2TV.setText(snack2String);
    		
    		String supperString = foodData.getString("supper");
    		TextView supperTV = (TextView) findViewById(R.id.FoodTodaytextView10);
    		supperTV.setText(supperString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    public void displayInterstitial()
	{
		// The ad is shown only when isLoaded is true; otherwise the call is a no-op.
		if (interstitial.isLoaded())
		{
		   interstitial.show();
		}
	}
    
	@Override
    public void onDestroy() {
        // The null check lets teardown run when sadView was never assigned, and the release
        // happens before the framework's own onDestroy.
        if (sadView != null) {
        	sadView.destroy();
        }
        super.onDestroy();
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
	            // Other menu ids get the default Activity handling.
	            return super.onOptionsItemSelected(item);
	    }
	}

 }
