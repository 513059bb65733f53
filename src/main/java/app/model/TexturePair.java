package app.model;

/**
 * Both fields start null and stay so until a caller assigns them.
 */
public class TexturePair {
    public w0.b_2 normalTexture;
    public v0.b_2 pressedTexture;
}
