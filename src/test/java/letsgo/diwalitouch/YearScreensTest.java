/*
 * Checks Tree and Diamond through shared helpers. These cover the background each Next click
 * shows, the position Save stores in the pos preferences, the background Set Wallpaper stores
 * together with the live wallpaper it preselects, and what a tap on the image stores. Each helper
 * builds a fresh screen.
 */
package letsgo.diwalitouch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tree and Diamond: the backgrounds they step through and what they store. */
@RunWith(RobolectricTestRunner.class)
public class YearScreensTest {
	/**
	 * Eighteen steps: n1 to n16, then the slideshow image, then n1 again after the wrap. Steps 0
	 * to 17 compare against these entries in order.
	 */
	private static final int[] TREE = {R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4,
			R.drawable.n5, R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n10,
			R.drawable.n11, R.drawable.n12, R.drawable.n13, R.drawable.n14, R.drawable.n15,
			R.drawable.n16, R.drawable.slideshow, R.drawable.n1};

	private static int[] diamond() {
		int[] d = TREE.clone();
		// Diamond follows the same order, except that livebg shows first and again after the wrap,
		// and diabg takes the place of n2.
		d[0] = d[17] = R.drawable.livebg;
		d[1] = R.drawable.diabg;
		return d;
	}

	private static void stepsBackgrounds(Class<? extends Activity> type, int[] expected) {
		Activity screen = Robolectric.buildActivity(type).setup().get();
		for (int i = 0; i < expected.length; i++) {
			// Step 0 checks the background shown before any click.
			if (i > 0) {
				Screens.click(screen, "Next");
			}
			assertEquals("step " + i, expected[i], Screens.resource(screen.findViewById(R.id.yearbg).getBackground()));
		}
	}

	private static void savesPosition(Class<? extends Activity> type) {
		Activity screen = Robolectric.buildActivity(type).setup().get();
		// After three Next clicks the screen is at index 3, and Save must store n3.
		for (int i = 0; i < 3; i++) {
			Screens.click(screen, "Next");
		}
		Screens.click(screen, "Save");
		assertEquals("n3", Screens.pref("pos", "pos"));
	}

	private static void setsWallpaper(Class<? extends Activity> type, Class<?> wallpaper) {
		Activity screen = Robolectric.buildActivity(type).setup().get();
		// One Next click selects the second background, so back32 must be stored.
		Screens.click(screen, "Next");
		Screens.click(screen, "Set Wallpaper");
		assertEquals("back32", Screens.pref("cube2settings", "set_background"));
		// The screen reuses the started intent object afterwards, so only its extra is checked.
		Intent picker = shadowOf(screen).getNextStartedActivity();
		ComponentName preselected = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(new ComponentName("letsgo.diwalitouch", wallpaper.getName()), preselected);
	}

	private static void tapStoresCam(Class<? extends Activity> type) {
		Activity screen = Robolectric.buildActivity(type).setup().get();
		// A tap on imageview1 must store "1" under cam in the cam preferences.
		screen.findViewById(R.id.imageview1).performClick();
		assertEquals("1", Screens.pref("cam", "cam"));
	}

	@Test
	public void treeStepsBackgroundsAndWraps() {
		stepsBackgrounds(Tree.class, TREE);
	}

	@Test
	public void treeSavesPosition() {
		savesPosition(Tree.class);
	}

	@Test
	public void treeSetsDiwaliWallpaper() {
		setsWallpaper(Tree.class, DiwaliWallpaper.class);
	}

	@Test
	public void treeTapStoresCam() {
		tapStoresCam(Tree.class);
	}

	@Test
	public void diamondStepsBackgroundsAndWraps() {
		stepsBackgrounds(Diamond.class, diamond());
	}

	@Test
	public void diamondSavesPosition() {
		savesPosition(Diamond.class);
	}

	@Test
	public void diamondSetsSparksWallpaper() {
		setsWallpaper(Diamond.class, SparksWallpaper.class);
	}

	@Test
	public void diamondTapStoresCam() {
		tapStoresCam(Diamond.class);
	}
}
