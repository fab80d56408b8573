/*
 * Holds the ints x, y and vx, which set assigns together in one call.
 */
package letsgo.diwalitouch;

public class BG 
{
	int      x;
    int      y;
    int      vx;

    
	void set(int _x, int _y, int _vx)
	{
		this.x = _x;
        this.y = _y;
        this.vx = _vx;
	}
}
