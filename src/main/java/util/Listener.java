package util;

/**
 * Marker for listener types.
 */
public interface Listener {
}
