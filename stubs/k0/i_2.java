package k0;

import aurelienribon.tweenengine.TweenManager;

/**
 * Stand-in for the Universal Tween Engine's TweenManager under a short name: c update, b killAll.
 */
public class i_2 extends TweenManager {
    public void c(float delta) {
        update(delta);
    }

    public void b() {
        killAll();
    }
}
