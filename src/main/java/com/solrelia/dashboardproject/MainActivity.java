package com.solrelia.dashboardproject;

import android.app.Activity;

/**
 * Only its name is used: it names the preferences where a push registration ID would be kept.
 */
public class MainActivity extends Activity {
}
