/*
 * Checks that each content screen shows what the test content server sends for the requested day.
 * Each test drives the app from the dashboard with Launcher steps and reads the text views of the
 * activity in front.
 */
package com.solrelia.dashboardproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ContentScreensTest extends FromStartTestCase {
	/**
	 * The five view ids of the today tab and of the tomorrow tab, in the order their texts are
	 * compared.
	 */
	static final int[] TODAY = {R.id.FoodTodaytextView2, R.id.FoodTodaytextView4, R.id.FoodTodaytextView6,
			R.id.FoodTodaytextView8, R.id.FoodTodaytextView10};
	static final int[] TOMORROW = {R.id.FoodTomorrowtextView2, R.id.FoodTomorrowtextView4, R.id.FoodTomorrowtextView6,
			R.id.FoodTomorrowtextView8, R.id.FoodTomorrowtextView10};

	String[] texts(int[] ids) {
		String[] texts = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			texts[i] = text(ids[i]);
		}
		return texts;
	}

	@Test
	public void foodTabsShowTheStoredDayAndTheNext() throws Exception {
		// commit writes the setting at once, before the step opens the screen. With no first_day,
		// Sender's day() is just this counter, 7.
		settings().edit().putInt("days_before_use", 7).commit();
		app.step("Diet");
		assertArrayEquals(new String[] {"Oatmeal with berries", "An apple", "Chicken soup", "Yogurt", "Steamed fish with rice"},
				texts(TODAY));
		app.step("Tomorrow");
		assertArrayEquals(new String[] {"Scrambled eggs", "A banana", "Beef stew", "Nuts", "Vegetable salad"}, texts(TOMORROW));
	}

	@Test
	public void infoTabsShowMotherAndBaby() throws Exception {
		app.step("Info");
		assertEquals("Rest well and drink plenty of water.", text(R.id.MotherInfotextView2));
		app.step("Baby");
		assertEquals("The baby is smaller than a poppy seed.", text(R.id.BabyInfotextView2));
	}

	@Test
	public void sportTabsShowBreathingAndStretching() throws Exception {
		app.step("Fitness");
		assertEquals("Belly breathing", text(R.id.BreathingtextView2));
		assertEquals("Breathe in slowly through the nose, out through the mouth.", text(R.id.BreathingtextView4));
		app.step("Stretching");
		assertEquals("Neck stretch", text(R.id.StretchingtextView2));
		assertEquals("Tilt the head to each side for ten seconds.", text(R.id.StretchingtextView4));
		assertEquals("Move gently.", text(R.id.StretchingtextView6));
	}

	@Test
	public void playListShowsMusicAndComment() throws Exception {
		app.step("Music");
		assertEquals("Debussy, Clair de lune", text(R.id.MusicInfotextView2));
		assertEquals("Calm music for the evening.", text(R.id.MusicInfotextView4));
	}

	@Test
	public void aReplyLackingAFieldKeepsTheFieldsBeforeIt() throws Exception {
		// The reply for day 22 lacks the third stretching field. The first two views are filled,
		// the third stays empty, and the screen stays open.
		settings().edit().putInt("days_before_use", 22).commit();
		app.step("Fitness");
		app.step("Stretching");
		assertEquals("Side stretch", text(R.id.StretchingtextView2));
		assertEquals("Stand and lean to each side.", text(R.id.StretchingtextView4));
		assertEquals("", text(R.id.StretchingtextView6));
		assertFalse(app.front().isFinishing());
	}

	@Test
	public void withNoServerTheScreenOpensEmpty() throws Exception {
		// With the server stopped, Sender's request fails and gives an empty JSONObject. All five
		// views stay empty.
		server.stop();
		app.step("Diet");
		assertArrayEquals(new String[] {"", "", "", "", ""}, texts(TODAY));
		assertFalse(app.front().isFinishing());
	}

	@Test
	public void aFirstDayDaysBackMovesTheDay() throws Exception {
		// first_day is eight days back and the counter is 0, so day() = 0 + (now − first_day) /
		// DAY = 8. Music then shows day 8's piece, not day 0's.
		settings().edit().putLong("first_day", System.currentTimeMillis() - 8 * 24 * 60 * 60 * 1000L).commit();
		app.step("Music");
		assertEquals("Mozart, Piano Sonata No. 16", text(R.id.MusicInfotextView2));
	}
}
