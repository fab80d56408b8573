/*
 * Drives the Crackers screen under Robolectric through its buttons, dialogs and options menu, and
 * checks what it animates, what it stores in the cube2settings preferences and what it starts.
 * Each test gets the screen that the field builds. started() takes the next intent from the
 * shadow's queue of started activities, so each call sees a later start and returns null once all
 * have been read.
 */
package letsgo.diwalitouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrackersTest {
	private final Crackers crackers = Robolectric.buildActivity(Crackers.class).setup().get();

	/** The animation img1 plays now, after the posted start has run. */
	private AnimationDrawable playing() {
		// Idling the main looper runs the posted start before the drawable is read. The set has
		// twelve frames, numbered 0 to 11.
		ShadowLooper.idleMainLooper();
		AnimationDrawable a = (AnimationDrawable) ((ImageView) crackers.findViewById(R.id.img1)).getDrawable();
		assertTrue(a.isRunning());
		assertEquals(12, a.getNumberOfFrames());
		return a;
	}

	private Intent started() {
		return shadowOf(crackers).getNextStartedActivity();
	}

	@Test
	public void touchPlaysTheFlagAnimation() {
		long now = SystemClock.uptimeMillis();
		crackers.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		AnimationDrawable a = playing();
		assertEquals(R.drawable.flag1, Screens.resource(a.getFrame(0)));
		assertEquals(R.drawable.flag12, Screens.resource(a.getFrame(11)));
	}

	@Test
	public void nextSetCyclesThroughThreeSetsAndRestarts() {
		// Three Next clicks walk the three sets and the fourth wraps back to the first: flaga1,
		// flagb1, flag1, then flaga1 again. At each step the background and the animation's first
		// frame must agree.
		int[] backgrounds = {R.drawable.flaga1, R.drawable.flagb1, R.drawable.flag1, R.drawable.flaga1};
		for (int expected : backgrounds) {
			Screens.click(crackers, "Next");
			assertEquals(expected, Screens.resource(crackers.findViewById(R.id.yearfg).getBackground()));
			assertEquals(expected, Screens.resource(playing().getFrame(0)));
		}
	}

	@Test
	public void setWallpaperStoresTheSetAndPreselectsDiwaliWallpaper() {
		// After one Next click the stored background is back32. With no click, Play stores back31,
		// so the stored number follows the current set.
		Screens.click(crackers, "Next");
		Screens.click(crackers, "Set");
		assertEquals("back32", Screens.pref("cube2settings", "set_background"));
		// The picker intent must name DiwaliWallpaper in this package as the preselected live
		// wallpaper.
		ComponentName preselected = started().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(new ComponentName("letsgo.diwalitouch", DiwaliWallpaper.class.getName()), preselected);
	}

	@Test
	public void playAndBgOpenTheChooserWithAToast() {
		Screens.click(crackers, "Play");
		assertEquals("back31", Screens.pref("cube2settings", "set_background"));
		// Both buttons open the live wallpaper chooser by its action string, and each shows its
		// own toast text.
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", started().getAction());
		assertEquals("Select 3D Fountain Live Wall Pappers", ShadowToast.getTextOfLatestToast());
		Screens.click(crackers, "Wallpapers");
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", started().getAction());
		assertEquals("Set Greetings Live Wall Pappers", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Clicks a button, answers the latest dialog with the given button, then idles the looper so
	 * the dialog's handler finishes before the stored setting is read.
	 */
	private void answer(String button, int which) {
		Screens.click(crackers, button);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void soundDialogsStoreTheChoice() {
		answer("Laugh", DialogInterface.BUTTON_POSITIVE);
		assertEquals("kiss1", Screens.pref("cube2settings", "set_sound"));
		answer("Crackers", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("nono", Screens.pref("cube2settings", "set_sound"));
		// The flag animation must still be running after both dialogs have closed.
		playing();
	}

	@Test
	public void otherAppsOpenTheirStorePageWhenNotInstalled() {
		// Each row pairs a button text with the package whose store page that button opens when
		// the package is not installed.
		String[][] apps = {{"Bottle", "letsgo.bottleshoot"}, {"Butterfly", "letsgo.butterflybubbleshooter"},
				{"Ravan", "letsgo.ravanbubbleshooter"}};
		for (String[] app : apps) {
			Screens.click(crackers, app[0]);
			Intent store = started();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=" + app[1], store.getDataString());
		}
	}

	@Test
	public void otherAppLaunchesWhenInstalled() {
		ComponentName game = new ComponentName("letsgo.bottleshoot", "letsgo.bottleshoot.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering an activity with a MAIN/LAUNCHER filter makes the package look installed, so
		// Bottle must launch that activity instead of the store page.
		shadowOf(crackers.getPackageManager()).addActivityIfNotPresent(game);
		shadowOf(crackers.getPackageManager()).addIntentFilterForActivity(game, launcher);
		Screens.click(crackers, "Bottle");
		assertEquals(game, started().getComponent());
	}

	@Test
	public void optionsMenuItemsOpenTheirStorePages() {
		// RoboMenu collects the items that onCreateOptionsMenu adds. They are selected in menu
		// order, and each must start its own store page.
		RoboMenu menu = new RoboMenu(crackers);
		crackers.onCreateOptionsMenu(menu);
		String[] pages = {"search?q=letsgo+letsgo", "apps/details?id=letsgo.SMS", "apps/details?id=letsgo.Diwali",
				"apps/details?id=letsgo.Narakasur", "apps/details?id=letsgo.Transparent"};
		assertEquals(pages.length, menu.size());
		for (int i = 0; i < pages.length; i++) {
			MenuItem item = menu.getItem(i);
			crackers.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
			assertEquals("https://play.google.com/store/" + pages[i], started().getDataString());
		}
		// No start is left over, so no item started more than one intent.
		assertNull(started());
	}
}
