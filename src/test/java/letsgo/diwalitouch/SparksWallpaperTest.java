/*
 * Runs SparksWallpaper's engine through WallpaperHost and checks its frames, the sprites' fall,
 * their wrap past the bottom and the push a drag gives. The sprites are read and changed through
 * the engine's private mSnow array.
 */
package letsgo.diwalitouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SparksWallpaperTest {
	private final WallpaperHost host = new WallpaperHost(SparksWallpaper.class);

	private Snow[] snow() {
		return ReflectionHelpers.getField(host.engine, "mSnow");
	}

	@Test
	public void framesDrawBackgroundAndFallingSprites() {
		String frames = host.next(1040);
		// 1040 ms must hold twenty frames, so the expected sprite count is 20 frames times 2
		// passes times 25 sprites, which is 1000.
		assertEquals(20, frames.split("draw color " + Color.BLACK, -1).length - 1);
		assertTrue(frames.contains("drawable/diabg scaled to 480 x 800"));
		Matcher sprite = Pattern.compile("drawable/(je\\d+) at").matcher(frames);
		int sprites = 0;
		while (sprite.find()) {
			assertTrue(sprite.group(1), sprite.group(1).matches("je1|je3|je6|je11"));
			sprites++;
		}
		// Two passes a frame, 25 sprites each.
		assertEquals(20 * 2 * 25, sprites);
		// With every sprite placed at y=100, one more 52 ms frame must move each of them down.
		for (Snow s : snow()) {
			s.y = 100;
		}
		host.run(52);
		for (Snow s : snow()) {
			assertTrue(s.y > 100);
		}
		Screens.prefs("cube2settings").edit().putString("set_background", "back32").commit();
		assertTrue(host.next(520).contains("drawable/n2 scaled to 480 x 800"));
		host.engine.onVisibilityChanged(false);
		assertEquals("", host.next(1000));
	}

	@Test
	public void dragPushesSpritesAwayFromTheMiddle() {
		int[] before = new int[25];
		for (int i = 0; i < 25; i++) {
			// Setting y=0 keeps every sprite on screen during the push. Each must then move away
			// from x=240: those left of it further left, the rest further right.
			snow()[i].y = 0;
			before[i] = snow()[i].x;
		}
		host.drag(240, 400);
		host.run(520);
		for (int i = 0; i < 25; i++) {
			if (before[i] < 240) {
				assertTrue(snow()[i].x < before[i]);
			} else {
				assertTrue(snow()[i].x > before[i]);
			}
		}
	}

	@Test
	public void spritePastTheBottomRestartsAboveTheTop() {
		Snow s = snow()[0];
		// 799 plus a fall speed of 1.5 passes the 800 px bottom, so the sprite must restart above
		// the top at an x from 0 to 469.
		s.y = 799;
		s.vy = 1.5f;
		host.run(52);
		assertTrue(s.y < 0);
		assertTrue(s.x >= 0 && s.x < 470);
	}
}
