/*
 * Lazily created singleton over a libGDX Preferences store for hint, sound and play-point
 * settings. Each setter flushes at once so the value is written to storage. resetInstance makes
 * the next getInstance open the store again.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePrefs {
    private static GamePrefs instance;

    private final String PREFS_NAME = "5#3#2.Trump.Pref";

    private final String KEY_HINT = "HINT";
    private final String KEY_GAME_SOUND = "GAME_SOUND";
    private final String KEY_AUTO_SIGNIN = "AUTO_SIGNIN";
    private final String KEY_PLAY_POINT = "PLAY_POINT";

    private Preferences prefs;

    private GamePrefs() {
        // Dereferences Gdx.app, so getInstance must not run before the libGDX application has
        // started.
        prefs = Gdx.app.getPreferences(PREFS_NAME);
    }

    public static void resetInstance() {
        instance = null;
    }

    public static GamePrefs getInstance() {
        if (instance == null) {
            instance = new GamePrefs();
        }
        return instance;
    }

    public void setHint(boolean isHint) {
        prefs.putBoolean(KEY_HINT, isHint);
        prefs.flush();
    }

    public int getPlayPoint() {
        // With no default given, a play point that was never saved reads as 0.
        return prefs.getInteger(KEY_PLAY_POINT);
    }

    public boolean isHint() {
        // Both hint and sound read as enabled until a false value has been saved.
        return prefs.getBoolean(KEY_HINT, true);
    }

    public boolean isGameSound() {
        return prefs.getBoolean(KEY_GAME_SOUND, true);

    }

    public void setPlayPoint(int playPoint) {
        prefs.putInteger(KEY_PLAY_POINT, playPoint);
        prefs.flush();
    }

    public void setGameSound(boolean isGameSound) {
        prefs.putBoolean(KEY_GAME_SOUND, isGameSound);
        prefs.flush();
    }
}
