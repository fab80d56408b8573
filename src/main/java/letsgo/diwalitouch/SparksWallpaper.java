/*
 * Runs an animated Android live wallpaper that shows a chosen background picture with 25 small
 * sprites falling over it, redrawn about every 52 ms while visible. The engine reads its settings
 * from shared preferences when it is built and on every change, picking and scaling the background
 * bitmap. onSurfaceChanged records the screen size, rescales that bitmap and seeds the sprites
 * through gameInit. drawFrame locks the canvas, runs drawCube (fill, counters, projection of a
 * model loaded by readModel) and drawTouchPoint (sprite movement and drawing), then schedules
 * itself again through the Handler. Dragging a finger pushes the sprites sideways, away from the
 * screen's middle.
 */
package letsgo.diwalitouch;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

public class SparksWallpaper extends WallpaperService {
	
	/**
	 * Name of the private preferences file that the engine reads and listens to for changes.
	 */
	public static final String SHARED_PREFS_NAME="cube2settings";
	
	@Override
	public void onCreate()
	{
		super.onCreate();		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Each call returns a fresh CubeEngine, so every wallpaper instance keeps its own sprites,
	 * counters and bitmaps.
	 */
	@Override
	public Engine onCreateEngine() {
		return new CubeEngine ();
	}
	
	
	/**
	 * Implements the preference listener so that setting changes reach the running wallpaper
	 * without recreating the engine.
	 */
	class CubeEngine extends Engine implements
		SharedPreferences.OnSharedPreferenceChangeListener {
		
		private final Handler mHandler = new Handler();
		/**
		 * One shared Runnable instance, so removeCallbacks(mDrawCube) can cancel whatever frame is
		 * pending.
		 */
		private final Runnable mDrawCube = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		
		
		private final Paint mPaint = new Paint();
		private SharedPreferences mPrefs;
		private long mStartTime;
		private boolean mVisible;
		private float mCenterX;
		private float mCenterY;
		/**
		 * Horizontal home-screen offset from onOffsetsChanged, in the range 0 to 1; drawCube turns
		 * it into the y rotation.
		 */
		private float mOffset;
		/**
		 * -1 means no drag is active; drawTouchPoint treats any coordinate that is not positive as
		 * no touch.
		 */
		private float mTouchX = -1;
		private float mTouchY = -1;
		
		ThreeDPoint[] mOriginalPoints;
		ThreeDPoint[] mRotatedPoints;
		ThreeDLine[] mLines;
		
		int count=0;
		int a=0;
		int adcount=0;
		int mystart=0;
		int ap=0;
		int bp=0;
		
		/**
		 * The default is a colour string, but onSharedPreferenceChanged overwrites it with
		 * set_background, whose default is back31, so bg usually holds a background name.
		 */
		String bg="#FF0000";
		String kiss="lips12";
		String ownkis="no";
		String ownkis1="no";
		String ownkis2="no";
		String ownkis3="no";
		String sound="kiss";
		String Dear="Dear";
		
		Bitmap bgr,bgrReverse;
		int bgrW,bgrH;
		int bgrScroll;
		boolean reverseBackroundFirst;
		Bitmap ball;
		int ballW,ballH;
		boolean ballFingerMove;
		Bitmap mImg_BG;
		
		public Snow []mSnow;
		
		Random rand=new Random();
		int angle;
		float acc;
		int dBgrY;
		
		MediaPlayer player;
		/**
		 * Screen width and height from onSurfaceChanged; both stay 0 until the first surface
		 * change.
		 */
		int x,y;
		/**
		 * Sprite bounds copied from x and y in onSurfaceChanged, after its drawFrame call and
		 * before gameInit.
		 */
		int mMaxX,mMaxY;

		/**
		 * Only x1 and y1 change at run time; drawTouchPoint copies the current drag position into
		 * them.
		 */
		float x1=150, x2=-150, x3=-150, x4=-150, x5=-150, x6=-150, x7=-150, x8=-150, x9=-150, x10=-150, x11=-150, x12=-150;
		float y1=150, y2=-150, y3=-150, y4=-150, y5=-150, y6=-150, y7=-150, y8=-150, y9=-150, y10=-150, y11=-150, y12=-150;
		
		int sky=0;		
		int move=0;
		/**
		 * Stays null and is passed to drawBitmap for the sprites, which the Canvas API allows, so
		 * they draw with default settings.
		 */
		public Paint paint=null;
		
		
		
		final int mSnowNo=25; // number of falling sprites
		
		/**
		 * rotation1 advances once every eight drawTouchPoint calls and selects column rotation1 %
		 * 8 of mImg_leaf.
		 */
		public int rotation=0, rotation1=0;
		public int animmation=0;
		/**
		 * Written at the end of drawTouchPoint and read by gameLogic on the following call.
		 */
		public boolean isTouch=false;
		Matrix matrix=new Matrix();
		
		public Random mRand=new Random();
		
		/**
		 * Decodes every bitmap before reading preferences, so icon1 is already non-null when the
		 * stored background matches no branch.
		 */
		CubeEngine() {
			
			anicounter=0;
			
			resetCount=0;
			mTime = 10;
			
			try 
			{
				// Four rows, each repeating one drawable in all eight columns. A sprite's row
				// picks the picture, and cycling columns never changes it. If a decode fails, the
				// empty catch leaves the later entries null.
				mImg_leaf=new Bitmap[4][8];
				mImg_leaf[0][0]=BitmapFactory.decodeResource(getResources(), R.drawable.je1);
				mImg_leaf[0][1]=BitmapFactory.decodeResource(getResources(), R.drawable.je1);
				mImg_leaf[0][2]=BitmapFactory.decodeResource(getResources(), R.drawable.je1);
				mImg_leaf[0][3]=BitmapFactory.decodeResource(getResources(), R.drawable.je1);
				mImg_leaf[0][4]=BitmapFactory.decodeResource(getResources(), R.drawable.je1);
				mImg_leaf[0][5]=BitmapFactory.decodeResource(getResources(), R.drawable.je1);
				mImg_leaf[0][6]=BitmapFactory.decodeResource(getResources(), R.drawable.je1);
				mImg_leaf[0][7]=BitmapFactory.decodeResource(getResources(), R.drawable.je1);
				mImg_leaf[1][0]=BitmapFactory.decodeResource(getResources(), R.drawable.je3);
				mImg_leaf[1][1]=BitmapFactory.decodeResource(getResources(), R.drawable.je3);
				mImg_leaf[1][2]=BitmapFactory.decodeResource(getResources(), R.drawable.je3);
				mImg_leaf[1][3]=BitmapFactory.decodeResource(getResources(), R.drawable.je3);
				mImg_leaf[1][4]=BitmapFactory.decodeResource(getResources(), R.drawable.je3);
				mImg_leaf[1][5]=BitmapFactory.decodeResource(getResources(), R.drawable.je3);
				mImg_leaf[1][6]=BitmapFactory.decodeResource(getResources(), R.drawable.je3);
				mImg_leaf[1][7]=BitmapFactory.decodeResource(getResources(), R.drawable.je3);

				mImg_leaf[2][0]=BitmapFactory.decodeResource(getResources(), R.drawable.je6);
				mImg_leaf[2][1]=BitmapFactory.decodeResource(getResources(), R.drawable.je6);
				mImg_leaf[2][2]=BitmapFactory.decodeResource(getResources(), R.drawable.je6);
				mImg_leaf[2][3]=BitmapFactory.decodeResource(getResources(), R.drawable.je6);
				mImg_leaf[2][4]=BitmapFactory.decodeResource(getResources(), R.drawable.je6);
				mImg_leaf[2][5]=BitmapFactory.decodeResource(getResources(), R.drawable.je6);
				mImg_leaf[2][6]=BitmapFactory.decodeResource(getResources(), R.drawable.je6);
				mImg_leaf[2][7]=BitmapFactory.decodeResource(getResources(), R.drawable.je6);

				mImg_leaf[3][0]=BitmapFactory.decodeResource(getResources(), R.drawable.je11);
				mImg_leaf[3][1]=BitmapFactory.decodeResource(getResources(), R.drawable.je11);
				mImg_leaf[3][2]=BitmapFactory.decodeResource(getResources(), R.drawable.je11);
				mImg_leaf[3][3]=BitmapFactory.decodeResource(getResources(), R.drawable.je11);
				mImg_leaf[3][4]=BitmapFactory.decodeResource(getResources(), R.drawable.je11);
				mImg_leaf[3][5]=BitmapFactory.decodeResource(getResources(), R.drawable.je11);
				mImg_leaf[3][6]=BitmapFactory.decodeResource(getResources(), R.drawable.je11);
				mImg_leaf[3][7]=BitmapFactory.decodeResource(getResources(), R.drawable.je11);

			} catch (Exception e) {
			}

			// The default background is decoded at its natural size because the screen size is not
			// yet known.
			icon1 = BitmapFactory
			.decodeResource(getResources(), R.drawable.diabg);
				        
			
			ic1=20;
			ic2=20;
			ic3=20;
			ic4=20;
			ic5=20;
			ic6=20;
			ic7=20;
			ic8=20;
			ic9=20;
			ic10=20;
			ic11=20;
			ic12=20;
			
			ic13=0;
			ic14=0;
			ic15=0;
			ic16=0;
			ic17=0;
			ic18=0;
			ic19=0;
			ic20=0;
			ic21=0;
			ic22=0;
			ic23=0;
			ic24=0;
			ic25=0;
			ic26=0;
			ic27=0;
			ic28=0;
			ic29=0;
			ic30=0;
			
			mBmFingerprint = BitmapFactory.decodeResource(getResources(), R.drawable.h1);
			
			
			// mPaint is used when drawing icon1.
			Paint paint = mPaint;
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(2);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.STROKE);
			
			// Zero point for the time-based rotation angle in drawCube.
			mStartTime = SystemClock.elapsedRealtime();
			mPrefs = SparksWallpaper.this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			// Calls the listener directly so stored settings apply at once; the method never reads
			// the key, so null is harmless.
			onSharedPreferenceChanged(mPrefs, null);
		}
		
		
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs,
				String key) {
			String shape = prefs.getString("cube2_shape", "lipsch1");
			String background =prefs.getString("set_background", "back31");
			String soundkiss =prefs.getString("set_sound", "Mute");
			String ownshape =prefs.getString("ownkiss", "cube");	
			String name =prefs.getString("name", "Darling");			
			
			// Each field changes only when the stored value is non-empty, so an empty stored name
			// keeps the previous Dear.
			if(background.length()>0)
			bg=background;
			if(soundkiss.length()>0)
			sound=soundkiss;
			if (shape.length() > 0)
				kiss = shape;
			if(ownshape.length()>0)
				ownkis=ownshape;
			if(name.length()>0)
				Dear=name;
			
			move=0;		
			
			// Each known name decodes its drawable and scales it to the screen, where (x*4)/4
			// equals x, for example 1080*4/4 = 1080. During construction x and y are 0, so
			// createScaledBitmap throws IllegalArgumentException, the catch swallows it, and icon1
			// keeps the unscaled decode until onSurfaceChanged.
			try {
				if(bg.length()>0)
				{
					if(bg.equals("back31"))
					{
					icon1=BitmapFactory.decodeResource(getResources(), R.drawable.diabg);
					icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
				}
					if(bg.equals("back32"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n2);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back33"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n3);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back34"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n4);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back35"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n5);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back36"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n6);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back37"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n7);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back38"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n8);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back39"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n9);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back310"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n10);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back311"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n11);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back312"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n12);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back313"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n13);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back314"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n14);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back315"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n15);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					if(bg.equals("back316"))
					{
						icon1=BitmapFactory.decodeResource(getResources(), R.drawable.n16);
						icon1 = Bitmap.createScaledBitmap(icon1, (x*4)/4,(y*4)/4, true);					
					}
					// random, like any unlisted name, leaves icon1 unchanged.
					if(bg.equals("random"))
					{
											
					}
				}
			} catch (Exception e) {
			}	
			// Reloads the model on every preference change, replacing the point and line arrays.
			readModel("cube");
		}

		/**
		 * Spaces sprites evenly from near the bottom up to the top: with mMaxY = 1000 the step is
		 * 40, so y runs 960, 920, down to 0. Each x falls in 0 to mMaxX-11 and each vy in 0.5 to
		 * 1.5, and x % 4 gives 0 to 3, matching the four rows of mImg_leaf. It needs mMaxX and
		 * mMaxY set first.
		 */
		void gameInit()
		{
			mSnow=new Snow[mSnowNo];
			float y = mMaxY;
			for(int i=0;i<mSnowNo;i++)
			{
				mSnow[i]=new Snow();
				int x= Math.abs(mRand.nextInt())%(mMaxX-10);
				y-=(mMaxY)/(float)(mSnowNo);
				float vy=Math.abs(mRand.nextFloat())+0.5f;
				mSnow[i].set(x, y, 0, vy, x%4);	
			}			
		}
		
		/**
		 * Moves every sprite down by its vy, and one that passes mMaxY restarts 30 px above the
		 * top at a new random x. While isTouch holds, sprites in the left half move 1 px left and
		 * the rest 1 px right per call.
		 */
		void gameLogic()
		{
		 
			int i;
			
			
			for(i=0;i<mSnowNo;i++)
			{
				mSnow[i].y+=mSnow[i].vy;
				if(mSnow[i].y>mMaxY)
				{
					mSnow[i].y=-30;
					mSnow[i].x=Math.abs(mRand.nextInt())%(mMaxX-10);
				}
			}
			if(isTouch)
			{
				for(i=0;i<mSnowNo;i++)
				{
					if(mSnow[i].x<mMaxX/2)
	                {
						mSnow[i].x-=1;
	                }
	                else
	                {
	                	mSnow[i].x+=1;
	                }
				}
			}
		}
		
		
		/**
		 * Looks up the string arrays name+"points" and name+"lines" by name at run time. A point
		 * entry holds three space-separated floats, and a line entry holds two point indices. A
		 * missing array gives id 0, and getStringArray then throws Resources.NotFoundException,
		 * which this method does not catch.
		 */
		private void readModel(String name) {
			int pid = SparksWallpaper.this.getResources().getIdentifier(name + "points", "array", SparksWallpaper.this.getPackageName());
			int lid = SparksWallpaper.this.getResources().getIdentifier(name + "lines", "array", SparksWallpaper.this.getPackageName());

			String pointStrings[] = SparksWallpaper.this.getResources().getStringArray(pid);
			int numpoints = pointStrings.length;
			mOriginalPoints = new ThreeDPoint[numpoints];
			// Allocated with the same length, so index i names the same vertex in both arrays.
			mRotatedPoints = new ThreeDPoint[numpoints];
			for (int i = 0; i < numpoints; i++) {
				mOriginalPoints[i] = new ThreeDPoint();
				mRotatedPoints[i] = new ThreeDPoint();
				String coord[] = pointStrings[i].split(" ");
				mOriginalPoints[i].x = Float.valueOf(coord[0]);
				mOriginalPoints[i].y = Float.valueOf(coord[1]);
				mOriginalPoints[i].z = Float.valueOf(coord[2]);
			}
			
			String lineStrings[] = SparksWallpaper.this.getResources().getStringArray(lid);
			int numlines = lineStrings.length;
			mLines = new ThreeDLine[numlines];
			for (int i = 0; i < numlines; i++) {
				mLines[i] = new ThreeDLine();
				String idx[] = lineStrings[i].split(" ");
				mLines[i].startPoint = Integer.valueOf(idx[0]);
				mLines[i].endPoint = Integer.valueOf(idx[1]);
			}
			
		}
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Needed for onTouchEvent to receive the drags that steer the sprites.
			setTouchEventsEnabled(true);
			
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Drops the pending frame so the redraw loop ends with the engine, and stops listening
			// to the settings.
			mHandler.removeCallbacks(mDrawCube);
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
		}
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			// Becoming visible starts the loop through drawFrame; becoming hidden cancels the
			// pending post, so nothing draws in the background.
			if (visible){
				drawFrame();
			}
			else{
				mHandler.removeCallbacks(mDrawCube);
			}
		}
		
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mCenterX = width / 2.0f;
			mCenterY = height / 2.0f;
			x=width;
			y=height;
			
			try {
				// Rescales icon1 to the exact surface size on every change; the catch covers a
				// failure such as a null icon1.
				icon1=Bitmap.createScaledBitmap(icon1,(x*4)/4,(y*4)/4,true);
			} catch (Exception e) {
			}
				
			// This draw runs before gameInit, so on the first surface mSnow is still null and
			// drawTouchPoint's try swallows the exception from the sprite step.
			drawFrame();
			mMaxX=x;
			mMaxY=y;
				try {
					// Reseeds all sprites for the new size on every surface change.
					gameInit();
				} catch (Exception e) {
				}
			
		}
		
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);

		}
		
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Marks the engine invisible so that a drawFrame call still running does not post
			// another frame.
			mVisible = false;
			mHandler.removeCallbacks(mDrawCube);
		}
		
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			mOffset = xOffset;
			drawFrame();
		}
		
		@Override
		public void onTouchEvent(MotionEvent event) {
			// Only move events record a position. Down, up and cancel all clear it, so a tap
			// without movement never counts as a touch.
			if(event.getAction()==MotionEvent.ACTION_MOVE)
			{
				mTouchX= event.getX();
				mTouchY= event.getY();	
			}
			else
			{
				mTouchX= -1;
				mTouchY= -1;
			}
			
			super.onTouchEvent(event);
		}
		
		
		/**
		 * doInBackground ignores its argument and only re-decodes diabg scaled to x by y into
		 * icon1 on a worker thread. It returns null and never publishes progress.
		 */
		class DownloadFileAsync extends AsyncTask<String, String, String> {
	        @Override
	        protected void onPreExecute() {
	             super.onPreExecute();
	        }

	        @Override
	        protected String doInBackground(String... aurl) {
	             try 
	             {
	            	 icon1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.diabg), x,y, true);
	           }

	             catch (Exception e) {}
	             return null;
	        }

	        @Override
	        protected void onProgressUpdate(String... progress) 
	       {
	             Log.d("ANDRO_ASYNC",progress[0]);
	        }

	        @Override
	        protected void onPostExecute(String unused) {
	        }
   }
		
		/**
		 * Resetting mystart hides the background in drawTouchPoint until drawCube has counted past
		 * 6 again.
		 */
		private void startDownload() {
			mystart=0;
            String url = " ";
             new DownloadFileAsync().execute(url);
           
    }
		
		void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			
			
			Canvas c = null;
			try {
				// lockCanvas can return null when the surface is not ready; nothing is drawn then,
				// but the next frame is still scheduled.
				c = holder.lockCanvas();
				if (c != null) {
					drawCube(c);
					drawTouchPoint(c);
				}
			} finally {
				// Posting in finally releases the canvas even if drawing threw.
				if (c != null) {
					holder.unlockCanvasAndPost(c);
          
				}
			}
			
			// Clearing before posting keeps exactly one pending frame, since visibility, offset
			// and surface callbacks also call drawFrame; a 52 ms delay gives about 19 frames per
			// second.
			mHandler.removeCallbacks(mDrawCube);
			if (mVisible) {
				mHandler.postDelayed(mDrawCube, 52);
			}
		}
		
		//3d cube
		
		void drawCube(Canvas c) {
			// The centre translation stays in force for drawLines and its drawTouchPoint call
			// until restore, so bitmaps drawn there are shifted by half the screen. The later
			// drawTouchPoint call in drawFrame draws unshifted.
			c.save();c.translate(mCenterX, mCenterY);
			// Draw background
			c.drawColor(Color.BLACK);

			
			long now = SystemClock.elapsedRealtime();
			// xrot grows by one radian per second, a full turn about every 6.3 s. yrot maps offset
			// 0 to 1 rad, 0.5 to 0 and 1 to -1 rad.
			float xrot = (now - mStartTime) / 1000.0f;
			float yrot = 2 * (0.5f - mOffset);
			
			
			drawLines(c);
			rotateAndProjectPoints(xrot, yrot);
			
			// count cycles 1 to 39, a and bp 0 to 2, adcount 1 to 10 and ap 1 to 6. mystart grows
			// without bound; it rises after drawLines, so on frame 7 the first drawTouchPoint sees
			// 6, the second sees 7, and the background first appears.
			count=count+1;
			if(count==40)
			{
				count=1;
			}
			a=a+1;
			if(a==3)
			{
				a=0;
			}
			bp=bp+1;
			if(bp==3)
			{
				bp=0;
			}
			adcount=adcount+1;
			if(adcount==11)
			{
				adcount=1;
			}
			mystart=mystart+1;
	           
			ap=ap+1;
			if(ap==7)
			{
				ap=1;
			}
			
			
			c.restore();
		}
		
		/**
		 * Rotates each vertex about the x axis by xrot, then about the y axis by yrot, then
		 * divides x and y by 4 - z/400 for perspective. With both angles 0, (100, 40, 0) becomes
		 * (25, 10). Results go to mRotatedPoints with z reset to 0.
		 */
		void rotateAndProjectPoints(float xrot, float yrot) {
	        int n = mOriginalPoints.length;
	        for (int i = 0; i < n; i++) {
	        	ThreeDPoint p = mOriginalPoints[i];
	        	float x = p.x;
	        	float y = p.y;
	        	float z = p.z;
	        
	        	float newy = (float) (y * Math.cos(xrot) + z * Math.sin(xrot));
	        	float newz = (float) (z * Math.cos(xrot) - y * Math.sin(xrot));
	        	
	        	float newx = (float) (x * Math.cos(yrot) + newz * Math.sin(yrot));
			newz = (float) (newz * Math.cos(yrot) - x * Math.sin(yrot));
			
	        
	        	float screenX = newx / (4 - newz / 400);
	        	float screenY = newy / (4 - newz / 400);
	        

				mRotatedPoints[i].x = screenX;
				mRotatedPoints[i].y = screenY;
			mRotatedPoints[i].z = 0;


	        }

		}
		/**
		 * Fills the canvas with bg once per model line. Color.parseColor needs a colour string
		 * such as #FF0000, so a name like back31 throws, the catch swallows it, and the black fill
		 * remains. The call to drawTouchPoint below means sprites move and draw twice per frame.
		 */
		void drawLines(Canvas c) {
	        int n = mLines.length;
	        for (int i = 0; i < n; i++) {

			try 
			{
				c.drawColor(Color.parseColor(bg));

			} catch (Exception e) {
			}	        	

	        	}
			drawTouchPoint(c);
			
		}
		
		/**
		 * The background picture, replaced by preference changes, surface changes and
		 * DownloadFileAsync.
		 */
		Bitmap icon1;
		Bitmap mBmFingerprint;
		
		/**
		 * Centres icon1 on the screen; with x = 1080 and icon1 1080 wide, centerX - halfWidth =
		 * 540 - 540 = 0.
		 */
		void drawTouchPoint(Canvas c) {
			
			if(mTouchX>0 && mTouchY>0)
			{
				x1=mTouchX;
				y1=mTouchY;				
			}
			
			int halfHeight = icon1.getHeight()/2;
			int halfWidth = icon1.getWidth()/2;
			int centerX=x/2;
			int centerY=y/2;
			
			
			try 
			{
				if (mystart > 6) {	
					c.drawBitmap(icon1, centerX - halfWidth, centerY - halfHeight, mPaint);
				}
				gameLogic();
				anicounter++;
				
				// Because drawTouchPoint runs twice per frame, rotation1 advances every four
				// frames.
				if(anicounter%8==0){
					rotation1++;
				}
				for(int i=0;i<mSnowNo;i++)
				{
					// The row comes from the sprite's imgNo and the column from rotation1 % 8.
					c.drawBitmap(mImg_leaf[mSnow[i].imgNo][rotation1 % 8], mSnow[i].x,mSnow[i].y,paint);
				}	
			} 
			catch (Exception e1) {
			}
			
			if(mTouchX>0 && mTouchY>0)
			{
				x1=mTouchX;
				y1=mTouchY;				
			}
				 
			
					try 
					{
						// isTouch is set after gameLogic has already run, so the drift uses the
						// touch state from the previous call.
						if(mTouchX>0 && mTouchY>0)
						{
							x1=mTouchX;
							y1=mTouchY;
							isTouch=true;
						}
						else
						{
							isTouch=false;
						}
					} catch (Exception e1) {
					}
			
		}
		
	
		
		Bitmap[][] mImg_leaf;
		
		int ic1,ic2,ic3,ic4,ic5,ic6,ic7,ic8,ic9,ic10,ic11,ic12;
		int ic13,ic14,ic15,ic16,ic17,ic18,ic19,ic20,ic21,ic22,ic23,ic24,ic25,ic26,ic27,ic28,ic29,ic30;
		/**
		 * Counts drawTouchPoint calls; it paces rotation1.
		 */
		int anicounter;
		
	int resetCount;
	int mTime;
	};
	
	/**
	 * A model vertex. Original points hold model coordinates, and rotated points hold projected
	 * offsets from the screen centre.
	 */
	static class ThreeDPoint {
		float x;
		float y;
		float z;
	}
	
	/**
	 * Indices into mOriginalPoints and mRotatedPoints for the two ends of a model edge.
	 */
	static class ThreeDLine {
		int startPoint;
		int endPoint;
	}
		
}
