/*
 * Presses each dashboard button in turn and checks which screen opens. It then goes back and
 * checks that the dashboard is in front again.
 */
package com.solrelia.dashboardproject;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DashboardTest extends FromStartTestCase {
	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		// Labels and classes are paired by index, as in DashboardActivity's BUTTONS and SCREENS.
		String[] buttons = {"Info", "Diet", "Fitness", "Music", "Radio", "Gestational age"};
		Class<?>[] screens = {TabInfoActivity.class, TabFoodActivity.class, SportTabActivity.class,
				PlayListActivity.class, MusicActivity.class, SetGestationalAgeActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			app.step(buttons[i]);
			assertEquals(screens[i], app.screens.peek().getClass());
			app.step("back");
			assertEquals(DashboardActivity.class, app.screens.peek().getClass());
		}
	}
}
