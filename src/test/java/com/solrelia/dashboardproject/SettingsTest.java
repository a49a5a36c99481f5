/*
 * Checks the settings screens. The gestational age screen stores the days and posts a
 * registration, a picked first day moves the food tab, and choosing Russian changes the language
 * of the next screen.
 */
package com.solrelia.dashboardproject;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class SettingsTest extends FromStartTestCase {
	@Test
	public void theWeekIsStoredAndRegisteredAndTheDashboardOpens() throws Exception {
		app.step("Gestational age");
		app.step("numberPicker=2");
		app.step("OK");
		// Picker value 2 is expected to store 8 days.
		assertEquals(8, settings().getInt("days_before_use", 0));
		// The registration is posted on a worker thread, so the test waits until the server has
		// recorded it.
		await(() -> !server.registrations.isEmpty());
		Map<String, String> registration = new HashMap<String, String>();
		registration.put("daysOfPregnancy", "8");
		registration.put("registrationID", "");
		registration.put("email", "");
		registration.put("language", "en");
		assertEquals(registration, server.registrations.get(0));
		assertEquals(DashboardActivity.class, app.front().getClass());
	}

	@Test
	public void aPickedDateMovesTheFoodTab() throws Exception {
		app.step("Diet");
		app.step("Date");
		// The date is eight days back. DialogDateActivity stores round(8 days / DAY) = 8 and sets
		// first_day to now, so Sender asks for day 8.
		String eightDaysBack = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - 8 * 24 * 60 * 60 * 1000L);
		app.step("datePicker1=" + eightDaysBack);
		app.step("OK");
		assertEquals(8, settings().getInt("days_before_use", 0));
		// Leaving and reopening Diet makes the tab fetch again with the new settings.
		app.step("back");
		app.step("Diet");
		assertEquals("Scrambled eggs", text(R.id.FoodTodaytextView2));
	}

	@Test
	public void russianMakesTheNextScreenRussian() throws Exception {
		app.step("Music");
		app.step("Language");
		app.step("spinner1=Русский");
		app.step("OK");
		app.step("back");
		app.step("Music");
		// R.string.language now resolves under the ru locale, so the request asks for the Russian
		// text.
		assertEquals("Дебюсси, Лунный свет", text(R.id.MusicInfotextView2));
	}
}
