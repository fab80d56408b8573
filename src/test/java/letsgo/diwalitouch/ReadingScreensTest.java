/*
 * Checks that the English screen starts its text with Diwali and that the message screen shows the
 * product extra it was started with.
 */
package letsgo.diwalitouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {
	@Test
	public void englishShowsItsText() {
		English english = Robolectric.buildActivity(English.class).setup().get();
		ViewGroup content = english.findViewById(android.R.id.content);
		// The text view is read as the first child of the content view's first child, so this
		// depends on the layout keeping that nesting.
		TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Diwali"));
	}

	@Test
	public void messageShowsTheProductExtra() {
		Intent intent = new Intent().putExtra("product", "Happy Diwali");
		SmsSingleListItem sms = Robolectric.buildActivity(SmsSingleListItem.class, intent).setup().get();
		assertEquals("Happy Diwali", ((TextView) sms.findViewById(R.id.product_label)).getText().toString());
	}
}
