package k0;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

/**
 * Stand-in for the Universal Tween Engine's Timeline under a short name: G createSequence,
 * F createParallel, J push, K pushPause.
 */
public class c_2 extends a_2<c_2> {
    private c_2(Timeline timeline) {
        super(timeline);
    }

    public static c_2 G() {
        return new c_2(Timeline.createSequence());
    }

    public static c_2 F() {
        return new c_2(Timeline.createParallel());
    }

    public c_2 J(d_2 child) {
        ((Timeline) tween).push((Tween) child.tween);
        return this;
    }

    public c_2 K(float duration) {
        ((Timeline) tween).pushPause(duration);
        return this;
    }
}
