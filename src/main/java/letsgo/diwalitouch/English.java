/*
 * Activity that only shows the english layout when it is created.
 */
package letsgo.diwalitouch;

import android.app.Activity;
import android.os.Bundle;

public class English extends Activity
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.english);
	}

}
