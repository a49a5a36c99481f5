/*
 * Tests the radio screen through Robolectric's MediaPlayer shadow: the button states for play and
 * stop, the stream ending when stopped or destroyed, and the toast for an unreachable stream. It
 * also tests IcyStreamMeta against a small local socket server that sends ICY metadata.
 */
package com.solrelia.dashboardproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

public class RadioTest extends FromStartTestCase {
	/**
	 * Gives the name of the drawable resource the button's image was created from, so icon states
	 * can be compared by name.
	 */
	String image(int id) {
		ImageButton button = (ImageButton) app.front().findViewById(id);
		return app.front().getResources().getResourceEntryName(shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void playThenStop() throws Exception {
		app.step("Radio");
		final MusicActivity radio = (MusicActivity) app.front();
		app.step("Play");
		// The stream prepares asynchronously. The test polls until ms exists and its player plays
		// before it asserts anything.
		await(() -> radio.ms != null && radio.ms.mediaPlayer.isPlaying());
		assertTrue(radio.ms.mediaPlayer.isPlaying());
		// While playing, the play icon and buttons are disabled and only stop is live. The checks
		// after Stop expect the reverse.
		assertEquals("playback_play_disable", image(R.id.imageButton1));
		assertEquals("playback_stop", image(R.id.imageButton2));
		assertFalse(radio.findViewById(R.id.buttonPlay).isEnabled());
		assertFalse(radio.findViewById(R.id.imageButton1).isEnabled());
		assertTrue(radio.findViewById(R.id.buttonStop).isEnabled());
		app.step("Stop");
		assertFalse(radio.ms.mediaPlayer.isPlaying());
		assertEquals("playback_play", image(R.id.imageButton1));
		assertEquals("playback_stop_disable", image(R.id.imageButton2));
		assertTrue(radio.findViewById(R.id.buttonPlay).isEnabled());
		assertTrue(radio.findViewById(R.id.imageButton1).isEnabled());
		assertFalse(radio.findViewById(R.id.buttonStop).isEnabled());
	}

	/** Stop pressed while the stream still prepares, and leaving the screen while it plays, end it. */
	@Test
	public void stopWhilePreparingAndLeavingEndTheStream() throws Exception {
		// The activity is built directly rather than through Launcher, so the test holds the
		// controller and can destroy the screen.
		ActivityController<MusicActivity> screen = Robolectric.buildActivity(MusicActivity.class).setup();
		final MusicActivity radio = screen.get();
		radio.findViewById(R.id.imageButton1).performClick();
		// Stop comes right after Play, before preparation can finish, and that player must still
		// reach END.
		radio.findViewById(R.id.imageButton2).performClick();
		// The stopped stream is kept here because radio.ms is read afresh after Play is pressed
		// again.
		final MusicStream stopped = radio.ms;
		await(() -> shadowOf(stopped.mediaPlayer).getState() == ShadowMediaPlayer.State.END);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped.mediaPlayer).getState());
		radio.findViewById(R.id.imageButton1).performClick();
		await(() -> radio.ms.mediaPlayer.isPlaying());
		// Destroying the screen while it plays must release the player into END.
		screen.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(radio.ms.mediaPlayer).getState());
	}

	/** A stream that can't be reached is told on the screen, and nothing plays. */
	@Test
	public void unreachableStreamShowsToastAndDoesNotPlay() throws Exception {
		// EMULATE makes calls in an invalid state act as on a device instead of failing the test.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		// Setting this URL as the data source throws, as if the stream could not be reached.
		ShadowMediaPlayer.addException(DataSource.toDataSource(MusicActivity.APP_MUSIC_URL), new IOException("unreachable"));
		app.step("Radio");
		final MusicActivity radio = (MusicActivity) app.front();
		app.step("Play");
		// The toast is posted to the main looper, so each poll runs the looper first.
		await(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return ShadowToast.getTextOfLatestToast() != null;
		});
		assertEquals("You might not set the URI correctly!", ShadowToast.getTextOfLatestToast());
		// isPlaying is still null, so playback was never marked as started.
		assertNull(radio.ms.isPlaying);
	}

	/** A stream sends metadata, every 8 audio bytes, only to a request that asks for it. */
	@Test
	public void icyStreamMetaReadsArtistAndTitle() throws Exception {
		// Port 0 takes any free port.
		final ServerSocket stream = new ServerSocket(0);
		new Thread(() -> {
			// Two connections are served because getArtist and getTitle each open their own
			// through getStreamTitle.
			for (int i = 0; i < 2; i++) {
				try (Socket client = stream.accept()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
					boolean asksForMeta = false;
					// The loop reads request headers up to the blank line and notes whether
					// metadata was asked for.
					for (String line; !(line = request.readLine()).isEmpty();) {
						asksForMeta |= line.equalsIgnoreCase("Icy-MetaData: 1");
					}
					OutputStream out = client.getOutputStream();
					// icy-metaint goes only to a request that asks for it. Without the header,
					// IcyStreamMeta throws.
					out.write(("HTTP/1.0 200 OK\r\n" + (asksForMeta ? "icy-metaint: 8\r\n" : "") + "\r\n").getBytes("UTF-8"));
					// Eight audio bytes come first, then length byte 2, so the metadata block is 2
					// × 16 = 32 bytes.
					out.write(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 2});
					// %-32s pads the ASCII title with spaces to exactly 32 bytes, and the regex
					// ignores the padding.
					out.write(String.format("%-32s", "StreamTitle='Bach - Air';").getBytes("UTF-8"));
					out.write(new byte[] {9, 10, 11});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		IcyStreamMeta icy = new IcyStreamMeta(new URL("http://127.0.0.1:" + stream.getLocalPort()));
		// "Bach - Air" splits at " - " into Bach and Air.
		assertEquals("Bach", icy.getArtist());
		assertEquals("Air", icy.getTitle());
		stream.close();
	}
}
