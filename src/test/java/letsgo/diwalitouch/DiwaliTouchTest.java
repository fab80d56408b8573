/*
 * Clicks each launcher button by its text and checks which activity it starts. The two arrays pair
 * button text and class by index, so they must stay in step.
 */
package letsgo.diwalitouch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiwaliTouchTest {
	@Test
	public void eachButtonOpensItsScreen() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		DiwaliTouch main = Robolectric.buildActivity(DiwaliTouch.class, launch).setup().get();
		String[] buttons = {"Backgrounds", "Diamond Fall", "Crackers", "Touch Image", "About Diwali", "Diwali Wish"};
		Class<?>[] screens = {Tree.class, Diamond.class, Crackers.class, chselect.class, English.class, SmsSingleListItem.class};
		Intent started = null;
		for (int i = 0; i < buttons.length; i++) {
			Screens.click(main, buttons[i]);
			started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// After the loop, started holds the last intent, the one from Diwali Wish, and it must
		// carry the hello string as its product extra.
		assertEquals(main.getString(R.string.hello), started.getStringExtra("product"));
	}
}
