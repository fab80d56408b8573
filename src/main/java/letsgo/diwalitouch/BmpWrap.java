/*
 * Pairs a bitmap with an integer id that is given at construction.
 */
package letsgo.diwalitouch;

import android.graphics.Bitmap;

class BmpWrap {
	public Bitmap bmp;
	public int id;

	BmpWrap(int id) {
		this.id = id;
	}
}
