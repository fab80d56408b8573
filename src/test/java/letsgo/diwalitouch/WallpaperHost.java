// Stand-in for the Android system: the part of the wallpaper host that Robolectric leaves out.
package letsgo.diwalitouch;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the Android system's wallpaper host under Robolectric: it creates a wallpaper
 * service's engine the way the wallpaper picker does, gives it a 480x800 surface, shows it, runs
 * its frames and sends it a finger's moves.
 */
class WallpaperHost {
	final WallpaperService.Engine engine;
	final SurfaceHolder holder;

	WallpaperHost(Class<? extends WallpaperService> type) {
		engine = Robolectric.setupService(type).onCreateEngine();
		holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
	}

	/** Lets the main looper run the frames that fall within the next ms milliseconds. */
	void run(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** What the frames draw over the next ms milliseconds. */
	String next(long ms) {
		int from = drawn().length();
		run(ms);
		return drawn().substring(from);
	}

	void drag(float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
	}

	/** The surface's canvas, which records every draw of the frames so far. */
	ShadowCanvas canvas() {
		Canvas canvas = ReflectionHelpers.getField(Shadow.extract(holder.getSurface()), "canvas");
		return shadowOf(canvas);
	}

	/** What the frames drew on the surface so far, one draw call a line. */
	String drawn() {
		return canvas().getDescription();
	}
}
