/*
 * Loads sound clips into a SoundPool at construction and plays one by slot index, scaled to the
 * music stream volume, when Bubble.getSoundOn() allows. After cleanUp the pool and slots are gone,
 * so playSound must not be called again.
 */
package letsgo.diwalitouch;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager 
{

	  private SoundPool soundPool;
	  private int [] sm;
	  Context context;

	  public SoundManager(Context thecontext)
	  {
		  context=thecontext; 
	    // Initialize the sound pool
	    soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	    // Valid playSound indices are 0 to 8: slots 0 and 1 share the water clip, and slots 2 to 8
	    // share the bubble clip.
	    sm= new int[9];
	    sm[0]=soundPool.load(thecontext, R.raw.water018, 1);
	    sm[1]=soundPool.load(thecontext, R.raw.water018, 1);
	    sm[2]=soundPool.load(thecontext, R.raw.bubble, 1);
	    sm[3]=soundPool.load(thecontext, R.raw.bubble, 1);
	    sm[4]=soundPool.load(thecontext, R.raw.bubble, 1);
	    sm[5]=soundPool.load(thecontext, R.raw.bubble, 1);
	    sm[6]=soundPool.load(thecontext, R.raw.bubble, 1);
	    sm[7]=soundPool.load(thecontext, R.raw.bubble, 1);
	    sm[8]=soundPool.load(thecontext, R.raw.bubble, 1);
	  }
	  
	  // Play a given sound in the soundPool
	  public final void playSound(int sound) 
	  {
		 
		  if(Bubble.getSoundOn()){
		    // Play the sound with the correct volume
		    AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		    float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		    float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		    // With the stream at 5 of a maximum 15, this gives about 0.33 for both channels.
		    float volume = streamVolumeCurrent / streamVolumeMax;
		    // Plays once at normal rate with priority 1.
		    soundPool.play(sm[sound], volume, volume, 1, 0,1.0f);
		  }
	  }

	  // Release the sound pool and drop references
	  public final void cleanUp()
	  {
		   
			    sm=null;
			    context=null;
			    soundPool.release();
			    soundPool = null;
	  }
}
