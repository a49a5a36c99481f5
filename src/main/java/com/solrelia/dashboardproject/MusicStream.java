package com.solrelia.dashboardproject;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;

/**
 * Used as a plain object created with new on the caller's context, so the service lifecycle never
 * runs, and stopSelf acts on a service that was never started.
 */
public class MusicStream extends Service{
	Boolean isPlaying;
	MediaPlayer mediaPlayer = new MediaPlayer();
	boolean stopped;

	MusicStream(Context context) {
		attachBaseContext(context);
	}

public void onCreate(Bundle savedInstanceState) {
	super.onCreate();
}

@Override
public IBinder onBind(Intent intent) {
	return null;
}
	/**
	 * Does nothing if already playing; when prepare fails a toast is shown and nothing starts.
	 */
	public void startMediaStream(){
		final String url = "http://shoutcast2.omroep.nl:8104";
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		if(!mediaPlayer.isPlaying()){
			try {
				mediaPlayer.setDataSource(url);
				
			} catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
				showError();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				mediaPlayer.prepare();
			} catch (IllegalStateException | IOException e) {
				showError();
				return;
			}
			synchronized (this) {
				// Stopped while prepare was blocking: the stream does not start.
				if (stopped) {
					mediaPlayer.release();
					return;
				}
				isPlaying = true;
				mediaPlayer.start();
			}
			
		}
	}

	/** This runs on a worker thread, so the toast is shown on the main one. */
	private void showError() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
			}
		});
	}

	public synchronized void stopMediaStream(){
		// A stream still preparing is marked stopped, so that it does not start once prepared.
		if(!stopped && mediaPlayer.isPlaying()){
			mediaPlayer.stop();
			mediaPlayer.release();
			isPlaying = false;
			stopSelf();
		}
		stopped = true;
	}
	
}
