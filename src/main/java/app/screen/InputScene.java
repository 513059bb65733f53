package app.screen;

import n0.l_2;

/**
 * Routes first-pointer touches to the top modal, then to actors, and only then to the abstract
 * callbacks.
 */
public abstract class InputScene
        extends u3.d_2
        implements l_2, u3.a_2.b_2 {
    public p1.a_2<u3.a_2> actors = new p1.a_2();
    private j1.k_2 touchPoint = new j1.k_2();
    private p1.a_2<ActorGroup> modalStack = new p1.a_2();
    private v0.a_2 camera;

    public void addActor (u3.a_2 actor)   {
        actors.j(actor);
        actor.a0(this);
    }

    public abstract boolean onDown(float mouseX, float mouseY);
    public abstract boolean onTap(float mouseX, float mouseY);
    public abstract boolean onUp(float mouseX, float mouseY);

    @Override
    public boolean l(int keyCode) {
        return false;
    }

    @Override
    public boolean m(int keyCode) {
        return false;
    }

    @Override
    public boolean g(char character) {
        return false;
    }

    @Override
    public boolean b(int x, int y, int pointer, int buttonIndex) {
        // Only pointer 0 is handled; other pointers are reported as unhandled.
        if (pointer > 0)
            return false;

        j1.j_2 unprojected = Viewport.unproject(x, y);
        // touchPoint is reused for every event, so coordinates are truncated to whole numbers and
        // overwritten before the optional camera step.
        touchPoint.l((int) unprojected.e, (int) unprojected.f, 0);

        if (camera != null) {
            camera.a(touchPoint);
        }

        if (modalStack.f > 0) {
            // An open modal takes all input.
            modalStack.peek().onTap(touchPoint.e, touchPoint.f);
            // Returns true whatever the modal did, so nothing beneath it sees the touch.
            return true;
        } else {
            // Actors are asked in the order they were added; the first that handles the touch
            // stops the search, and onDown is skipped.
            for (u3.a_2 a : actors) {
                if (a.e(touchPoint.e, touchPoint.f))
                    return true;
            }
        }
        return onDown(touchPoint.e, touchPoint.f);
    }

    @Override
    public boolean j(int x, int y, int pointer) {
        if (pointer > 0)
            return false;

        j1.j_2 unprojected = Viewport.unproject(x, y);
        touchPoint.l((int) unprojected.e, (int) unprojected.f, 0);

        if (camera != null) {
            camera.a(touchPoint);
        }

        // While a modal is open, onTap is never reached and no actor is asked.
        if (modalStack.f > 0) {
            modalStack.peek().isDraggable(touchPoint.e, touchPoint.f);
            return true;
        }
        return onTap(touchPoint.e, touchPoint.f);

    }

    @Override
    public boolean d(int x, int y, int pointer, int buttonIndex) {
        if (pointer > 0)
            return false;

        j1.j_2 unprojected = Viewport.unproject(x, y);
        touchPoint.l((int) unprojected.e, (int) unprojected.f, 0);
        if (camera != null) {
            camera.a(touchPoint);
        }
        if (modalStack.f > 0) {
            modalStack.peek().isHit(touchPoint.e, touchPoint.f);
            return true;
        } else {
            for (u3.a_2 a : actors) {
                if (a.n(touchPoint.e, touchPoint.f))
                    return true;
            }
        }
        return onUp(touchPoint.e, touchPoint.f);
    }

    @Override
    public boolean i(float x, float y) {
        return false;
    }

    @Override
    public boolean c(int x, int y) {
        return false;
    }

    public void onHide() {}

    public void onShow() {}

    public void onUpdate(float v) {}

    public void setCamera(v0.a_2 camera) {
        this.camera = camera;
    }



    public void drawModals(w0.a_2 batch) {
        // Modals are drawn in push order, so later pushes paint over earlier ones.
        for (m1.b_2 modal: modalStack) {
            modal.o(n0.h_2.b.a());
            modal.p(batch, 1.0f);
        }
    }

    public void dismissModal() {
        // Only the top modal can be dismissed, and only if it allows it; an empty stack does
        // nothing.
        if (modalStack.f > 0 && modalStack.peek().isDismissable()) {
            ActorGroup modal = modalStack.pop();
            // The popped group is only hidden, so pushing it again shows it once more.
            modal.setVisible(false);
        }
    }

    public void hideModal() {

    }

    public void pushModal(ActorGroup modal) {
        if (!modalStack.n(modal, true )) {
            modal.setVisible(true);
            modalStack.j(modal);
        }
    }

    public void removeModal(ActorGroup modal) {
        if (modalStack.n(modal, true )) {
            modalStack.u(modal, true);
            modal.setVisible(false);
        }
    }

    public boolean hasModal() {
        return modalStack.f > 0;
    }

}
