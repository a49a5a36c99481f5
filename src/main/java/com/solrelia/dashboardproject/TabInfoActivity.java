/*
 * Hosts two information tabs, one for the mother and one for the baby, each running its own
 * activity inside the TabHost from the shared activity_multi_tab layout. onCreate styles the
 * action bar the same way the food tabs do, with a white HTML title, a solid background colour and
 * the info icon. It then adds the mother tab before the baby tab, so the mother tab is first. The
 * menu mirrors the food tab screen.
 */
package com.solrelia.dashboardproject;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class TabInfoActivity extends TabActivity {
    /** Called when the activity is first created. */
    
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_tab);

        // The up arrow is turned on here, but its item id has no case in onOptionsItemSelected, so
        // its tap reaches the default handler.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml turns the font tag into a span that colours the localized title white.
        getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + getString(R.string.title_activity_info) + "</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33b5e5")));
		// The next setIcon call replaces this transparent drawable with the info image.
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setIcon(R.drawable.actioninfo);
		
        TabHost tabHost = getTabHost();
        // tab's 1
        TabSpec spec = tabHost.newTabSpec("tag1");
        spec.setIndicator(getString(R.string.you), getResources().getDrawable(R.drawable.preg));
		// MotherInfoActivity runs inside the tab, so its own lifecycle and menu apply while this
		// tab is selected.
		spec.setContent(new Intent(this, MotherInfoActivity.class));
	    tabHost.addTab(spec);
	    // tab's 2
	    spec = tabHost.newTabSpec("tag2");
	    spec.setIndicator(getString(R.string.baby), getResources().getDrawable(R.drawable.baby));
		spec.setContent(new Intent(this, BabyInfoActivity.class));
	    tabHost.addTab(spec);


    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_tab_info, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    Intent intent;
		switch (item.getItemId()) {
	        case R.id.menu_settings:
	        	// Selecting settings reopens the options menu rather than starting a new activity.
	        	this.openOptionsMenu();
	        	return true;
	        
	        case R.id.languageChange:
	        	
	        	intent = new Intent(this, LanguageSelectActivity.class);
	        	startActivity(intent);
	        	return true;
	            
	        case R.id.DateChange:
	     
	    	    intent = new Intent(this, DialogDateActivity.class);
	    	    startActivity(intent);
	    	    return true;
	        default:
	            // Unhandled ids fall through to the default Activity handling.
	            return super.onOptionsItemSelected(item);
	    }
	}

}
