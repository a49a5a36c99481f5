package com.solrelia.dashboardproject;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Starts the app as the Launcher does, on the dashboard with the content server stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FromStartTestCase {
	final Launcher app = new Launcher();
	ContentServer server;

	@Before
	public void start() throws Exception {
		server = Launcher.startServer();
		// Opened after the server starts, so any screen a test opens reaches it.
		app.open(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
	}

	String text(int id) {
		return ((TextView) app.front().findViewById(id)).getText().toString();
	}

	/** Waits up to five seconds for what a worker thread does. */
	static void await(Callable<Boolean> done) throws Exception {
		// At most 100 tries 50 ms apart; it returns even if done never holds, and the caller's
		// assert reports the failure.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
		}
	}
}
