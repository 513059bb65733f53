package app.util;

/**
 * Touch helpers.
 */
public final class TouchUtils {
    /**
     * How far, in world units, a finger may move between down and up for the touch to still count
     * as a tap.
     */
    private static final float TAP_SLOP = 20f;

    private TouchUtils() {
    }

    public static boolean isWithinTapDistance(float x0, float y0, float x1, float y1) {
        float dx = x1 - x0, dy = y1 - y0;
        return dx * dx + dy * dy <= TAP_SLOP * TAP_SLOP;
    }
}
