/*
 * Activity that plays a frame-by-frame flag animation when touched and lets the user step through
 * three flag sets. It stores wallpaper and sound choices in the shared "cube2settings" preferences
 * and opens the live wallpaper picker. The field year selects the flag set: setnext cycles it 0,
 * 1, 2, 0 and restarts the animation, and both the play button and setwall save "back3"+(year+1)
 * as the background. The menu items and the bottle, butterfly and ravanbubble handlers open other
 * apps or their store pages. ratings and right each ask a yes/no question and save the answer
 * under set_sound.
 */
package letsgo.diwalitouch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

public class Crackers extends Activity
{
	MediaPlayer player;
	GridView mGrid1;
	/**
	 * Menu item ids counted from Menu.FIRST; onOptionsItemSelected switches on these values, so
	 * each one must stay distinct.
	 */
	private static final int COLOR_MENU_ID = Menu.FIRST;
	private static final int COLOR_MENU_ID2 = Menu.FIRST + 1;
	private static final int COLOR_MENU_ID3 = Menu.FIRST + 2;
	private static final int COLOR_MENU_ID4 = Menu.FIRST + 3;
	private static final int COLOR_MENU_ID5 = Menu.FIRST + 4;
	private static final int COLOR_MENU_ID6 = Menu.FIRST + 6;
	/**
	 * Holds the drawable built by the latest startAnimation call; stater starts whichever drawable
	 * this field refers to at the moment it runs.
	 */
	AnimationDrawable animation;    
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crackerstouch);
		// setnext changes this layout's background, so it relies on this lookup having run first.
		uppermain = (FrameLayout) findViewById(R.id.yearfg);
		Button playButton = (Button) findViewById(R.id.play_pause);  
		playButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// Saves the background for the current flag set: year 0 stores "back31" and year 2
				// stores "back33". A failure is swallowed so the chooser below still opens.
				try	{
					SharedPreferences sf = getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
					SharedPreferences.Editor se;
					se = sf.edit();
					se.putString("set_background","back3"+(year+1));
					se.commit();
				} catch(Exception e) {}
				try
				{
					Intent intent = new Intent();
					// Opens the system live wallpaper chooser by its action string; if nothing
					// handles it, the catch swallows ActivityNotFoundException and the toast after
					// startActivity is skipped too.
					intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
					startActivity(intent);					
					Toast.makeText(getApplicationContext(), "Select 3D Fountain Live Wall Pappers",Toast.LENGTH_SHORT).show();

				} catch (ActivityNotFoundException e) {}
			}
		});
	}

	/**
	 * Index of the flag set, 0 to 2: 0 uses flag1 to flag12, 1 uses flaga1 to flaga12 and 2 uses
	 * flagb1 to flagb12; it also forms the saved background name.
	 */
	int year = 0;
	FrameLayout uppermain;

	public boolean onTouchEvent(MotionEvent event)
	{
		// Only the initial press starts the animation; move and up events are reported as consumed
		// by returning true but do nothing else.
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			startAnimation();
		}

		return true;
	}

	protected void startAnimation()
	{
		try
		{
			// A new AnimationDrawable replaces the field on every call, so each touch restarts the
			// current set from its first frame.
			animation = new AnimationDrawable();
			// Each set has twelve frames of 100 ms, so one pass takes 1.2 seconds;
			// AnimationDrawable loops unless oneshot is set, and it is not set here.
			if(year==0)
			{
				animation.addFrame(getResources().getDrawable(R.drawable.flag1), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag2), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag3), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag4), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag5), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag6), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag7), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag8), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag9), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag10), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag11), 100);
				animation.addFrame(getResources().getDrawable(R.drawable.flag12), 100);
			}
			// A failure while loading the year 1 or year 2 frames is swallowed here, so the
			// drawable keeps the frames added before it and is still shown below.
			try
			{
				if(year==1)
				{
					animation.addFrame(getResources().getDrawable(R.drawable.flaga1), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga2), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga3), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga4), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga5), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga6), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga7), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga8), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga9), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga10), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga11), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flaga12), 100);
				}
				if(year==2)
				{
					animation.addFrame(getResources().getDrawable(R.drawable.flagb1), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb2), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb3), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb4), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb5), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb6), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb7), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb8), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb9), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb10), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb11), 100);
					animation.addFrame(getResources().getDrawable(R.drawable.flagb12), 100);
				}
			}
			catch (Exception e) 
			{
			}
			// img1 shows the drawable. start is posted to the view's message queue rather than
			// called directly, so it runs after the current event, once the drawable is attached.
			ImageView img2 = (ImageView) findViewById(R.id.img1);
			img2.setImageDrawable(animation);
			img2.post(new stater());
		}
		catch (Exception e) 
		{

		}
	}
	/**
	 * Runnable posted by startAnimation; it reads the animation field only when it runs, so a
	 * newer startAnimation call made before then makes it start the newer drawable.
	 */
	class stater implements Runnable
	{
		public void run()
		{
			animation.start();
		}
	}
	
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Adds five items; COLOR_MENU_ID is not among them, so no item from this menu reaches its
		// case below.
		super.onCreateOptionsMenu(menu);
		menu.add(0, COLOR_MENU_ID2, 0, "More letsgo apps");
		menu.add(0, COLOR_MENU_ID3, 0, "SMS");
		menu.add(0, COLOR_MENU_ID4, 0, "Diwali");
		menu.add(0, COLOR_MENU_ID5, 0, "Narakasur");
		menu.add(0, COLOR_MENU_ID6, 0, "Transparent");
		return true;
	}

	public boolean onPrepareOptionsMenu(Menu menu)
	{

		super.onPrepareOptionsMenu(menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Returns true for each id handled below; any other id goes to the superclass, and that
		// result is returned.
		boolean result=true;
		switch (item.getItemId())
		{
		case COLOR_MENU_ID:
			System.out.println("..............................");
			break;
		// Each of these cases builds an ACTION_VIEW intent on a store address and lets the system
		// choose the app that opens it.
		case COLOR_MENU_ID2:
		{
			System.out.println("..............................");
			String url = "https://play.google.com/store/search?q=letsgo+letsgo";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;	
		}	
		case COLOR_MENU_ID3:
		{
			System.out.println("..............................");
			String url = "https://play.google.com/store/apps/details?id=letsgo.SMS";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;	
		}
		case COLOR_MENU_ID4:
		{
			System.out.println("..............................");
			String url = "https://play.google.com/store/apps/details?id=letsgo.Diwali";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;	
		}
		case COLOR_MENU_ID5:
		{
			System.out.println("..............................");
			String url = "https://play.google.com/store/apps/details?id=letsgo.Narakasur";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;	
		}
		case COLOR_MENU_ID6:
		{
			System.out.println("..............................");
			String url = "https://play.google.com/store/apps/details?id=letsgo.Transparent";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;	
		}
		default:
			result=super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		// Back finishes the activity; the method returns false for every key, so no key is
		// reported as consumed.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Crackers.this.finish();
		}
		return false;	
	}
	
	String DeviceID = "";
	String emailId = "";
	String rID = "";
	public void live(View v)
	{

	}

	/**
	 * The toast shows only after startActivity succeeds, because an ActivityNotFoundException
	 * jumps past it to the empty catch.
	 */
	public void bg(View v)
	{
		try 
		{
			Intent intent = new Intent();
			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			startActivity(intent);
			Toast.makeText(getApplicationContext(), "Set Greetings Live Wall Pappers",Toast.LENGTH_SHORT).show();

		} catch (ActivityNotFoundException e) {}
	}
	public void ratings(View v)
	{
		// Shows a yes/no dialog: Yes stores "kiss1" and No stores "nono" under set_sound in
		// cube2settings, the same preference file the other handlers write. Dismissing the dialog
		// without pressing a button leaves the stored value unchanged.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		builder.setTitle("Do you want set  Narkaura Laugh sound for on touch live wallpaper");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				try
				{
					SharedPreferences sf = getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
					SharedPreferences.Editor se;
					se = sf.edit();
					se.putString("set_sound","kiss1");
					// commit writes synchronously on the UI thread and returns a success flag,
					// which is not checked.
					se.commit();
				} 
				catch(Exception e) 
				{

				}
					}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				try
				{
					SharedPreferences sf = getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
					SharedPreferences.Editor se;
					se = sf.edit();
					se.putString("set_sound","nono");
					se.commit();
				} 
				catch(Exception e) 
				{

				}
			}
		});
		builder.show();
	}
	/**
	 * Saves the background ("back3" + (year+1), e.g. year 1 gives "back32"), then opens the
	 * wallpaper preview on API 16+, or the chooser on older versions and when the preview fails.
	 */
	public void setwall(View v)
	{
		try 
		{
			try
			{
				SharedPreferences sf = getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
				SharedPreferences.Editor se;
				se = sf.edit();
				se.putString("set_background","back3"+(year+1));
				se.commit();
			} 
			catch(Exception e) 
			{

			}
			Intent intent = new Intent();
			try
			{
					// JELLY_BEAN is API 16, the level at which ACTION_CHANGE_LIVE_WALLPAPER and
					// its component extra became available.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					{
						intent.setAction(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
						// Targets the DiwaliWallpaper service inside this app's package, named
						// through the DiwaliTouch package.
						intent.putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(DiwaliTouch.class.getPackage().getName(), DiwaliWallpaper.class.getCanonicalName()));
						// Request code 0; no onActivityResult is defined in this class, so the
						// result is not read.
						startActivityForResult(intent, 0);
						// The activity has already been started with the previous action, so
						// changing the intent here does not alter what was launched.
						intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
						// Once the preview has opened, this return skips the chooser below.
						return;
					}

			} 
			catch (Exception e) 
			{
				// A failure on API 16+ goes on to the chooser below.
			}

			// Older devices, or a failed preview: fall back to the live wallpaper chooser
			try
			{
				Intent chooserIntent = new Intent();
				chooserIntent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				startActivity(chooserIntent);
				Toast.makeText(getApplicationContext(), "Set Diwali Cracker Touch",Toast.LENGTH_SHORT).show();

			} 
			catch (ActivityNotFoundException e) {}
			catch (Exception e) {}
		} catch (ActivityNotFoundException e) {}
	}

	public void bottle(View v)
	{
		try
		{
			// getLaunchIntentForPackage returns null when the package is not installed, and
			// startActivity then throws, so the generic catch opens the store page. If the app is
			// installed but its activity cannot be started, ActivityNotFoundException leads to the
			// same page.
			PackageManager pm = getPackageManager();
			String packageName = "letsgo.bottleshoot";
			Intent launchIntent = pm.getLaunchIntentForPackage(packageName);    
			startActivity(launchIntent);
		} catch (ActivityNotFoundException e) {
			String url = "https://play.google.com/store/apps/details?id=letsgo.bottleshoot";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch(Exception e){
			String url = "https://play.google.com/store/apps/details?id=letsgo.bottleshoot";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	}
	/**
	 * Same launch-or-store pattern as bottle, applied to another package.
	 */
	public void butterfly(View v)
	{
		try
		{
			PackageManager pm = getPackageManager();
			String packageName = "letsgo.butterflybubbleshooter";
			Intent launchIntent = pm.getLaunchIntentForPackage(packageName);    
			startActivity(launchIntent);
		} catch (ActivityNotFoundException e) {
			String url = "https://play.google.com/store/apps/details?id=letsgo.butterflybubbleshooter";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch(Exception e){
			String url = "https://play.google.com/store/apps/details?id=letsgo.butterflybubbleshooter";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	}
	/**
	 * Same launch-or-store pattern as bottle, applied to another package.
	 */
	public void ravanbubble(View v)
	{
		try
		{
			PackageManager pm = getPackageManager();
			String packageName = "letsgo.ravanbubbleshooter";
			Intent launchIntent = pm.getLaunchIntentForPackage(packageName);    
			startActivity(launchIntent);
		} catch (ActivityNotFoundException e) {
			String url = "https://play.google.com/store/apps/details?id=letsgo.ravanbubbleshooter";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch(Exception e){
			String url = "https://play.google.com/store/apps/details?id=letsgo.ravanbubbleshooter";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	}
	/**
	 * Shows the same sound dialog as ratings under a different title. show does not block, so the
	 * flag animation restarts while the dialog is still open.
	 */
	public void right(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		builder.setTitle("Do you want set  Crackers sound for on touch live wallpaper");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				try
				{
					SharedPreferences sf = getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
					SharedPreferences.Editor se;
					se = sf.edit();
					se.putString("set_sound","kiss1");
					se.commit();
				} 
				catch(Exception e) 
				{

				}
					}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				try
				{
					SharedPreferences sf = getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
					SharedPreferences.Editor se;
					se = sf.edit();
					se.putString("set_sound","nono");
					se.commit();
				} 
				catch(Exception e) 
				{

				}
					}
		});
		builder.show();
		startAnimation();
	}
	public void setnext(View v)
	{
		// Advances year 0→1→2 and wraps 2→0. From 1 it becomes 2 and shows flagb1; from 2 it
		// resets to 0 and shows flag1. The background is the first frame of the new set, and then
		// startAnimation builds that set's frames.
		if(year<2)
		{
			year=year+1;
			if(year==0)
			{
				uppermain.setBackgroundResource(R.drawable.flag1);
			}
			else if(year==1)
			{
				uppermain.setBackgroundResource(R.drawable.flaga1);
			}
			else if(year==2)
			{
				uppermain.setBackgroundResource(R.drawable.flagb1);
			}
			else if(year==3)
			{
				uppermain.setBackgroundResource(R.drawable.flaga1);
			}
			else if(year==4)
			{
				uppermain.setBackgroundResource(R.drawable.flagb1);
			}
		}
		else
		{
			year=0;
			uppermain.setBackgroundResource(R.drawable.flag1);
		}
		startAnimation();
	}
}
