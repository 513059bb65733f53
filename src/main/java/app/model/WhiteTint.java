package app.model;

public class WhiteTint {
    /**
     * All four components start at 1.0, and each instance gets its own object.
     */
    public v0.b_2 tint = new v0.b_2(1.0F, 1.0F, 1.0F, 1.0F);
}
