package app.screen;

public class Viewport {
    public static j1.i_2 camera;
    /**
     * The static block replaces this with 720 scaled to the screen's aspect: 1920x1080 gives 1280.
     */
    public static int width = 1280;
    private static j1.j_2 tmpVector = new j1.j_2();

    static {
        // Default viewport for this device.
        width = (int) (1f * n0.h_2.b.getWidth() / n0.h_2.b.getHeight() * 720);
    }

    public static j1.j_2 unproject(int x, int y) {
        tmpVector.b((x - camera.e) * (n0.h_2.b.getWidth() / camera.b()),
                (y - camera.f) * (n0.h_2.b.getHeight() / camera.a()));
        // The shared vector is returned, so each call overwrites the last result.
        return tmpVector;
    }
}
