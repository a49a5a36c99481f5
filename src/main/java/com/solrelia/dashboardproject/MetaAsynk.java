package com.solrelia.dashboardproject;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URL;

/**
 * Reads the radio stream's title and artist into its fields, off the UI thread.
 */
public class MetaAsynk extends AsyncTask<Void, Void, Void> {
	String title;
	String art;

	@Override
	protected Void doInBackground(Void... params) {
		try {
			IcyStreamMeta icy = new IcyStreamMeta(new URL(MusicActivity.APP_MUSIC_URL));
			title = icy.getTitle();
			art = icy.getArtist();
		} catch (IOException | StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return null;
	}
}
