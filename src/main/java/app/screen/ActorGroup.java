package app.screen;

import app.cards.Touchable;

/**
 * Asks children in the order they were added; the first child that reports a hit or tap ends the
 * search.
 */
public class ActorGroup  extends u3.d_2 implements Touchable {
    /**
     * Starts false; InputScene sets it when pushing, dismissing or removing the group.
     */
    private boolean visible;
    private u3.g_2 background = new u3.g_2();
    private p1.a_2<u3.a_2> children = new p1.a_2<>();

    public void addChild(u3.a_2 actor) {
        if (children.n(actor, true))
            return;

        children.j(actor);
    }

    @Override
    public boolean isHit(float mouseX, float mouseY) {
        for (u3.a_2 child : children) {
            if (child.n(mouseX, mouseY))
                return true;
        }
        return false;
    }

    @Override
    public boolean isDraggable(float mouseX, float mouseY) {
        for (u3.a_2 child : children) {
        }
        return false;
    }

    @Override
    public boolean onTap(float mouseX, float mouseY) {
        for (u3.a_2 child : children) {
            if (child.e(mouseX, mouseY))
                return true;
        }
        return false;
    }

    public interface SelectListener {
        void onSelect(int option);
    }

    /**
     * Every group can be dismissed unless a subclass returns false.
     */
    public boolean isDismissable() {return true;}

    public boolean isVisible() {return visible;}
    public void setVisible(boolean visible) {this.visible = visible;}

}
