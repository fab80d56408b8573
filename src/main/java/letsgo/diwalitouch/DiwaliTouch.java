package letsgo.diwalitouch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen: one button per screen of the app, each wired through android:onClick in
 * the main layout.
 */
public class DiwaliTouch extends Activity
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	public void tree(View v)
	{
		startActivity(new Intent(this, Tree.class));
	}

	public void diamond(View v)
	{
		startActivity(new Intent(this, Diamond.class));
	}

	public void crackers(View v)
	{
		startActivity(new Intent(this, Crackers.class));
	}

	public void select(View v)
	{
		startActivity(new Intent(this, chselect.class));
	}

	public void english(View v)
	{
		startActivity(new Intent(this, English.class));
	}

	/**
	 * SmsSingleListItem shows the "product" extra, so the wish travels in it.
	 */
	public void sms(View v)
	{
		Intent i = new Intent(this, SmsSingleListItem.class);
		i.putExtra("product", getString(R.string.hello));
		startActivity(i);
	}
}
