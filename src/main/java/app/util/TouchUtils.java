package app.util;

import com.badlogic.gdx.math.Vector2;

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
        return Vector2.dst2(x0, y0, x1, y1) <= TAP_SLOP * TAP_SLOP;
    }
}
