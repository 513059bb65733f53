package util;

import com.badlogic.gdx.utils.Array;

/**
 * libGDX's ordered, resizable array under the name the game's bookkeeping uses.
 */
public class ObjectArray<T> extends Array<T> {
}
