package app.ads;

import app.screen.InputScene;
import app.ui.UiButton;

/**
 * Stand-in for the interstitial ad scene: with no ad network there is no ad to show.
 */
public class InterstitialScreen extends InputScene {
    private Runnable onClose;

    public boolean shouldShow(int level) {
        return false;
    }

    public void setOnClose(Runnable onClose) {
        this.onClose = onClose;
    }

    public void show(int level) {
        onClose.run();
    }

    @Override
    public boolean onDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        return false;
    }

    @Override
    public void onClick(UiButton actor, int button) {
    }
}
