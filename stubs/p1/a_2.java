package p1;

/**
 * Stand-in for libGDX's Array under the short name the game calls: j add, u removeValue,
 * n contains, y shuffle.
 */
public class a_2<T> extends com.badlogic.gdx.utils.Array<T> {
    public void j(T value) {
        add(value);
    }

    public boolean u(T value, boolean identity) {
        return removeValue(value, identity);
    }

    public boolean n(T value, boolean identity) {
        return contains(value, identity);
    }

    public void y() {
        shuffle();
    }
}
