package k0;

/**
 * Stand-in for the Universal Tween Engine's TweenCallback under a short name; the source is the
 * wrapper the callback was set on.
 */
public interface f_2 {
    void a(int type, a_2<?> source);
}
