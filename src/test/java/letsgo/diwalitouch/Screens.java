package letsgo.diwalitouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import org.robolectric.RuntimeEnvironment;

/** Finds what a screen shows and what it stored, for the tests. */
final class Screens {
	private Screens() {
	}

	/** Clicks the button that shows this text, as a finger would. */
	static void click(Activity activity, String text) {
		Button b = find(activity.getWindow().getDecorView(), text);
		if (b == null) {
			throw new AssertionError("no button " + text);
		}
		b.performClick();
	}

	private static Button find(View v, String text) {
		if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = find(((ViewGroup) v).getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** The drawable resource a drawable was made from. */
	static int resource(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	static SharedPreferences prefs(String file) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	static String pref(String file, String key) {
		return prefs(file).getString(key, null);
	}
}
