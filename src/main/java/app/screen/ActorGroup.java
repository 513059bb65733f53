/*
 * Group of UiButtons that InputScene uses as a modal layer. The scene pushes it on its modal
 * stack, sets its visible flag and forwards touches to it. The group passes each tap or hit test
 * to its buttons in the order they were added and stops at the first that reports true.
 */
package app.screen;

import com.badlogic.gdx.utils.Array;

import app.cards.Touchable;

public class ActorGroup  extends app.scene.GameActor implements Touchable {
    private boolean visible;
    private app.ui.ImageActor background = new app.ui.ImageActor();
    private Array<app.ui.UiButton> children = new Array<>();

    public void addActor(app.ui.UiButton actor) {
        // The check compares by identity, so the same button is never added twice and so never
        // tested twice for one touch.
        if (children.contains(actor, true))
            return;

        children.add(actor);
    }

    @Override
    public boolean isHit(float mouseX, float mouseY) {
        for (app.ui.UiButton child : children) {
            if (child.isHit(mouseX, mouseY))
                return true;
        }
        return false;
    }

    @Override
    public boolean isDraggable(float mouseX, float mouseY) {
        for (app.ui.UiButton child : children) {
        }
        return false;
    }

    @Override
    public boolean onTap(float mouseX, float mouseY) {
        for (app.ui.UiButton child : children) {
            if (child.onTap(mouseX, mouseY))
                return true;
        }
        return false;
    }

    public interface SelectListener {
        void onSelect(int option);
    }

    /**
     * InputScene.dismissModal pops the top group only when this returns true, and this class
     * always allows it.
     */
    public boolean isDismissable() {return true;}

    public boolean isVisible() {return visible;}
    public void setVisible(boolean visible) {this.visible = visible;}

}
