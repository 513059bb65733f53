/*
 * Plain holder with two public fields, a BitmapFont and a Color, both null until assigned.
 */
package app.model;

public class TexturePair {
    public com.badlogic.gdx.graphics.g2d.BitmapFont normalTexture;
    public com.badlogic.gdx.graphics.Color pressedTexture;
}
