/*
 * Keeps the virtual screen width and the letterbox rectangle set by GameListener.resize, and maps
 * raw screen coordinates relative to that rectangle.
 */
package app.screen;

public class Viewport {
    public static com.badlogic.gdx.math.Rectangle camera;
    /**
     * The static block replaces this default with screen width / height × 720, so a 1920×1080
     * screen gives 1280.
     */
    public static int width = 1280;
    private static com.badlogic.gdx.math.Vector2 tmpVector = new com.badlogic.gdx.math.Vector2();

    static {
        // Default viewport for this device.
        width = (int) (1f * com.badlogic.gdx.Gdx.graphics.getWidth() / com.badlogic.gdx.Gdx.graphics.getHeight() * 720);
    }

    /**
     * Returns the same shared vector on every call, so callers must copy it before calling again;
     * camera must be set first.
     */
    public static com.badlogic.gdx.math.Vector2 unproject(int x, int y) {
        tmpVector.set((x - camera.x) * (com.badlogic.gdx.Gdx.graphics.getWidth() / camera.getWidth()),
                (y - camera.y) * (com.badlogic.gdx.Gdx.graphics.getHeight() / camera.getHeight()));
        return tmpVector;
    }
}
