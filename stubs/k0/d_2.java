package k0;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

/**
 * Stand-in for the Universal Tween Engine's Tween under a short name: E call, Q to, O and N
 * target, F ease.
 */
public class d_2 extends a_2<d_2> {
    private d_2(Tween tween) {
        super(tween);
    }

    public static d_2 E(f_2 callback) {
        d_2 call = new d_2(null);
        call.tween = Tween.call(call.forward(callback));
        return call;
    }

    public static d_2 Q(Object target, int type, float duration) {
        return new d_2(Tween.to(target, type, duration));
    }

    public d_2 O(float a, float b) {
        ((Tween) tween).target(a, b);
        return this;
    }

    public d_2 N(float a) {
        ((Tween) tween).target(a);
        return this;
    }

    public d_2 F(TweenEquation equation) {
        ((Tween) tween).ease(equation);
        return this;
    }
}
