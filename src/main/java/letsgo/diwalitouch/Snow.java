package letsgo.diwalitouch;

/**
 * One falling sprite of SparksWallpaper: position, fall speed and picture row, set together
 * through set().
 */
public class Snow 
{
	int      x;
	float    y;
	float    vy;
	int      imgNo;

	/**
	 * Overwrites all fields in one call and applies no range checks. The horizontal speed is not
	 * kept: gameLogic moves x itself.
	 */
	void set(int _x, float _y, int _vx, float _vy, int _imgNo)
	{
		this.x = _x;
		this.y = _y;
		this.vy = _vy;
		this.imgNo = _imgNo;
	}
}
