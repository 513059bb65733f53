/*
 * Loads libGDX sounds lazily and caches them by integer id, so each file is read from internal
 * assets only on its first play. The game-sound preference is checked on every call, before any
 * loading.
 */
package app.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;

import game.GamePrefs;

/**
 * Plays the game's sounds by id while game sound is on. A sound is loaded the first time it is
 * played.
 */
public class SoundManager {
    private static SoundManager instance;

    private final IntMap<Sound> sounds = new IntMap<>();

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private SoundManager() {
    }

    private static String path(int id) {
        // Only ids 2 and 5 have files; any other id gets null, and play then returns without
        // loading or playing anything.
        switch (id) {
            case 2:
                return "sfx/card_drop.wav";
            case 5:
                return "sfx/deal.wav";
            default:
                return null;
        }
    }

    public void play(int id, boolean loop) {
        if (!GamePrefs.getInstance().isGameSound()) return;

        Sound sound = sounds.get(id);
        if (sound == null) {
            String path = path(id);
            if (path == null) return;
            sound = Gdx.audio.newSound(Gdx.files.internal(path));
            // Cached, so later calls with this id reuse the loaded sound.
            sounds.put(id, sound);
        }

        if (loop) sound.loop();
        else sound.play();
    }
}
