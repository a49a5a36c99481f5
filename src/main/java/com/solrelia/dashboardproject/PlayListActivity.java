/*
 * Styles the action bar, pins a banner ad to the bottom of the layout, then builds a Sender from
 * string resources and two stored settings and fills two text views from the JSON object its
 * Execute call returns. The options menu opens either the language or the date screen.
 */
package com.solrelia.dashboardproject;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayListActivity extends Activity 
{
	SharedPreferences mSettings;	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) @Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_play_list);
		getActionBar().setDisplayHomeAsUpEnabled(true);		
		getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>"+getString(R.string.title_activity_facility)+"</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33b5e5")));		
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setIcon(R.drawable.headphones);
       
		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeplaylist);
		RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Anchors the banner to the bottom edge of the relative layout; MATCH_PARENT width
		// stretches it across the screen.
		rLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		relativeLayout.addView(mAdView,rLParams);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Private preferences file; any key never written reads back as the default 0 passed
		// below.
		mSettings = this.getSharedPreferences("mysettings", Context.MODE_PRIVATE);		
		// Both first_day and days_before_use become 0 on a first run, before anything has stored
		// them.
		Sender sender = new Sender(getString(R.string.server_music), getString(R.string.server_ip),mSettings.getLong("first_day",0),mSettings.getInt("days_before_use",0),getString(R.string.language));			 				
		try {			
			// getString throws JSONException when a key is absent, so a missing "music" key also
			// leaves the comment view untouched, and both views keep their layout text.
			JSONObject musicJSON = sender.Execute();
			TextView music = (TextView) findViewById(R.id.MusicInfotextView2);
			music.setText(musicJSON.getString("music"));
			TextView comment = (TextView) findViewById(R.id.MusicInfotextView4);
			comment.setText(musicJSON.getString("comment"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only the languageChange and DateChange items from this menu get handling of their own
		// below.
		getMenuInflater().inflate(R.menu.activity_breathing, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// A handled item returns true to consume the event; any other id goes to the default
		// Activity handling.
		switch(item.getItemId()) {
		  case R.id.languageChange:
			  Intent intentSetLanguage = new Intent(this, LanguageSelectActivity.class); 
		      startActivity(intentSetLanguage); 
		      break;
		  case R.id.DateChange:
			  Intent intentSetGestation = new Intent(this, DialogDateActivity.class); 
		      startActivity(intentSetGestation); 
		      break;
		  default:
	  		return super.onOptionsItemSelected(item);		    
		}
		return true;
	}
	

}
