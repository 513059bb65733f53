/*
 * Holds one public Color, which each new instance creates as opaque white (1, 1, 1, 1).
 */
package app.model;

public class WhiteTint {
    public com.badlogic.gdx.graphics.Color tint = new com.badlogic.gdx.graphics.Color(1.0F, 1.0F, 1.0F, 1.0F);
}
