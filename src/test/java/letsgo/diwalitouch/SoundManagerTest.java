/*
 * Checks SoundManager against Robolectric's SoundPool shadow: which clip each slot plays, at what
 * volume, that cleanUp drops the pool, and that Bubble's switch silences playback. The pool is
 * read from the private field when each test instance is built.
 */
package letsgo.diwalitouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SoundManager sounds = new SoundManager(context);
	private final SoundPool pool = ReflectionHelpers.getField(sounds, "soundPool");

	@After
	public void soundBackOn() {
		// soundOn is static, so it is set back after every test, so that one failing test cannot
		// leave the others silent.
		Bubble.soundOn = true;
	}

	@Test
	public void slotsPlayTheirClipAtTheMusicVolume() {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// The expected volume is level 5 divided by the music stream's maximum.
		float volume = 5f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		sounds.playSound(1);
		sounds.playSound(2);
		sounds.playSound(8);
		ShadowSoundPool shadow = shadowOf(pool);
		// Slot 1 plays water018, and slots 2 and 8 both play bubble, which makes two bubble
		// playbacks.
		assertEquals(1, shadow.getResourcePlaybacks(R.raw.water018).size());
		assertEquals(2, shadow.getResourcePlaybacks(R.raw.bubble).size());
		assertEquals(volume, shadow.getResourcePlaybacks(R.raw.water018).get(0).leftVolume, 1e-6);
		sounds.cleanUp();
		assertNull(ReflectionHelpers.getField(sounds, "soundPool"));
	}

	@Test
	public void nothingPlaysWhileSoundIsOff() {
		Bubble.soundOn = false;
		sounds.playSound(0);
		sounds.playSound(4);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.water018));
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.bubble));
		// Turning sound back on lets the same call play, so the switch is read on every call.
		Bubble.soundOn = true;
		sounds.playSound(4);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.bubble));
	}
}
