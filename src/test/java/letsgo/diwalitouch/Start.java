// Stand-in for the Android system: starts the app under Robolectric as the launcher and the wallpaper picker do.
package letsgo.diwalitouch;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its Android host here: `mvn -q test -Dtest=Start`. It opens
 * DiwaliTouch as the launcher does and prints its buttons, then brings up each live wallpaper as
 * the wallpaper picker does and prints what its frames drew.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		DiwaliTouch main = Robolectric.buildActivity(DiwaliTouch.class, launch).setup().get();
		System.out.println("DiwaliTouch shows:");
		print(main.getWindow().getDecorView());
		show(DiwaliWallpaper.class);
		show(SparksWallpaper.class);
	}

	private static void print(View v) {
		if (v instanceof Button) {
			System.out.println("  [" + ((Button) v).getText() + "]");
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	private static void show(Class<? extends android.service.wallpaper.WallpaperService> type) {
		WallpaperHost host = new WallpaperHost(type);
		host.run(1000);
		host.drag(240, 400);
		host.run(200);
		// Each frame starts with drawCube's black fill; the last frame shows the finger's effect.
		String[] frames = host.drawn().split("draw color " + Color.BLACK);
		System.out.println(type.getSimpleName() + " drew " + (frames.length - 1) + " frames, the last one:");
		System.out.println(frames[frames.length - 1].replace(" scaled to 480 x 800 with filter true", " scaled to 480 x 800"));
	}
}
