/*
 * Runs an Android live wallpaper whose engine repaints the screen about ten times a second with a
 * chosen background, an animated five-frame lamp and, while a finger drags, a sound, a name or a
 * picture near the finger. Settings come from a private SharedPreferences file: the engine applies
 * them once in its constructor and again on every change, turning string keys into bitmaps and a
 * background mode. Surface, offset and touch callbacks record the screen size, centre, scroll
 * offset and finger position that drawing reads. Each drawFrame call posts the next one on a
 * Handler while the wallpaper is visible, and each frame advances counters that pick the lamp
 * image, the slideshow slide and the touch image phase. A small 3D point-and-line model is also
 * read from resources and rotated and projected every frame.
 */
package letsgo.diwalitouch;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.List;
import java.util.Random;

/**
 * Each onCreateEngine call builds a fresh CubeEngine, so every engine keeps its own settings,
 * bitmaps, counters and sound player.
 */
public class DiwaliWallpaper extends WallpaperService {
	/**
	 * The engine reads all of its settings from the private preferences file with this name.
	 */
	public static final String SHARED_PREFS_NAME = "cube2settings";
	public void onCreate() {
		super.onCreate();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new CubeEngine();
	}

	/**
	 * Holds all drawing state for one wallpaper surface and also acts as its own settings
	 * listener, so settings changes write straight into the fields the frame loop reads.
	 */
	class CubeEngine extends Engine 
	implements SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Built with the no-argument constructor, so it posts frames to the looper of the thread
		 * that created the engine.
		 */
		private final Handler mHandler = new Handler();
		private final Paint mPaint = new Paint();
		private final Paint mPaint1 = new Paint();
		/**
		 * Horizontal home-screen offset from onOffsetsChanged, in the 0 to 1 range the launcher
		 * reports; drawCube turns it into the y-axis rotation.
		 */
		private float mOffset;
		/**
		 * A value of -1 in mTouchX or mTouchY means no finger is dragging; drawTouchPoint draws
		 * the touch effects only when both are 0 or more.
		 */
		private float mTouchX = -1;
		private float mTouchY = -1;
		private Paint paint = new Paint();
		private long mStartTime;
		private int maxNumber;
		private List<MyPoint> circles;
		private boolean visible = true;
		private boolean mVisible;
		/**
		 * Frame counters advanced by drawCube: count cycles the slideshow, dcount cycles the five
		 * lamp images.
		 */
		int count = 0; int dcount = 0;
		int px1 = 20; int px2 = 20; int px3 = 20; int px4 = 20; int px5 = 20;
		int py1 = 20; int py2 = 20; int py3 = 20; int py4 = 20; int py5 = 20;
		int kissPhase = 0;
		int adcount=0;
		/**
		 * Either a colour string that Color.parseColor accepts or a keyword such as "random" or
		 * "back31"; the drawing code tries both readings.
		 */
		String bg = "#FF0000";
		/**
		 * Picks the touch effect: "lipsch" values draw iconch or iconchb, "lips1", "lips27" and
		 * "lips24" draw the name and, for "lips24", an image.
		 */
		String kiss = "lips12";
		String ownkis = "no";
		String ownkis1 = "no";
		String ownkis2 = "no";
		String ownkis3 = "no";
		/**
		 * Touch sound key: "kiss1" to "kiss4" pick a clip and any other value, such as "Mute",
		 * plays nothing.
		 */
		String sound = "kiss";
		/**
		 * Text drawn near the finger for the name effects, taken from the "name" setting.
		 */
		String Dear ="Dear";
		Random rand=new Random(); 

		/**
		 * Background used during a drag when bg is "random"; drawTouchPoint replaces it with a
		 * copy scaled to the surface on each such frame.
		 */
		Bitmap icong = BitmapFactory.decodeResource(getResources(),
				R.drawable.n1);
		Bitmap icon1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.n1);
		/**
		 * The five slideshow bitmaps all start as the same unscaled n1 image and only get their
		 * own images when the background is "random" or "back317".
		 */
		Bitmap back1 = icon1;
		Bitmap back2 = icon1;
		Bitmap back3 = icon1;
		Bitmap back4 = icon1;
		Bitmap back5 = icon1;
		Bitmap icond1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.deepam2d1);
		Bitmap icond2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.deepam2d2);
		
		Bitmap icond3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.deepam2d3);
		Bitmap icond4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.deepam2d4);
		Bitmap icond5 = BitmapFactory.decodeResource(getResources(),
				R.drawable.deepam2d5);
		Bitmap p1 = BitmapFactory.decodeResource(getResources(), R.drawable.p1);
		Bitmap p2 = BitmapFactory.decodeResource(getResources(), R.drawable.p2);
		Bitmap p4 = BitmapFactory.decodeResource(getResources(), R.drawable.p4);
		Bitmap p5 = BitmapFactory.decodeResource(getResources(), R.drawable.p5);
		Bitmap p3 = BitmapFactory.decodeResource(getResources(), R.drawable.p3);
		/**
		 * Touch image for the "lipsch" effects; it stays je10 unless the setting names lipsch1 to
		 * lipsch10.
		 */
		Bitmap iconch = BitmapFactory.decodeResource(getResources(),
				R.drawable.je10);
		Bitmap iconchb = BitmapFactory.decodeResource(getResources(),
				R.drawable.je10);
		/**
		 * Holds the one clip that may be playing; it is replaced only after the previous clip
		 * stops, and onDestroy releases it.
		 */
		MediaPlayer player;
		private SharedPreferences mPrefs;
		/**
		 * Field initializers have already decoded the default bitmaps when this runs, so the
		 * settings applied below can replace them; x and y are still zero here, so sizing the
		 * background is left to the per-frame rescaling in drawTouchPoint.
		 */
		CubeEngine() {
			  
			final Paint paint = mPaint;
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(2);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.STROKE);
			// mStartTime is the zero point for the time-based x-axis rotation in drawCube.
			mStartTime = SystemClock.elapsedRealtime(); mPrefs = DiwaliWallpaper.this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
			// Registering first and then calling the listener with a null key applies every
			// current setting once, since the listener ignores the key and rereads all of them.
			mPrefs.registerOnSharedPreferenceChangeListener(this);  onSharedPreferenceChanged(mPrefs, null);
			maxNumber = 4;
		}

		/**
		 * Rereads all five settings on every call, whichever key changed; a missing setting takes
		 * the default given here and an empty string keeps the field's previous value, so an empty
		 * name keeps the prior text.
		 */
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {String shape = prefs.getString("cube2_shape", "lipsch8");
			String background = prefs.getString("set_background", "random");
			String soundkiss = prefs.getString("set_sound", "Mute");
			String ownshape=prefs.getString("ownkiss", "cube");
			String name=prefs.getString("name", "Darling");
			if(background.length()>0){bg = background;}if(soundkiss.length()>0){sound = soundkiss;}
			if(shape.length()>0) kiss = shape; if(ownshape.length()>0) ownkis = ownshape;
			if(name.length()>0) Dear = name;
			// Only lipsch1 to lipsch10 load a new image, from je1 to je10; lipsch11 to lipsch31
			// pass the drawing test but keep whatever iconch already held. Each call decodes
			// iconch and iconchb separately from the same resource.
			try{if(kiss.equals("lipsch1")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je1); iconchb = BitmapFactory.decodeResource(getResources(), R.drawable.je1);} }catch(Exception e){}
			try{if(kiss.equals("lipsch2")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je2); iconchb = BitmapFactory.decodeResource(getResources(), R.drawable.je2);} }catch(Exception e){}
			try{if(kiss.equals("lipsch4")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je4); iconchb = BitmapFactory.decodeResource(getResources(), R.drawable.je4);} }catch(Exception e){}
			try{if(kiss.equals("lipsch5")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je5); iconchb = BitmapFactory.decodeResource(getResources(), R.drawable.je5);} }catch(Exception e){}
			try{if(kiss.equals("lipsch6")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je6); iconchb = BitmapFactory.decodeResource(getResources(), R.drawable.je6);} }catch(Exception e){}
			try{if(kiss.equals("lipsch7")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je7); iconchb = BitmapFactory.decodeResource(getResources(), R.drawable.je7);} }catch(Exception e){}
			try{if(kiss.equals("lipsch8")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je8); iconchb = BitmapFactory.decodeResource(getResources(), R.drawable.je8);} }catch(Exception e){}
			try{if(kiss.equals("lipsch9")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je9); iconchb = BitmapFactory.decodeResource(getResources(), R.drawable.je9);} }catch(Exception e){}
			try{if(kiss.equals("lipsch10")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je10); iconchb = BitmapFactory.decodeResource(getResources(), R.drawable.je10);} }catch(Exception e){}
			try{if(kiss.equals("lipsch3")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je3); iconchb = BitmapFactory.decodeResource(getResources(), R.drawable.je3); }}catch(Exception e){}
			try{if(kiss.equals("lipsch4")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je4);}}catch(Exception e){}
			try{if(kiss.equals("lipsch5")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je5);}}catch(Exception e){}
			try{if(kiss.equals("lipsch6")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je6);}}catch(Exception e){}
			try{if(kiss.equals("lipsch7")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je7);}}catch(Exception e){}
			try{if(kiss.equals("lipsch8")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je8); }}catch(Exception e){}
			try{if(kiss.equals("lipsch9")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je9);}}catch(Exception e){}
			try{if(kiss.equals("lipsch10")){ iconch = BitmapFactory.decodeResource(getResources(), R.drawable.je10); }}catch(Exception e){}
			// Keys back31 to back316 load n1 to n16 into icon1 and scale it to the surface size; 4
			// * x / 4 is just x, so a 1080 by 1920 surface gives a 1080 by 1920 bitmap. A failing
			// step skips the rest of this block, but readModel below still runs.
			try{if(bg.length()>0 ){
				if(bg.equals("back31")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n1);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4,4 * y / 4,true);}
				if(bg.equals("back32")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n2);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				
				if(bg.equals("back33")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n3);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back34")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n4);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back35")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n5);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back36")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n6);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back37")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n7);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back38")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n8);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back39")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n9);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back310")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n10);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				
				if(bg.equals("back311")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n11);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back312")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n12);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				
				if(bg.equals("back313")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n13);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back314")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n14);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back315")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n15);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				if(bg.equals("back316")){
					icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.n16);
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4, 4 * y / 4,true);}
				// The slideshow uses n1, n13, n3, n4 and n5 as slides one to five, in that order.
				if(bg.equals("random") || bg.equals("back317")){
					back1 = BitmapFactory.decodeResource(getResources(), R.drawable.n1);
				    back2 = BitmapFactory.decodeResource(getResources(), R.drawable.n13);
					 back3 = BitmapFactory.decodeResource(getResources(), R.drawable.n3);
					 back4 = BitmapFactory.decodeResource(getResources(), R.drawable.n4);
					 back5 = BitmapFactory.decodeResource(getResources(), R.drawable.n5);
					 // After the five slides are loaded, "back317" is rewritten to "random", so
					 // every later draw takes the random-slideshow branch, even when the scaling
					 // below fails because the surface size is not known yet.
					 if(bg.equals("back317")){
							bg = "random";
						}
					 back1 = Bitmap.createScaledBitmap(back1, 4 * x / 4, 4 * y / 4,true);
					 back2 = Bitmap.createScaledBitmap(back2, 4 * x / 4, 4 * y / 4,true);
					 back3 = Bitmap.createScaledBitmap(back3, 4 * x / 4,4 * y / 4,true);
					 back4 = Bitmap.createScaledBitmap(back4, 4 * x / 4,4 * y / 4,true);
					 back5 = Bitmap.createScaledBitmap(back5, 4 * x / 4,4 * y / 4,true);
				}
			}}catch(Exception e){}
			// The model arrays are rebuilt from resources on every settings change.
			readModel("cube");
		}

		private int width;
		int height;
		/**
		 * Builds the model from two string-array resources found by name, prefix + "points" and
		 * prefix + "lines", and allocates mRotatedPoints with the same length as mOriginalPoints,
		 * which rotateAndProjectPoints relies on.
		 */
		private void readModel(String prefix) {
			int pid = getResources().getIdentifier(prefix + "points", "array", getPackageName());
			int lid = getResources().getIdentifier(prefix + "lines", "array", getPackageName());

			// getIdentifier returns 0 when no such array exists, and getStringArray then throws
			// Resources.NotFoundException, which this method does not catch.
			String[] pointStrings = getResources().getStringArray(pid);
			int numpoints = pointStrings.length;
			mOriginalPoints = new ThreeDPoint[numpoints];
			mRotatedPoints = new ThreeDPoint[numpoints];

			for (int i = 0; i < numpoints; i++) {
				mOriginalPoints[i] = new ThreeDPoint();
				mRotatedPoints[i] = new ThreeDPoint();
				// Each point string is three numbers separated by single spaces, such as "10 -10
				// 10"; a doubled space gives an empty token and Float.valueOf throws
				// NumberFormatException.
				String[] coord = pointStrings[i].split(" ");
				mOriginalPoints[i].x = Float.valueOf(coord[0]).floatValue();
				mOriginalPoints[i].y = Float.valueOf(coord[1]).floatValue();
				mOriginalPoints[i].z = Float.valueOf(coord[2]).floatValue();
			}

			String[] lineStrings = getResources().getStringArray(lid);
			int numlines = lineStrings.length;
			mLines = new ThreeDLine[numlines];

			for (int i = 0; i < numlines; i++) {
				mLines[i] = new ThreeDLine();
				// Each line string is two point indices, such as "0 1"; they are not checked
				// against the length of mOriginalPoints.
				String[] idx = lineStrings[i].split(" ");
				mLines[i].startPoint = Integer.valueOf(idx[0]).intValue();
				mLines[i].endPoint = Integer.valueOf(idx[1]).intValue();
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Without this the engine receives no onTouchEvent calls and the drag effects never
			// start.
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Drops any queued frame so no drawing is attempted after the engine is gone, stops
			// listening to the settings and frees the last sound player.
			mHandler.removeCallbacks(mDrawCube);
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
			if (player != null) player.release();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// mVisible decides whether drawFrame schedules another frame; becoming visible
			// restarts the loop with an immediate frame.
			mVisible = visible;
			if (visible) {
				drawFrame();
			} else {
				// Hiding drops the queued frame, and because mVisible is now false no new one is
				// posted.
				mHandler.removeCallbacks(mDrawCube);
			}
		}

		
		
		int x; int y;
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// The centre is where drawCube moves the canvas origin before drawing.
			mCenterX = width / 2.0f;
			// x and y are the surface size that every createScaledBitmap call and every centring
			// step uses.
			mCenterY = height / 2.0f; x = width; y = height;
			drawFrame();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing mVisible as well as the queued frame stops any drawFrame that runs later
			// from posting a new one.
			mVisible = false;
			mHandler.removeCallbacks(mDrawCube);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			// Redraws right away so the y-axis rotation follows the scroll without waiting for the
			// next queued frame.
			mOffset = xOffset;
			drawFrame();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Only ACTION_MOVE records a position; down, up and any other action reset it to -1,
			// so a tap with no movement plays no sound and draws nothing, and lifting the finger
			// ends the effect.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				mTouchX = event.getX();
				mTouchY = event.getY();

			} else {
				mTouchX = -1;
				mTouchY = -1;
			}

			super.onTouchEvent(event);
		}

		/**
		 * Posted by drawFrame to draw the next frame; the same instance is what every
		 * removeCallbacks call cancels.
		 */
		private final Runnable mDrawCube = new Runnable() {
			public void run() {
				drawFrame();
			}
		};

		private float mCenterX;

		private float mCenterY;

		/**
		 * Draws one frame, then schedules the next 100 ms later, giving about ten frames a second
		 * while visible.
		 */
		void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();

			Canvas c = null;
			try {
				c = holder.lockCanvas();
				// lockCanvas gives null when the surface is not ready, and then the frame is
				// skipped but the next one is still scheduled.
				if (c != null) {
					// drawCube already calls drawTouchPoint on a canvas moved to the centre; the
					// second call here uses the unmoved canvas and paints over the first wherever
					// it fills the background.
					drawCube(c);
					drawTouchPoint(c);
				}
			} finally {
				// The canvas is posted only if it was locked, and the finally block posts it even
				// if drawing throws.
				if (c != null)	holder.unlockCanvasAndPost(c);
			}
			// Removing before posting keeps at most one queued frame, even though callbacks other
			// than the Runnable also call drawFrame.
			mHandler.removeCallbacks(mDrawCube);	if (mVisible) {mHandler.postDelayed(mDrawCube, 100 );}}

		/*
		 * Draw one frame of the animation and advance the frame counters.
		 * This method gets called repeatedly by posting a delayed Runnable.
		 */

		void drawCube(Canvas canvas) {
			// save and restore wrap the move to the centre, so the second drawTouchPoint call in
			// drawFrame draws with the origin back at the top left.
			canvas.save();
			canvas.translate(mCenterX, mCenterY); canvas.drawColor(Color.BLACK);
			final long now = SystemClock.elapsedRealtime();
			// Seconds since the engine was created, used as radians, so the x-axis rotation makes
			// one turn about every 6.3 seconds.
			float xrot = ((float)(now - mStartTime)) /1000;

			// Offset 0 gives 1 radian, offset 0.5 gives 0 and offset 1 gives -1, so scrolling
			// across the home screens turns the model about the y axis.
			float yrot = (0.5f - mOffset) * 2.0f;
			// drawLines, and through it drawTouchPoint, runs before the counters move. dcount
			// cycles 1 to 5, and count is reset to 1 as soon as it reaches 25, so drawing sees
			// count from 1 to 24.
			drawLines(canvas); rotateAndProjectPoints(xrot, yrot); dcount++;if(dcount == 6){dcount=1;}count++;if(count==25){count=1;} kissPhase++;
			// kissPhase cycles 0, 1, 2, so the name or image tied to one phase shows on one frame
			// in three, and adcount cycles 1 to 29.
			if(kissPhase == 3) {kissPhase=0;}adcount++; if(adcount == 30) {adcount=1;}
			canvas.restore();
		}

		

		
		/**
		 * Rotates each model point about the x axis by xrot, then about the y axis by yrot, then
		 * applies a perspective divide, writing the 2D result into the matching slot of
		 * mRotatedPoints.
		 */
		void rotateAndProjectPoints(float xrot, float yrot) {
			int np = mOriginalPoints.length;
			for (int i = 0; i < np; i++) {
				ThreeDPoint pt = mOriginalPoints[i];
				float x = pt.x;
				float y = pt.y;
				float z = pt.z;
				// Rotation about the x axis leaves x alone and mixes y with z.
				float newy = (float) (Math.cos(xrot) * y + Math.sin(xrot) * z);
				float newz = (float) (Math.cos(xrot) * z - Math.sin(xrot) * y);
				// Rotation about the y axis mixes x with the z just produced by the x rotation, so
				// the order of the two rotations matters.
				float newx = (float) (Math.cos(yrot) * x + Math.sin(yrot) * newz);
				newz = (float) (Math.cos(yrot) * newz - Math.sin(yrot) * x);
				// Perspective divide: a point at x 100 with depth 0 lands at 25, and at depth 400
				// the divisor is 3, giving about 33; the divisor reaches zero at a rotated depth
				// of 1600.
				float screenX = newx / (4.0f - (newz / 400.0f));
				float screenY = newy / (4.0f - (newz / 400.0f));
				mRotatedPoints[i].x = screenX;
				mRotatedPoints[i].y = screenY;
				// Projected points are flat, so z is set to zero.
				mRotatedPoints[i].z = 0.0f;
			}
		}

		/**
		 * Fills the canvas with bg once per model line, then draws the touch layer; a fill covers
		 * the whole clip whatever the translation, so repeating it changes nothing visible.
		 */
		void drawLines(Canvas canvas) {
			int numlines = mLines.length;
			for (int i = 0; i < numlines; i++) {
				try {
				if (bg.length() > 0) {
					
					// Keyword values such as "random" or "back31" make parseColor throw, and the
					// catch skips the fill.
					canvas.drawColor(Color.parseColor(bg));
				}
			} catch (Exception e) {}
				
			}drawTouchPoint(canvas);
		}

		/*
		 * Draw the background, plus the touch sound and image while the user
		 * drags, and the animated lamp.
		 */

		void drawTouchPoint(Canvas canvas) {
			// The drag branch draws the touch effects over the background; the else branch further
			// down draws the idle background and slideshow.
			if ((mTouchX >= 0) && (mTouchY >= 0)) {
				// kiss1 and kiss3 play clip "one", kiss2 and kiss4 play clip "two".
				if (sound.equals("kiss1")) {
					if (player != null) {
						// A new clip starts only once the last one has finished, so a long drag
						// plays the clip back to back rather than layering copies; the old player
						// is released before it is replaced.
						if (!player.isPlaying()) {
							try {
								player.stop();
							} catch (Exception e) {
							}
							player.release();
							player = MediaPlayer.create(DiwaliWallpaper.this,
									R.raw.one);
							player.start();
						}
					} else {
						player = MediaPlayer.create(DiwaliWallpaper.this,
								R.raw.one);
						player.start();
					}
				}
				if (sound.equals("kiss2")) {
					if (player != null) {
						if (!player.isPlaying()) {
							try {
								player.stop();
							} catch (Exception e) {
							}
							player.release();
							player = MediaPlayer.create(DiwaliWallpaper.this,
									R.raw.two);
							player.start();
						}
					} else {
						player = MediaPlayer.create(DiwaliWallpaper.this,
								R.raw.two);
						player.start();
					}
				}
				if (sound.equals("kiss3")) {
					if (player != null) {
						if (!player.isPlaying()) {
							try {
								player.stop();
							} catch (Exception e) {
							}
							player.release();
							player = MediaPlayer.create(DiwaliWallpaper.this,
									R.raw.one);
							player.start();
						}
					} else {
						player = MediaPlayer.create(DiwaliWallpaper.this,
								R.raw.one);
						player.start();
					}
				}
				if (sound.equals("kiss4")) {
					if (player != null) {
						if (!player.isPlaying()) {
							try {
								player.stop();
							} catch (Exception e) {
							}
							player.release();
							player = MediaPlayer.create(DiwaliWallpaper.this,
									R.raw.two);
							player.start();
						}
					} else {
						player = MediaPlayer.create(DiwaliWallpaper.this,
								R.raw.two);
						player.start();
					}
				}
				if (sound.equals("Mute")) {

				}

				// Image backgrounds: icon1 is scaled to the surface, so the centring offsets come
				// to zero; on a 1080 wide surface width is 540 and centerx is 540, giving a left
				// edge of 0.
				if (bg.equals("back21") || bg.equals("back22")
						|| bg.equals("back23") || bg.equals("back24")
						|| bg.equals("back31") || bg.equals("back32") || bg.equals("back33")|| bg.equals("back9") || bg.equals("back1") || bg.equals("back2")||bg.equals("back3")
						 || bg.equals("back34") || bg.equals("back35") || bg.equals("back36") || bg.equals("back37") || bg.equals("back8") || bg.equals("back38") || bg.equals("back9")|| bg.equals("back39") || bg.equals("back10") || bg.equals("back310")|| bg.equals("back311") || bg.equals("back321")|| bg.equals("back312") || bg.equals("back313")|| bg.equals("back314")|| bg.equals("back315")|| bg.equals("back316")|| bg.equals("back318") || bg.equals("back319")|| bg.equals("back320") || bg.equals("back331")|| bg.equals("back332") || bg.equals("back333")|| bg.equals("back334")|| bg.equals("back335")|| bg.equals("back336")|| bg.equals("back337") || bg.equals("back338")|| bg.equals("back339") || bg.equals("back340") || bg.equals("back341") || bg.equals("back342")|| bg.equals("back322") || bg.equals("back323") || bg.equals("back324")|| bg.equals("back325")|| bg.equals("back326")|| bg.equals("back327")|| bg.equals("back328")|| bg.equals("back329")|| bg.equals("back330")) {
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4,
							4 * y / 4, true);
					int height1 = icon1.getHeight();
					int height = height1 / 2;
					int width1 = icon1.getWidth();
					int width = width1 / 2;
					int centerx = x / 2;
					int centery = y / 2;
					canvas.drawBitmap(icon1, centerx - width, centery - height,
							mPaint);
				}  else if (bg.equals("random") || bg.equals("back317")) {
					// During a drag the "random" background shows the single icong image instead
					// of the slideshow.
					icong = Bitmap.createScaledBitmap(icong, 4 * x / 4,
							4 * y / 4, true);
					canvas.drawBitmap(icong, 0, 0, mPaint);
				} else {
					// Any other value is tried as a colour, and a value that does not parse leaves
					// the canvas as it was.
					try {
						canvas.drawColor((Color.parseColor(bg)));
					} catch (Exception e) {
					}

				}
				// The name is drawn in red 30 px text 30 px right of and 80 px above the finger.
				if (kiss.equals("lips1") && kissPhase == 1) {
					final Paint lpaint = new Paint();
					lpaint.setColor(Color.RED);
					lpaint.setTextSize(30);
					canvas.drawText(Dear, mTouchX + 30, mTouchY - 80, lpaint);
				}
				if (kiss.equals("lips27") && kissPhase == 1) {
					final Paint lpaint = new Paint();
					lpaint.setColor(Color.RED);
					lpaint.setTextSize(30);
					canvas.drawText(Dear, mTouchX + 30, mTouchY - 80, lpaint);
				}
				 
				// iconch and iconchb are decoded from the same resource, so both phases show the
				// same image.
				if (kiss.equals("lipsch1")|| kiss.equals("lipsch2") || kiss.equals("lipsch3")
						|| kiss.equals("lipsch4") || kiss.equals("lipsch5")
						|| kiss.equals("lipsch6") || kiss.equals("lipsch7")
						|| kiss.equals("lipsch8") || kiss.equals("lipsch9")
						|| kiss.equals("lipsch10") || kiss.equals("lipsch11")
						|| kiss.equals("lipsch12") || kiss.equals("lipsch13")
						|| kiss.equals("lipsch14") || kiss.equals("lipsch15")
						|| kiss.equals("lipsch16") || kiss.equals("lipsch17")
						|| kiss.equals("lipsch18") || kiss.equals("lipsch19")
						|| kiss.equals("lipsch20") || kiss.equals("lipsch21")
						|| kiss.equals("lipsch22") || kiss.equals("lipsch23")
						|| kiss.equals("lipsch24") || kiss.equals("lipsch25")
						|| kiss.equals("lipsch26") || kiss.equals("lipsch27")
						|| kiss.equals("lipsch28") || kiss.equals("lipsch29")
						|| kiss.equals("lipsch30") || kiss.equals("lipsch31")) {
					// The image is centred across the finger and raised by three quarters of its
					// height: a 200 by 200 image with the finger at 500, 800 is drawn from 400,
					// 650.
					int widthi = iconch.getWidth() / 2;
					int heighti = 3 * iconch.getHeight() / 4;

					if (kissPhase == 1) {
						canvas.drawBitmap(iconch, mTouchX - widthi, mTouchY
								- heighti, mPaint);
					}else {
						canvas.drawBitmap(iconchb, mTouchX - widthi, mTouchY
								- heighti, mPaint);
					}
	
				}
				if (kiss.equals("lips24")) {
					// kissPhase runs 0..2: the name shows at 1 and the own image at 0.
					if (kissPhase == 1) {
						final Paint lpaint = new Paint();
						lpaint.setColor(Color.RED);
						lpaint.setTextSize(30);
						canvas.drawText(Dear, mTouchX + 30, mTouchY - 80, lpaint);
					}

					else if (kissPhase == 2) {
					} else if (kissPhase == 3) {
					} else if (kissPhase == 4) {
					} else if (kissPhase == 5) {
					} else if (kissPhase == 0) {
						// ownkis is a file path only when longer than four characters; the default
						// "cube" has four, so the bundled icon is drawn instead.
						if (ownkis.length() > 4) {
							try {
								// decodeFile gives null for a file it cannot read, so getHeight
								// throws and the catch leaves this frame without the image.
								Bitmap icon = BitmapFactory.decodeFile(ownkis);
								canvas.drawBitmap(icon, mTouchX + 20, mTouchY
										- icon.getHeight(), mPaint);

							} catch (Exception e) {
							}
						} else {
							final Bitmap icon = BitmapFactory.decodeResource(
									getResources(), R.drawable.icon);
							icon.setDensity(5);
							canvas.drawBitmap(icon, (mTouchX) + 20, (mTouchY)
									- icon.getHeight(), mPaint);
						}

					}

				}
				
			}
			
			else {
				
				// With no drag the background is filled with bg as a colour; a keyword fails to
				// parse and gets a yellow fill instead, which any image drawn below then covers.
				try {
					if (bg.length() > 0) {
						canvas.drawColor(Color.parseColor(bg));
					}
				} catch (Exception e) {
					canvas.drawColor(Color.parseColor("#FDD017"));
				}
				// The slideshow shows each slide for five frames of count; "back322" also lands
				// here, and unless a "random" setting loaded the slides earlier, all five still
				// hold the n1 image.
				if (bg.equals("random") || bg.equals("back322")) {
					if (count == 1 || count == 2 || count == 3 || count == 4
							|| count == 5) {
						back1 = Bitmap.createScaledBitmap(back1, 4 * x / 4,
								4 * y / 4, true);
						int height1 = back1.getHeight();
						int height = height1 / 2;
						int width1 = back1.getWidth();
						int width = width1 / 2;
						int centerx = x / 2;
						int centery = y / 2;
						canvas.drawBitmap(back1, centerx - width, centery
								- height, mPaint);
					}
					if (count == 6 || count == 7 || count == 8 || count == 9
							|| count == 10) {
						back2 = Bitmap.createScaledBitmap(back2, 4 * x / 4,
								4 * y / 4, true);
						int height1 = back2.getHeight();
						int height = height1 / 2;
						int width1 = back2.getWidth();
						int width = width1 / 2;
						int centerx = x / 2;
						int centery = y / 2;
						canvas.drawBitmap(back2, centerx - width, centery
								- height, mPaint);
					}
					if (count == 11 || count == 12 || count == 13 || count == 14
							|| count == 15) {
						back3 = Bitmap.createScaledBitmap(back3, 4 * x / 4,
								4 * y / 4, true);
						int height1 = back3.getHeight();
						int height = height1 / 2;
						int width1 = back3.getWidth();
						int width = width1 / 2;
						int centerx = x / 2;
						int centery = y / 2;
						canvas.drawBitmap(back3, centerx - width, centery
								- height, mPaint);
					}
					if (count == 16 || count == 17 || count == 18 || count == 19
							|| count == 20) {
						// The size of back1 is used for the offsets here, which matches back4
						// because both are scaled to the surface size.
						back4 = Bitmap.createScaledBitmap(back4, 4 * x / 4,
								4 * y / 4, true);
						int height1 = back1.getHeight();
						int height = height1 / 2;
						int width1 = back1.getWidth();
						int width = width1 / 2;
						int centerx = x / 2;
						int centery = y / 2;
						canvas.drawBitmap(back4, centerx - width, centery
								- height, mPaint);
					}
					if (count == 21 || count == 22 || count == 23 || count == 24
							|| count == 25) {
						// count is never 25 when drawing, so this slide stays up for four frames
						// instead of five.
						back5 = Bitmap.createScaledBitmap(back5, 4 * x / 4,
								4 * y / 4, true);
						int height1 = back5.getHeight();
						int height = height1 / 2;
						int width1 = back5.getWidth();
						int width = width1 / 2;
						int centerx = x / 2;
						int centery = y / 2;
						canvas.drawBitmap(back5, centerx - width, centery
								- height, mPaint);
					}

				}  else if (bg.equals("back21") || bg.equals("back22")
						|| bg.equals("back23") || bg.equals("back24")
						|| bg.equals("back31") || bg.equals("back32") || bg.equals("back33")|| bg.equals("back9") || bg.equals("back1") || bg.equals("back2")||bg.equals("back3")
						 || bg.equals("back34") || bg.equals("back35") || bg.equals("back36") || bg.equals("back37") || bg.equals("back8") || bg.equals("back38") || bg.equals("back9")|| bg.equals("back39") || bg.equals("back10") || bg.equals("back310")|| bg.equals("back311") || bg.equals("back321")|| bg.equals("back312") || bg.equals("back313")|| bg.equals("back314")|| bg.equals("back315")|| bg.equals("back316")|| bg.equals("back318") || bg.equals("back319")|| bg.equals("back320") || bg.equals("back331")|| bg.equals("back332") || bg.equals("back333")|| bg.equals("back334")|| bg.equals("back335")|| bg.equals("back336")|| bg.equals("back337") || bg.equals("back338")|| bg.equals("back339") || bg.equals("back340") || bg.equals("back341") || bg.equals("back342")|| bg.equals("back322") || bg.equals("back323") || bg.equals("back324")|| bg.equals("back325")|| bg.equals("back326")|| bg.equals("back327")|| bg.equals("back328")|| bg.equals("back329")|| bg.equals("back330")) {
					// Image backgrounds when idle, drawn the same way as in the drag branch; icon1
					// is rescaled every frame so it follows the current surface size.
					icon1 = Bitmap.createScaledBitmap(icon1, 4 * x / 4,4 * y / 4, true);
					int height1 = icon1.getHeight(); int height = height1 / 2; int width1 = icon1.getWidth();
					int width = width1 / 2; int centerx = x / 2; int centery = y / 2;canvas.drawBitmap(icon1, centerx - width, centery - height, mPaint);
				} else {
					// Values that are neither keywords nor colours leave the yellow or earlier
					// fill in place.
					try {
						canvas.drawColor((Color.parseColor(bg)));
					} catch (Exception e) {
					}
				}

			}
				// The lamp cycles through five images, one per frame, and draws nothing while
				// dcount is still 0 on the very first frame. Its -18, -10 position is relative to
				// the current origin, so the first call puts it near the centre and the second
				// near the top left.
				if (dcount == 1) {
				canvas.drawBitmap(icond1, -18, -10, mPaint);

			}
			if (dcount == 2) {
				canvas.drawBitmap(icond2, -18, -10, mPaint);

				
			}
			if (dcount == 3) {
				canvas.drawBitmap(icond3, -18, -10, mPaint);

			}
			if (dcount == 4) {
				canvas.drawBitmap(icond4, -18, -10, mPaint);

			}
			if (dcount == 5) {
				canvas.drawBitmap(icond5, -18, -10, mPaint);

			}
			mPaint1.setAlpha(150);
			
		}

		/**
		 * Filled by readModel: mLines holds index pairs into mOriginalPoints, and mRotatedPoints
		 * holds the projected copy of each point.
		 */
		ThreeDLine[] mLines;
		ThreeDPoint[] mOriginalPoints;
		ThreeDPoint[] mRotatedPoints;

	}

	/**
	 * A model vertex, or after projection a screen position with z set to zero.
	 */
	static class ThreeDPoint {
		float x;
		float y;
		float z;
	}

	/**
	 * A model edge given as two indices into the point arrays.
	 */
	static class ThreeDLine {
		int startPoint;
		int endPoint;
	}
}
