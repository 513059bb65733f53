package app.geom;

import com.badlogic.gdx.math.Rectangle;

/**
 * Rectangle helpers.
 */
public final class Geometry {
    private Geometry() {
    }

    /**
     * A rectangle at (x, y): reuse moved there, or a new empty one when reuse is null.
     */
    public static Rectangle boundsAt(float x, float y, Rectangle reuse) {
        if (reuse == null) return new Rectangle(x, y, 0, 0);
        return reuse.setPosition(x, y);
    }
}
