/*
 * Presents ten shape buttons. Each one stores its shape name under cube2_shape in the
 * cube2settings preferences, sets is to false and closes the screen. It writes the same
 * preferences file where Tree.setwall() stores set_background, so both choices end up in one file.
 * The back key and onBackPressed both just finish the activity. A nested AsyncTask, built like the
 * one in Tree but with its own token and app name, posts a record request and only logs the reply.
 */
package letsgo.diwalitouch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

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

/**
 * Each listener is independent and does the same three steps with a different shape string. Adding
 * a shape means another layout id and another copy of the listener.
 */
@SuppressLint("InlinedApi")
public class chselect extends Activity {

	private LayoutInflater layoutInflater;
	PackageManager pm;
	private Context context;
	/**
	 * Start empty and nothing in this class assigns them; the request URL below takes them as they
	 * are.
	 */
	String DeviceID="";
	 String emailId="";
	 String rID="";
	 
	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The chr1 layout must contain all ten button ids. Otherwise findViewById returns null and
		// the setOnClickListener call that follows throws.
		setContentView(R.layout.chr1);
		
		// The button variables are numbered like the shapes, while the layout ids run one lower.
		// For example, record_start_stop stores lipsch1 and record_start_stop1 stores lipsch2.
		Button recordButton1 = (Button) findViewById(R.id.record_start_stop);
		 recordButton1.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
					 // Because commit() is synchronous, the new shape is stored before finish()
					 // runs.
					 SharedPreferences sfa = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
						SharedPreferences.Editor se0 = sfa.edit();
						// is is reset to false together with every shape, the same flag that Tree
						// writes into its own files.
						se0.putBoolean("is", false);
						se0.putString("cube2_shape", "lipsch1");
						se0.commit();
		                finish();
		            }
		        });
		 Button recordButton2 = (Button) findViewById(R.id.record_start_stop1);
		 recordButton2.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
					 SharedPreferences sfa = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
						SharedPreferences.Editor se0 = sfa.edit();
						se0.putBoolean("is", false);
						se0.putString("cube2_shape", "lipsch2");
						se0.commit();
		                finish();
		            }
		        });
		 // record_start_stop3 stores lipsch4. The id for lipsch3 is registered further down, and
		 // registration order has no effect on behaviour.
		 Button recordButton4 = (Button) findViewById(R.id.record_start_stop3);
		 recordButton4.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
					 SharedPreferences sfa = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
						SharedPreferences.Editor se0 = sfa.edit();
						se0.putBoolean("is", false);
						se0.putString("cube2_shape", "lipsch4");
						se0.commit();
		                finish();
		            }
		        });
		 // record_start_stop4 stores lipsch5, following the same one-lower id rule.
		 Button recordButton5 = (Button) findViewById(R.id.record_start_stop4);
		 recordButton5.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
					 SharedPreferences sfa = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
						SharedPreferences.Editor se0 = sfa.edit();
						se0.putBoolean("is", false);
						se0.putString("cube2_shape", "lipsch5");
						se0.commit();
		                finish();
		            }
		        });
		 Button recordButton6 = (Button) findViewById(R.id.record_start_stop5);
		 recordButton6.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
					 SharedPreferences sfa = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
						SharedPreferences.Editor se0 = sfa.edit();
						se0.putBoolean("is", false);
						se0.putString("cube2_shape", "lipsch6");
						se0.commit();
		                finish();
		            }
		        });
		 // record_start_stop6 stores lipsch7.
		 Button recordButton7 = (Button) findViewById(R.id.record_start_stop6);
		 recordButton7.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
					 SharedPreferences sfa = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
						SharedPreferences.Editor se0 = sfa.edit();
						se0.putBoolean("is", false);
						se0.putString("cube2_shape", "lipsch7");
						se0.commit();
		                finish();
		            }
		        });
		 Button recordButton8 = (Button) findViewById(R.id.record_start_stop7);
		 recordButton8.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
					 SharedPreferences sfa = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
						SharedPreferences.Editor se0 = sfa.edit();
						se0.putBoolean("is", false);
						se0.putString("cube2_shape", "lipsch8");
						se0.commit();
		                finish();
		            }
		        });
		 // record_start_stop8 stores lipsch9.
		 Button recordButton9 = (Button) findViewById(R.id.record_start_stop8);
		 recordButton9.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
					 SharedPreferences sfa = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
						SharedPreferences.Editor se0 = sfa.edit();
						se0.putBoolean("is", false);
						se0.putString("cube2_shape", "lipsch9");
						se0.commit();
		                finish();
		            }
		        });
		 // record_start_stop2 stores lipsch3, which fills the gap left above.
		 Button recordButton3 = (Button) findViewById(R.id.record_start_stop2);
		 recordButton3.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
					 SharedPreferences sfa = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
						SharedPreferences.Editor se0 = sfa.edit();
						se0.putBoolean("is", false);
						se0.putString("cube2_shape", "lipsch3");
						se0.commit();
		                finish();
		            }
		        });
		 // record_start_stop9 stores lipsch10, the last and highest shape name.
		 Button recordButton10 = (Button) findViewById(R.id.record_start_stop9);
		 recordButton10.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
					 SharedPreferences sfa = getSharedPreferences("cube2settings", Activity.MODE_PRIVATE);
						SharedPreferences.Editor se0 = sfa.edit();
						se0.putBoolean("is", false);
						se0.putString("cube2_shape", "lipsch10");
						se0.commit();
		                finish();
		            }
		        });
		
			   
		
	}

	  /**
	   * The single-space argument is ignored, because doInBackground builds its own URL.
	   */
	  private void startDownload() {
	        String url = " ";
	        new DownloadFileAsync().execute(url);
	        
	  }
	  
	
	 /**
	  * Closes the screen without saving anything, so cube2_shape keeps its earlier value.
	  */
	 @Override
	    public void onBackPressed() {
	        finish();
	    }

 /**
  * Finishes on back, like onBackPressed. It returns false for every key, so the event is reported
  * as not consumed.
  */
 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            finish();
	        }
	        

	        return false;
	    }

	  
	    /**
	     * Runs doInBackground on a worker thread. The other callbacks run on the UI thread and do
	     * nothing beyond logging.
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
					 String did="&device_id=06";
					 String app="&app_name=";
					 // With emailId and DeviceID empty, the query becomes
					 // email_id=&token_id=1006&device_id=06&app_name=comfour.TouchMeKissYou.
					 // DeviceID is appended right after the 06.
					 HttpPost post = new HttpPost(abc+emailId.toString()+rid+1006+did+DeviceID+app+"com"+"four"+"."+"TouchMeKissYou");
					
					 
					 
					 try {
					  // The list starts with room for one entry and grows to hold four name pairs,
					  // all with empty values, which are sent form-encoded.
					  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
					  nameValuePairs.add(new BasicNameValuePair("emailid", "")); 
					  nameValuePairs.add(new BasicNameValuePair("registrationid", "")); 
					  nameValuePairs.add(new BasicNameValuePair("deviceid", "")); 
					  nameValuePairs.add(new BasicNameValuePair("appnameid", "")); 
					  post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					         
					  //Execute HTTP Post Request
					  HttpResponse response = client.execute(post);
					  // Each line of the reply is logged at error level. An IOException only
					  // prints a stack trace, and any other exception is swallowed by the outer
					  // catch.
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

				// Always yields null, which onPostExecute receives and ignores.
				return null;
	        }

	        @Override
	        protected void onProgressUpdate(String... progress) {
	            // Logs the first progress value under ANDRO_ASYNC with debug level.
	            Log.d("ANDRO_ASYNC", progress[0]);
	        }

	        @Override
	        protected void onPostExecute(String unused) {
	            
	        }
	    }

}
