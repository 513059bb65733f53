package app.ads;

import app.screen.EmptyScreen;

/**
 * Stand-in for the interstitial ad scene: with no ad network there is no ad to show, and the
 * scene takes no input.
 */
public class InterstitialScreen extends EmptyScreen {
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
}
