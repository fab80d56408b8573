/*
 * Runs DiwaliWallpaper's engine through WallpaperHost and checks its frames by the text the
 * recording canvas keeps of each draw call. The checks cover the background colour or image, the
 * lamp frames, the touch image and name, and the clips a drag plays. Some tests write settings to
 * cube2settings before the host is built and others while it runs, which shows when the engine
 * reads them. Each test builds its own host, and media info for both clips is registered before
 * each test.
 */
package letsgo.diwalitouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DiwaliWallpaperTest {
	/**
	 * Each frame begins with a black fill, so counting this text counts frames.
	 */
	private static final String BLACK = "draw color " + Color.BLACK;

	@Before
	public void knownSounds() {
		for (int raw : new int[] {R.raw.one, R.raw.two}) {
			// ShadowMediaPlayer needs media info for a data source before it can prepare it. Here
			// each clip gets a duration of 1000 ms and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(sound(raw), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	private static DataSource sound(int raw) {
		return DataSource.toDataSource("android.resource://letsgo.diwalitouch/" + raw);
	}

	private static void set(String key, String value) {
		Screens.prefs("cube2settings").edit().putString(key, value).commit();
	}

	private static int count(String text, String part) {
		// Splitting with limit -1 keeps trailing empty pieces, so the count stays right when the
		// text ends with part. For example, "a-b-" split on "-" gives three pieces, which is two
		// hits.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	private static MediaPlayer player(WallpaperHost host) {
		// Reads the engine's private player field, which stays null until a drag has played a
		// clip.
		return ReflectionHelpers.getField(host.engine, "player");
	}

	@Test
	public void framesDrawBackgroundAndLampWhileVisible() {
		set("set_background", "back35");
		WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
		String second = host.next(1000);
		// 1000 ms must hold ten frames, and back35 must be drawn as n5 scaled to the 480x800
		// surface.
		assertEquals(10, count(second, BLACK));
		assertTrue(second.contains("drawable/n5 scaled to 480 x 800"));
		assertTrue(second.contains("drawable/deepam2d1"));
		host.engine.onVisibilityChanged(false);
		// A hidden or destroyed engine draws nothing more, and showing it again brings the frames
		// back.
		assertEquals("", host.next(1000));
		host.engine.onVisibilityChanged(true);
		assertTrue(host.next(1000).contains(BLACK));
		host.engine.onDestroy();
		assertEquals("", host.next(1000));
	}

	@Test
	public void backgroundIsAColourOrAnImageAndChangesAtOnce() {
		WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
		set("set_background", "#00FF00");
		String green = host.next(100);
		assertTrue(green.contains("draw color " + Color.GREEN));
		assertFalse(green.contains("drawable/n"));
		set("set_background", "back32");
		String image = host.next(100);
		assertTrue(image.contains("drawable/n2 scaled to 480 x 800"));
		assertFalse(image.contains("draw color " + Color.GREEN));
	}

	@Test
	public void slideshowChosenBeforeTheWallpaperStartsShowsFiveImages() {
		set("set_background", "back317");
		WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
		String frames = host.next(2500);
		for (String slide : new String[] {"n1", "n13", "n3", "n4", "n5"}) {
			assertTrue(slide, frames.contains("drawable/" + slide + " scaled"));
		}
	}

	@Test
	public void lampCyclesThroughItsFiveFrames() {
		WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
		Matcher lamp = Pattern.compile("drawable/deepam2d(\\d)").matcher(host.next(1000));
		List<Integer> shown = new ArrayList<>();
		while (lamp.find()) {
			int frame = Integer.parseInt(lamp.group(1));
			// Repeats in a row are merged, since one lamp frame can span several draws. The
			// remaining sequence must step 1 to 5 and wrap, as in 5 % 5 + 1 = 1.
			if (shown.isEmpty() || shown.get(shown.size() - 1) != frame) {
				shown.add(frame);
			}
		}
		assertTrue(shown.size() >= 5);
		for (int i = 1; i < shown.size(); i++) {
			assertEquals(shown.get(i - 1) % 5 + 1, (int) shown.get(i));
		}
	}

	@Test
	public void frameWithoutCanvasDrawsNothingAndTheLoopGoesOn() {
		WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
		// With drawing disallowed no frame draws. Once it is allowed again, frames appear within
		// 200 ms, so the engine kept scheduling them.
		ReflectionHelpers.setField(host.engine, "mDrawingAllowed", false);
		assertEquals("", host.next(500));
		ReflectionHelpers.setField(host.engine, "mDrawingAllowed", true);
		assertTrue(host.next(200).contains(BLACK));
	}

	@Test
	public void dragPlaysTheSoundAndDrawsTheTouchImage() {
		set("set_sound", "kiss1");
		set("cube2_shape", "lipsch5");
		WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
		// No player exists before the first drag.
		assertNull(player(host));
		host.drag(300, 500);
		String frame = host.next(100);
		assertEquals(sound(R.raw.one), shadowOf(player(host)).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(host)).getState());
		// Centred on the finger's x, three quarters down the 48 px image; the recording canvas
		// keeps drawCube's move of the origin to the centre (240,400).
		assertTrue(frame, frame.contains("drawable/je5 at (" + (300 - 24 + 240) + "," + (500 - 36 + 400) + ")"));
	}

	@Test
	public void finishedClipIsReleasedForTheNextAndTheLastOneAtDestroy() {
		set("set_sound", "kiss2");
		WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
		host.drag(300, 500);
		host.run(100);
		MediaPlayer first = player(host);
		host.run(1200);
		assertNotSame(first, player(host));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		host.engine.onDestroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(host)).getState());
	}

	@Test
	public void eachSoundSettingPlaysItsClip() {
		// Settings map to clips by index: kiss2 and kiss4 play two, kiss3 plays one, and Mute and
		// nono play nothing, so the player stays null.
		String[] settings = {"kiss2", "kiss3", "kiss4", "Mute", "nono"};
		Integer[] clips = {R.raw.two, R.raw.one, R.raw.two, null, null};
		for (int i = 0; i < settings.length; i++) {
			set("set_sound", settings[i]);
			WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
			host.drag(300, 500);
			host.run(100);
			if (clips[i] == null) {
				assertNull(settings[i], player(host));
			} else {
				assertEquals(settings[i], sound(clips[i]), shadowOf(player(host)).getDataSource());
			}
		}
	}

	@Test
	public void eachTouchShapeDrawsItsImage() {
		WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
		host.drag(300, 500);
		// After one drag the shape changes every 100 ms. lipschN must draw jeN and no other je
		// image in that span.
		for (int n = 1; n <= 10; n++) {
			set("cube2_shape", "lipsch" + n);
			String frame = host.next(100);
			assertTrue("lipsch" + n, frame.contains("drawable/je" + n + " at"));
			assertEquals("lipsch" + n, count(frame, "drawable/je"), count(frame, "drawable/je" + n + " at"));
		}
	}

	@Test
	public void nameShapesDrawTheName() {
		set("name", "Asha");
		for (String shape : new String[] {"lips1", "lips27", "lips24"}) {
			set("cube2_shape", shape);
			WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
			host.drag(300, 500);
			host.run(300);
			ShadowCanvas shadow = host.canvas();
			assertTrue(shape, shadow.getTextHistoryCount() > 0);
			assertEquals(shape, "Asha", shadow.getDrawnTextEvent(0).text);
		}
	}

	@Test
	public void ownImageShapeDrawsTheImageBesideTheFinger() {
		set("cube2_shape", "lips24");
		WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
		host.drag(300, 500);
		// lips24 draws the app icon next to the finger.
		assertTrue(host.next(300).contains("drawable/icon at"));
	}

	@Test
	public void emptySettingKeepsTheTouchImage() {
		set("cube2_shape", "lipsch3");
		WallpaperHost host = new WallpaperHost(DiwaliWallpaper.class);
		host.drag(300, 500);
		set("cube2_shape", "");
		assertTrue(host.next(100).contains("drawable/je3 at"));
	}
}
