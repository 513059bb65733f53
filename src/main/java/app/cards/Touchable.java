/*
 * Point-based touch queries, implemented by Card, for dragging, tapping and hit testing.
 */
package app.cards;

public interface Touchable {
    boolean isDraggable(float x, float y);
    boolean onTap(float x, float y);
    boolean isHit(float x, float y);
}
