package com.solrelia.dashboardproject;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import java.io.IOException;

/**
 * Used as a plain object created with new, so the service lifecycle never runs, and
 * getApplicationContext and stopSelf act on a service that was never attached.
 */
public class MusicStream extends Service{
	Boolean isPlaying;
	MediaPlayer mediaPlayer = new MediaPlayer();

public void onCreate(Bundle savedInstanceState) {
	super.onCreate();
}

@Override
public IBinder onBind(Intent intent) {
	return null;
}
	/**
	 * Does nothing if already playing; on failure a toast is shown, yet start is still reached.
	 */
	public void startMediaStream(){
		final String url = "http://shoutcast2.omroep.nl:8104";
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		if(!mediaPlayer.isPlaying()){
			try {
				mediaPlayer.setDataSource(url);
				
			} catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
				Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				mediaPlayer.prepare();
			} catch (IllegalStateException | IOException e) {
				Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
			}
			isPlaying = true;
			// isPlaying is set to true before start, whether prepare succeeded or not.
			mediaPlayer.start();
			
			
		}
	}
	public void stopMediaStream(){
		// A stream that has not started playing is left as it is, and stopSelf is skipped.
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
			isPlaying = false;
			stopSelf();
		}
	}
	
}
