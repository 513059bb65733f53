package k0;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Stand-in for the Universal Tween Engine's BaseTween under a short name: the base of the Tween
 * and Timeline wrappers, holding the engine object. r repeat, u setCallback, x start.
 */
public abstract class a_2<T> {
    protected BaseTween<?> tween;

    protected a_2(BaseTween<?> tween) {
        this.tween = tween;
    }

    @SuppressWarnings("unchecked")
    public T r(int count, float delay) {
        tween.repeat(count, delay);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T u(f_2 callback) {
        tween.setCallback(forward(callback));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T x(i_2 manager) {
        tween.start(manager);
        return (T) this;
    }

    /**
     * An engine callback that tells the given one, passing this wrapper as the source.
     */
    protected TweenCallback forward(final f_2 callback) {
        return new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                callback.a(type, a_2.this);
            }
        };
    }
}
