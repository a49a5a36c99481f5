/*
 * Shows a tabbed screen whose two tabs each host a separate activity, breathing and stretching,
 * launched from intents through the TabActivity host. The action bar is given a white title on a
 * blue background and an up arrow, and the options menu sends the user to language or date
 * screens.
 */
package com.solrelia.dashboardproject;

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

public class SportTabActivity extends TabActivity {

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);        
        setContentView(R.layout.activity_sport_tab);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>"+getString(R.string.title_activity_sport_tab)+"</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33b5e5")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // This replaces the transparent icon set on the line above, so only this drawable is
        // shown.
        getActionBar().setIcon(R.drawable.actionphysical);
        
        TabHost tabHost = getTabHost();
        
        // The tag strings only name the tabs inside the TabHost, and tabs appear in addTab order,
        // so breathing comes first.
        TabSpec breathHost = tabHost.newTabSpec("tag1");
		breathHost.setIndicator(getResources().getString(R.string.breathing), 
								getResources().getDrawable(R.drawable.lungs));
		// Passing an Intent makes the TabHost start that activity and embed its window as the tab
		// content.
		breathHost.setContent(new Intent(this, BreathingActivity.class));
		tabHost.addTab(breathHost);
		
		TabSpec strechHost = tabHost.newTabSpec("tag2");
		strechHost.setIndicator(getResources().getString(R.string.stretching), 
								getResources().getDrawable(R.drawable.stetchman));
		strechHost.setContent(new Intent(this, StretchActivity.class));
		tabHost.addTab(strechHost);
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_tab_info, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        	case R.id.menu_settings:
            // The settings item opens the options menu again instead of starting a settings
            // screen.
            openOptionsMenu();
            return true;
        	case R.id.languageChange:
        		Intent intentSetLanguage=new Intent(this, LanguageSelectActivity.class);
        		startActivity(intentSetLanguage);
        		return true;
        	case R.id.DateChange:
        		Intent intentSetGestation=new Intent(this, DialogDateActivity.class);
        		startActivity(intentSetGestation);
        		return true;
        	// Each handled item returns true, and unknown items are passed to the superclass.
        	default:
            return super.onOptionsItemSelected(item);
        }
    }
}
