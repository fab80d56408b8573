/*
 * Activity that lets the user step through seventeen backgrounds on one layout, store the chosen
 * index in preferences and open the live wallpaper picker. The field year is the shared state:
 * right advances and wraps it, send stores "n"+year under "pos", and setwall stores
 * "back3"+(year+1) under set_background in cube2settings. Tapping imageview1 stores "1" under
 * "cam". An AsyncTask started by startDownload posts a record request built from the string fields
 * and logs the reply.
 */
package letsgo.diwalitouch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Diamond extends Activity
{
	GridView mGrid1;
	LinearLayout uppermain;
	int a = 0;
	String DeviceID="";
	String emailId="";
	String rID="";
	protected boolean _active = true;
	protected int _splashTime = 1000;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.diamond);
		uppermain = (LinearLayout) findViewById(R.id.yearbg);
		uppermain.setBackgroundResource(R.drawable.livebg);
		findViewById(R.id.imageview1).setOnClickListener(onButtonClick);
	}
	/**
	 * doInBackground never reads its argument, so the value passed here has no effect on the
	 * request.
	 */
	private void startDownload() {
		String url = " ";
		new DownloadFileAsync().execute(url);
	}
	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs off the UI thread. The address joins fixed query parts with emailId and DeviceID,
		 * and the body is a form with four named fields. Every response line is logged at error
		 * level, any exception is caught, and the result is always null.
		 */
		@Override
		protected String doInBackground(String... aurl) 
		{
			try{
				HttpClient client = new DefaultHttpClient();  
				String abc="http://records.example/app/apprecord.php?email_id=";
				String rid="&token_id=";
				String did="&device_id=13";
				String app="&app_name=";

				HttpPost post = new HttpPost(abc+emailId.toString()+rid+"1013"+did+DeviceID+app+"comthirten.TouchMeKissYou");
				try {
					// Add your data
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
					nameValuePairs.add(new BasicNameValuePair("emailid", ""));
					nameValuePairs.add(new BasicNameValuePair("registrationid", ""));
					nameValuePairs.add(new BasicNameValuePair("deviceid", ""));
					nameValuePairs.add(new BasicNameValuePair("appnameid", ""));
					post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// Execute HTTP Post Request
					HttpResponse response = client.execute(post);
					// Reads the response body line by line until readLine returns null at the end
					// of the stream.
					BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
					String line = "";
					while ((line = rd.readLine()) != null) 
					{
						Log.e("HttpResponse",line);
					}
				} catch (IOException e) {
					e.printStackTrace();

				}
			}catch(Exception e){

			}
			return null;
		}

		/**
		 * Runs only when publishProgress is called, and doInBackground makes no such call.
		 */
		@Override
		protected void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC",progress[0]);
		}

		@Override
		protected void onPostExecute(String unused)
		{

		}
	}
	/**
	 * Background index from 0 to 16, read by send and setwall: 0 shows livebg and 16 shows
	 * slideshow.
	 */
	int year=0;

	public void left(View v)
	{

	}
	public void right(View v)
	{
		// Values 0 to 15 are incremented and the matching drawable is shown, e.g. 9 becomes 10 and
		// shows n11; at 16 year wraps to 0 and shows livebg. The if at 10 starts a second chain,
		// but the values are exclusive, so only one branch runs.
		if(year<16)
		{
			year=year+1;
			if(year==0)
			{
				uppermain.setBackgroundResource(R.drawable.livebg);
			}
			else if(year==1)
			{
				uppermain.setBackgroundResource(R.drawable.diabg);
			}
			else if(year==2)
			{
				uppermain.setBackgroundResource(R.drawable.n3);
			}
			else if(year==3)
			{
				uppermain.setBackgroundResource(R.drawable.n4);
			}
			else if(year==4)
			{
				uppermain.setBackgroundResource(R.drawable.n5);
			}
			else if(year==5)
			{
				uppermain.setBackgroundResource(R.drawable.n6);
			}
			else if(year==6)
			{
				uppermain.setBackgroundResource(R.drawable.n7);
			}
			else if(year==7)
			{
				uppermain.setBackgroundResource(R.drawable.n8);
			}
			else if(year==8)
			{
				uppermain.setBackgroundResource(R.drawable.n9);
			}
			else if(year==9)
			{
				uppermain.setBackgroundResource(R.drawable.n10);
			}
			if(year==10)
			{
				uppermain.setBackgroundResource(R.drawable.n11);
			}
			else if(year==11)
			{
				uppermain.setBackgroundResource(R.drawable.n12);
			}
			else if(year==12)
			{
				uppermain.setBackgroundResource(R.drawable.n13);
			}
			else if(year==13)
			{
				uppermain.setBackgroundResource(R.drawable.n14);
			}
			else if(year==14)
			{
				uppermain.setBackgroundResource(R.drawable.n15);
			}
			else if(year==15)
			{
				uppermain.setBackgroundResource(R.drawable.n16);
			}
			else if(year==16)
			{
				uppermain.setBackgroundResource(R.drawable.slideshow);
			}
		}
		else
		{
			year=0;
			uppermain.setBackgroundResource(R.drawable.livebg);
		}
	}
	public void send(View v)
	{
		{
		// Stores "n"+year under key "pos" in the "pos" file with "is" set to false, e.g. year 3
		// gives "n3".
		SharedPreferences sfa = getSharedPreferences("pos",Context.MODE_PRIVATE);
		SharedPreferences.Editor se0 = sfa.edit();
		se0.putBoolean("is",false);
		se0.putString("pos","n"+year);
		se0.commit();
		}
	}
	public void setwall(View v)
	{
		try
		{
			SharedPreferences sf = getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
			SharedPreferences.Editor se;
			se = sf.edit();
			// The background name comes from year: year 0 gives "back31" and year 16 gives
			// "back317".
			se.putString("set_background","back3"+(year+1));
			se.commit();
		} 
		catch (Exception e) 
		{

		}
		Intent intent = new Intent();
		try
		{
			// On API 16 and above the preview opens with request code 0 and no toast; below that
			// the chooser opens with a toast. An exception thrown on the newer path reaches the
			// catch below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				intent.setAction(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				// Targets the SparksWallpaper service inside this app's package.
				intent.putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(DiwaliTouch.class.getPackage().getName(), SparksWallpaper.class.getCanonicalName()));
				startActivityForResult(intent, 0);
				intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			}
			else
			{
				try 
				{
					Intent chooserIntent = new Intent();
					chooserIntent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
					startActivity(chooserIntent);
					Toast.makeText(getApplicationContext(), "Set Diwali Diamond Fall",Toast.LENGTH_SHORT).show();

				} 
				catch (ActivityNotFoundException e) {}
			}
		} 
		catch (Exception e) 
		{
			// No activity takes the preselecting action: the generic chooser opens instead.
			try { startActivity(intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")); } catch (Exception e2) {}
		}
	}
	
	/**
	 * Back finishes the activity; the method returns false for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Diamond.this.finish();
		}
		return false;	
	}
	
	/**
	 * Attached to imageview1 in onCreate. The switch acts only on that id, storing "1" under "cam"
	 * with "is" set to false in the "cam" file.
	 */
	private View.OnClickListener onButtonClick = new View.OnClickListener() 
	{

		public void onClick(View v)
		{
			switch(v.getId()) 
			{
			case R.id.imageview1:
			{
				SharedPreferences sfa = getSharedPreferences("cam",Context.MODE_PRIVATE);
				SharedPreferences.Editor se0 = sfa.edit();
				se0.putBoolean("is",false);
				se0.putString("cam","1");
				se0.commit();
				 break;
			}
			}

		}
	};
}
