package app.ads;

/**
 * Stand-in for the ad network's manager: there is no ad network here, so no ad ever shows.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public boolean isShowingAd() {
        return false;
    }

    public void onMenuShown() {
    }

    public void onGameStarted() {
    }
}
