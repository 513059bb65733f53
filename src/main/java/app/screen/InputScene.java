/*
 * Abstract base for a scene that takes libGDX input. Each touch is mapped to game coordinates
 * through Viewport.unproject and then the optional camera. It then goes to the top modal
 * ActorGroup if there is one, otherwise to the registered buttons, and only after that to the
 * subclass's onDown, onTap or onUp. The modal stack is kept by pushModal, removeModal and
 * dismissModal, which also keep each group's visible flag in step.
 */
package app.screen;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

public abstract class InputScene
        extends app.scene.GameActor
        implements InputProcessor, app.ui.UiButton.ClickListener {
    public Array<app.ui.UiButton> actors = new Array();
    private com.badlogic.gdx.math.Vector3 touchPoint = new com.badlogic.gdx.math.Vector3();
    private Array<ActorGroup> modalStack = new Array();
    private com.badlogic.gdx.graphics.Camera camera;

    /**
     * Unlike ActorGroup.addActor, this does not check for duplicates, so a button added twice is
     * tested twice for each touch.
     */
    public void addActor (app.ui.UiButton actor)   {
        actors.add(actor);
        actor.setListener(this);
    }

    public abstract boolean onDown(float mouseX, float mouseY);
    public abstract boolean onTap(float mouseX, float mouseY);
    public abstract boolean onUp(float mouseX, float mouseY);

    @Override
    public boolean keyDown(int keyCode) {
        return false;
    }

    @Override
    public boolean keyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int buttonIndex) {
        // Only the first pointer is handled; any further finger is reported as unhandled.
        if (pointer > 0)
            return false;

        com.badlogic.gdx.math.Vector2 unprojected = Viewport.unproject(x, y);
        // The cast drops fractions, so 100.7 becomes 100 before the camera step.
        touchPoint.set((int) unprojected.x, (int) unprojected.y, 0);

        if (camera != null) {
            camera.unproject(touchPoint);
        }

        if (modalStack.size > 0) {
            // An open modal takes all input.
            modalStack.peek().onTap(touchPoint.x, touchPoint.y);
            return true;
        } else {
            // Buttons are tried in the order they were added; the first that handles the tap
            // consumes it, and onDown is not called.
            for (app.ui.UiButton a : actors) {
                if (a.onTap(touchPoint.x, touchPoint.y))
                    return true;
            }
        }
        return onDown(touchPoint.x, touchPoint.y);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (pointer > 0)
            return false;

        com.badlogic.gdx.math.Vector2 unprojected = Viewport.unproject(x, y);
        touchPoint.set((int) unprojected.x, (int) unprojected.y, 0);

        if (camera != null) {
            camera.unproject(touchPoint);
        }

        // The modal's answer is ignored and the drag is still reported as handled, so nothing
        // below the modal sees it.
        if (modalStack.size > 0) {
            modalStack.peek().isDraggable(touchPoint.x, touchPoint.y);
            return true;
        }
        // Without a modal, a drag is passed to the subclass as onTap, not onDown.
        return onTap(touchPoint.x, touchPoint.y);

    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int buttonIndex) {
        if (pointer > 0)
            return false;

        com.badlogic.gdx.math.Vector2 unprojected = Viewport.unproject(x, y);
        touchPoint.set((int) unprojected.x, (int) unprojected.y, 0);
        if (camera != null) {
            camera.unproject(touchPoint);
        }
        if (modalStack.size > 0) {
            modalStack.peek().isHit(touchPoint.x, touchPoint.y);
            return true;
        } else {
            // A button that reports a hit swallows the release, so onUp only runs when no button
            // is under the touch.
            for (app.ui.UiButton a : actors) {
                if (a.isHit(touchPoint.x, touchPoint.y))
                    return true;
            }
        }
        return onUp(touchPoint.x, touchPoint.y);
    }

    @Override
    public boolean scrolled(float x, float y) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    public void onHide() {}

    public void onShow() {}

    public void onResume() {}

    public void onUpdate(float v) {}

    public void setCamera(com.badlogic.gdx.graphics.Camera camera) {
        this.camera = camera;
    }



    /**
     * Modals are acted and drawn from the bottom of the stack upward, so the newest one appears on
     * top; the batch must already be begun.
     */
    public void drawModals(com.badlogic.gdx.graphics.g2d.Batch batch) {
        for (com.badlogic.gdx.scenes.scene2d.Actor modal: modalStack) {
            modal.act(com.badlogic.gdx.Gdx.graphics.getDeltaTime());
            modal.draw(batch, 1.0f);
        }
    }

    public void dismissModal() {
        // This does nothing on an empty stack or when the top group refuses to be dismissed; only
        // the top group is ever popped.
        if (modalStack.size > 0 && modalStack.peek().isDismissable()) {
            ActorGroup modal = modalStack.pop();
            modal.setVisible(false);
        }
    }

    public void hideModal() {

    }

    public void pushModal(ActorGroup modal) {
        // A group that is already anywhere in the stack is left where it is and is not moved to
        // the top.
        if (!modalStack.contains(modal, true )) {
            modal.setVisible(true);
            modalStack.add(modal);
        }
    }

    /**
     * Unlike dismissModal, this can take a group from any position in the stack.
     */
    public void removeModal(ActorGroup modal) {
        if (modalStack.contains(modal, true )) {
            modalStack.removeValue(modal, true);
            modal.setVisible(false);
        }
    }

    public boolean hasModal() {
        return modalStack.size > 0;
    }

}
