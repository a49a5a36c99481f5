package com.solrelia.dashboardproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The app's start under Robolectric, its host here: starts the content server stand-in on the
 * server_ip setting, lets the radio stream's URL play on Robolectric's MediaPlayer, opens
 * DashboardActivity and prints the screen. Then it takes the steps of -Dsteps (comma separated) in
 * turn and prints the screen in front after each: a text presses the button, tab or menu item
 * showing it; idName=value sets the NumberPicker, Spinner item, DatePicker (yyyy-mm-dd) or
 * EditText with that id; back presses the device's back key. Run: mvn -q test -Dtest=Launcher -Dsteps=Diet,Tomorrow
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/** The back stack, the screen in front first. */
	final Deque<Activity> screens = new ArrayDeque<Activity>();

	@Test
	public void start() throws Exception {
		ContentServer server = startServer();
		try {
			open(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
			print();
			// Empty steps, from no -Dsteps or a trailing comma, are skipped.
			for (String step : System.getProperty("steps", "").split(",")) {
				if (!step.isEmpty()) {
					System.out.println("> " + step);
					step(step);
					print();
				}
			}
		} finally {
			server.stop();
		}
	}

	/** Starts the content server stand-in and makes the radio stream playable. */
	static ContentServer startServer() throws Exception {
		// A 60-second stream with no preparation delay, so preparing and playing this URL succeed.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MusicActivity.APP_MUSIC_URL),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		return ContentServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_ip));
	}

	/** The activity in front: the current tab's activity of a tab screen. */
	Activity front() {
		Activity top = screens.peek();
		// A tab screen's texts and views live in its current tab's activity, not in the
		// TabActivity.
		return top instanceof TabActivity ? ((TabActivity) top).getLocalActivityManager().getCurrentActivity() : top;
	}

	Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// As with FLAG_ACTIVITY_CLEAR_TOP, an open instance of this class and every screen above
		// it are dropped before a new one is pushed.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (Activity activity : new ArrayList<Activity>(screens)) {
				if (activity.getClass() == screen) {
					while (screens.pop() != activity) {
					}
				}
			}
		}
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		screens.push(activity);
		return activity;
	}

	void step(String step) throws Exception {
		int eq = step.indexOf('=');
		// eq > 0: a step starting with '=' names no id, so it is taken as a text.
		if (eq > 0) {
			set(step.substring(0, eq), step.substring(eq + 1));
		} else if (step.equals("back")) {
			screens.peek().onBackPressed();
		} else if (!press(step)) {
			selectMenuItem(step);
		}
		// Runs what the step posted to the main looper before finished screens are popped.
		shadowOf(Looper.getMainLooper()).idle();
		// Finished screens leave the stack before started ones open, so a screen that finishes and
		// starts another is replaced by it.
		while (!screens.isEmpty() && screens.peek().isFinishing()) {
			screens.pop();
		}
		Intent started;
		// Opens every started intent in turn; the last one ends up in front.
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			open(started);
		}
	}

	/** Clicks the first view showing the text, or its nearest clickable parent. */
	boolean press(String text) {
		for (View view : views()) {
			// Views that show no text, such as image buttons, match on their content description.
			CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
			// Walks up from the matched view to the first one with a click listener, such as a
			// text inside a clickable layout.
			for (View clicked = view; shown != null && text.contentEquals(shown) && clicked != null;
					clicked = clicked.getParent() instanceof View ? (View) clicked.getParent() : null) {
				if (clicked.hasOnClickListeners()) {
					return clicked.performClick();
				}
			}
		}
		return false;
	}

	void selectMenuItem(String title) {
		// The current tab's menu is tried before the tab screen's own; on a plain screen both are
		// the same activity.
		for (Activity activity : new Activity[] {front(), screens.peek()}) {
			Menu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				if (title.contentEquals(item.getTitle())) {
					activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
					return;
				}
			}
		}
		throw new IllegalArgumentException("Nothing on screen shows " + title);
	}

	void set(String idName, String value) throws Exception {
		// idName must be a field of R.id, or reflection throws NoSuchFieldException.
		int id = R.id.class.getField(idName).getInt(null);
		View view = front().findViewById(id);
		if (view instanceof NumberPicker) {
			((NumberPicker) view).setValue(Integer.parseInt(value));
		} else if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			// Matches the item's text; with no match the selection stays as it was.
			for (int i = 0; i < spinner.getCount(); i++) {
				if (value.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
					spinner.setSelection(i);
				}
			}
		} else if (view instanceof DatePicker) {
			// yyyy-mm-dd; the month is made 0-based for DatePicker, so 01 becomes 0.
			String[] date = value.split("-");
			((DatePicker) view).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
		} else {
			((TextView) view).setText(value);
		}
	}

	/** The views on screen, in layout order: the screen's own, then those of its current tab. */
	List<View> views() {
		List<View> views = new ArrayList<View>();
		collect(screens.peek().getWindow().getDecorView(), views);
		if (front() != screens.peek()) {
			collect(front().getWindow().getDecorView(), views);
		}
		return views;
	}

	private static void collect(View view, List<View> views) {
		// The contains check keeps a view reached both from the tab screen and from its tab from
		// being listed twice; hidden views and their children are skipped.
		if (view.getVisibility() == View.VISIBLE && !views.contains(view)) {
			views.add(view);
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}

	/** Prints the screen in front: the texts shown, the images by name, what is disabled. */
	void print() {
		Activity top = screens.peek();
		System.out.println("== " + top.getClass().getSimpleName()
				+ (front() != top ? " / " + front().getClass().getSimpleName() : "") + " ==");
		for (View view : views()) {
			String shown = null;
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				shown = ((TextView) view).getText().toString();
			} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
				int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
				// A resource id of 0 means the drawable came from no resource, and nothing is
				// printed for it.
				shown = image > 0 ? "[" + view.getResources().getResourceEntryName(image) + "]" : null;
			}
			if (shown != null) {
				System.out.println("  " + shown + (view.isEnabled() ? "" : " (disabled)"));
			}
		}
	}
}
