package letsgo.diwalitouch;

/**
 * Element type of DiwaliWallpaper's circles list, which uses no member of it.
 */
class MyPoint {
}
