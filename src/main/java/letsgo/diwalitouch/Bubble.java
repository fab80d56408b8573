package letsgo.diwalitouch;

/**
 * Holds the sound switch that SoundManager reads before it plays; sound is on until it is turned
 * off.
 */
public class Bubble {
	static boolean soundOn = true;

	public static boolean getSoundOn() {
		return soundOn;
	}
}
