/*
 * Checks under Robolectric that each of the ten chselect buttons stores its touch image and closes
 * the screen, and that the back key closes the Tree, Diamond, Crackers and chselect screens.
 */
package letsgo.diwalitouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChselectTest {
	@Test
	public void eachButtonStoresItsTouchImageAndCloses() {
		int[] buttons = {R.id.record_start_stop, R.id.record_start_stop1, R.id.record_start_stop2,
				R.id.record_start_stop3, R.id.record_start_stop4, R.id.record_start_stop5, R.id.record_start_stop6,
				R.id.record_start_stop7, R.id.record_start_stop8, R.id.record_start_stop9};
		// Each button gets a fresh screen because a click finishes it. Button k (counting from 0)
		// must store lipsch(k+1), so k=3 stores lipsch4.
		for (int k = 0; k < buttons.length; k++) {
			chselect screen = Robolectric.buildActivity(chselect.class).setup().get();
			screen.findViewById(buttons[k]).performClick();
			assertEquals("lipsch" + (k + 1), Screens.pref("cube2settings", "cube2_shape"));
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void backKeyClosesEachScreen() {
		Class<?>[] screens = {Tree.class, Diamond.class, Crackers.class, chselect.class};
		for (Class<?> type : screens) {
			// The unchecked cast lets one loop build every screen type from the Class array.
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<? extends Activity>) type).setup().get();
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(type.getSimpleName(), screen.isFinishing());
		}
	}
}
