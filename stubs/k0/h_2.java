package k0;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Quad;

/**
 * Stand-in for the Universal Tween Engine's easing equations under short names.
 */
public final class h_2 {
    public static final TweenEquation e = Quad.IN;
    public static final TweenEquation f = Quad.OUT;
    public static final TweenEquation s = Cubic.OUT;
    public static final TweenEquation x = Back.OUT;

    private h_2() {
    }
}
