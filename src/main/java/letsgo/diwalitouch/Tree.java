/*
 * Shows a full-screen picker that steps through seventeen backgrounds and saves the chosen index
 * in shared preferences. The field year is the shared state: right() advances it and swaps the
 * layout background, while send() and setwall() turn its current value into preference strings.
 * setwall() then opens the system live wallpaper screen, preselecting the DiwaliWallpaper service
 * on Jelly Bean and later. A nested AsyncTask posts a record request built from emailId and
 * DeviceID and only logs the reply.
 */
package letsgo.diwalitouch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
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

public class Tree extends Activity {
	 GridView mGrid1;
	 LinearLayout uppermain ;
	 int index=0;
	 
	 /**
	  * Start empty and nothing in this class assigns them; DownloadFileAsync appends them as they
	  * are to its request URL.
	  */
	 String DeviceID="";
	 String emailId="";
	 String rID="";
	 protected boolean _active = true;
	protected int _splashTime = 1000;
	
	 /**
	  * Index of the background on screen, from 0 to 16: 0 is n1, 1 to 15 are n2 to n16, and 16 is
	  * slideshow. send() and setwall() read it.
	  */
	 int year=0;

	/**
	 * Reacts only to imageview1. It writes "1" under cam and false under is into the cam
	 * preferences file.
	 */
	private View.OnClickListener onButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageview1:
				SharedPreferences sfa = Tree.this.getSharedPreferences("cam", Activity.MODE_PRIVATE);
				SharedPreferences.Editor se0 = sfa.edit();
				se0.putBoolean("is", false);
				se0.putString("cam", "1");
				// commit() writes synchronously, so the values are stored when onClick returns.
				se0.commit();
				break;
			default:
				break;
			}
		}
	};
		 
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the window feature cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.nyear);
		
		 uppermain = (LinearLayout) findViewById(R.id.yearbg);
		// Matches the starting value year == 0, so the first right() press can go straight to n2.
		uppermain.setBackgroundResource(R.drawable.n1);
		findViewById(R.id.imageview1).setOnClickListener(onButtonClick);

		
}
	  /**
	   * The single-space argument is ignored, because doInBackground builds its own URL.
	   */
	  private void startDownload() {
	        String url = " ";
	        new DownloadFileAsync().execute(url);
	        
	  }
	
	  

	  public void left(View v) {
		  
	  }

	  /**
	   * Advances one step and wraps around. For example, year 9 becomes 10 and shows n11, and year
	   * 15 becomes 16 and shows slideshow.
	   */
	  public void right(View v) {
		 // At year 16 this test fails and control falls to the reset branch, so an eighteenth
		 // press returns to n1.
		 if (year<16){
		  year=year+1;
		  if (year==0){
			  uppermain.setBackgroundResource(R.drawable.n1);	
		  }
		  else if (year==1){
			  uppermain.setBackgroundResource(R.drawable.n2);	
		  }
		  else if (year==2){
			  uppermain.setBackgroundResource(R.drawable.n3);	
		  }
		  else if (year==3){
			  uppermain.setBackgroundResource(R.drawable.n4);	
		  }
		  else if (year==4){
			  uppermain.setBackgroundResource(R.drawable.n5);	
		  }
		  else if (year==5){
			  uppermain.setBackgroundResource(R.drawable.n6);	
		  }
		  else if (year==6){
			  uppermain.setBackgroundResource(R.drawable.n7);	
		  }
		  else if (year==7){
			  uppermain.setBackgroundResource(R.drawable.n8);	
		  }
		  else if (year==8){
			  uppermain.setBackgroundResource(R.drawable.n9);	
		  }
		  else if (year==9){
			  uppermain.setBackgroundResource(R.drawable.n10);	
		  }
		  // Starts a new if chain, but year can match only one value, so exactly one background is
		  // set per press.
		  if (year==10){
			  uppermain.setBackgroundResource(R.drawable.n11);	
		  }
		  else if (year==11){
			  uppermain.setBackgroundResource(R.drawable.n12);	
		  }
		  else if (year==12){
			  uppermain.setBackgroundResource(R.drawable.n13);	
		  }
		  else if (year==13){
			  uppermain.setBackgroundResource(R.drawable.n14);	
		  }
		  else if (year==14){
			  uppermain.setBackgroundResource(R.drawable.n15);	
		  }
		  else if (year==15){
			  uppermain.setBackgroundResource(R.drawable.n16);	
		  }
		  else if (year==16){
			  uppermain.setBackgroundResource(R.drawable.slideshow);	
		  }
		 }
			else{
				// Resets to the starting state that onCreate set up.
				year=0;
				uppermain.setBackgroundResource(R.drawable.n1);	
				
			}
	  }
	  /**
	   * Stores "n" followed by year under pos. For example, year 3 stores "n3" and the slideshow
	   * step stores "n16".
	   */
	  public void send(View v) {
		  
			SharedPreferences sfa = getSharedPreferences("pos", Activity.MODE_PRIVATE);
			SharedPreferences.Editor se0 = sfa.edit();
			se0.putBoolean("is", false);
			se0.putString("pos", "n"+String.valueOf(year));
			se0.commit();	
			
}

	

	public void setwall(View v) {
		
		try{
            SharedPreferences sf = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
            SharedPreferences.Editor se = sf.edit();
            // Builds the key from year + 1. For example, year 2 gives "back33" and year 16 gives
            // "back317". Any exception here is swallowed, so the wallpaper screen still opens.
            se.putString("set_background", "back3"+String.valueOf(year + 1));
            se.commit();
            
         
    } catch (Exception e) {
         
    }
		  Intent intent = new Intent();
		  try
		  { 
		    // CHANGE_LIVE_WALLPAPER with a preselected component is only attempted on API 16 and
		    // later.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		    {
		      intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
		      
		      // The component pairs the package of DiwaliTouch with the canonical class name of
		      // DiwaliWallpaper. It opens the preview for that service directly.
		      intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(DiwaliTouch.class.getPackage().getName(), DiwaliWallpaper.class.getCanonicalName()));
		      startActivityForResult(intent, 0);
		      intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");

			}
		    else
		    {
		      try
		      {
		        // Before Jelly Bean there is no preselection, so the generic chooser opens and a
		        // toast tells the user which entry to pick. A missing chooser activity is ignored.
		        Intent chooserIntent = new Intent();
		        chooserIntent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		        startActivity(chooserIntent);
		        Toast.makeText(getApplicationContext(), "Set Diwali Touch",Toast.LENGTH_SHORT).show();
		      }
		      catch (ActivityNotFoundException e)
		      {
		      }
		    }
		  }
		  catch (Exception e)
		  {
		    // No activity takes the preselecting action: the generic chooser opens instead.
		    try { startActivity(intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")); } catch (Exception e2) {}
		  }
		 
    }
   
	 
	 
	 
 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Finishes on back. It returns false for every key, including back, so each event is
	        // reported as not consumed.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            finish();
	        }
	      

	        return false;
	    }

	  
	    /**
	     * Runs doInBackground on a worker thread. onPreExecute and onPostExecute run on the UI
	     * thread and add nothing here.
	     */
	    class DownloadFileAsync extends AsyncTask<String, String, String> {
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	           
	        }

	        @Override
	        protected String doInBackground(String... aurl) {
	        	
	        	
				try {

					HttpClient client = new DefaultHttpClient();
					 String abc="http://records.example/shockforyou/apprecord.php?email_id=";
					 String rid="&token_id=";
					 String did="&device_id=13";
					 String app="&app_name=";
					 // With emailId and DeviceID empty, the query becomes
					 // email_id=&token_id=1013&device_id=13&app_name=comthirten.TouchMeKissYou.
					 // DeviceID is appended right after the 13.
					 HttpPost post = new HttpPost(abc+emailId.toString()+rid+1013+did+DeviceID+app+"com"+"thirten"+"."+"TouchMeKissYou");
					
					 
					 
					 try {
					  // The capacity of 1 only sizes the list at first, and it grows to hold four
					  // pairs. Every value is empty, so the form body carries only the four names.
					  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
					  nameValuePairs.add(new BasicNameValuePair("emailid", "")); 
					  nameValuePairs.add(new BasicNameValuePair("registrationid", "")); 
					  nameValuePairs.add(new BasicNameValuePair("deviceid", "")); 
					  nameValuePairs.add(new BasicNameValuePair("appnameid", "")); 
					  post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					         
					  //Execute HTTP Post Request
					  HttpResponse response = client.execute(post);
					  // Each response line is logged at error level under the HttpResponse tag.
					  // Nothing is returned to the caller.
					  BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
					  String line = "";
					  while ((line = rd.readLine()) != null) {
					    Log.e("HttpResponse", line);
					  }

					  } catch (IOException e) {
					     e.printStackTrace();
					  }			
			
					
					
				} catch (Exception e) {
					
					
					
				}

				// The null result reaches onPostExecute, which ignores it.
				return null;
	        }

	        @Override
	        protected void onProgressUpdate(String... progress) {
	            Log.d("ANDRO_ASYNC", progress[0]);
	        }

	        @Override
	        protected void onPostExecute(String unused) {
	            
	        }
	    }

}
