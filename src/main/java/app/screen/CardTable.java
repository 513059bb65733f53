/*
 * Singleton asset store for the card game, built on a libGDX AssetManager. loadAssets queues every
 * texture and the score font, and it builds the black table texture at once. updateParticles must
 * then be polled each frame until the manager has finished; that sets loaded and fills the
 * particle list. Getters look assets up by path and return null until they are loaded. dispose
 * releases the manager and clears the singleton, so the next getInstance call builds a fresh
 * instance.
 */
package app.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import app.cards.Card;

public class CardTable {
    private Texture table;
    /**
     * cardPath indexes this array with Suit.ordinal(), so its order must match the declaration
     * order of Card.Suit.
     */
    private final String[] suitNames =  { "S", "H", "D", "C" };
    /**
     * cardPath reads this array at rank - 1, so rank 1 gives "A" and rank 13 gives "K"; rank 0 or
     * a rank above 13 throws ArrayIndexOutOfBoundsException.
     */
    private final String[] rankNames =  {
            "A",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "J",
            "Q",
            "K"
    };

    private com.badlogic.gdx.assets.AssetManager assets = new com.badlogic.gdx.assets.AssetManager();
    private Array<Texture> particles = new Array<>();
    private Array<com.badlogic.gdx.graphics.Color> colors = new Array<>();
    private boolean loaded;
    /**
     * Created on the first getInstance call and set back to null by dispose, which makes the next
     * getInstance call construct a new CardTable.
     */
    private static CardTable instance;

    public static CardTable getInstance() {
        if(instance == null) {
            instance = new CardTable();
        }
        return instance;
    }

    /**
     * The four colours are added in a fixed order, so getColors() index 0 to 3 always refers to
     * the same colour.
     */
    private CardTable() {
        com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color();
        com.badlogic.gdx.graphics.Color.rgb888ToColor(color, 0x9e7300);
        this.colors.add(color);

        color = new com.badlogic.gdx.graphics.Color();
        com.badlogic.gdx.graphics.Color.rgb888ToColor(color, 0xdcad3b);
        this.colors.add(color);

        color = new com.badlogic.gdx.graphics.Color();
        com.badlogic.gdx.graphics.Color.rgb888ToColor(color, 0xffde6f);
        this.colors.add(color);

        color = new com.badlogic.gdx.graphics.Color();
        com.badlogic.gdx.graphics.Color.rgb888ToColor(color, 0xfffeac);
        this.colors.add(color);
    }

    /**
     * After this call colors, particles and assets are null, so any further use of this object
     * throws NullPointerException; callers must fetch a new instance through getInstance.
     */
    public void dispose() {
        table = null;
        colors.clear();
        colors = null;
        particles.clear();
        particles = null;
        assets.clear();
        assets.dispose();
        assets = null;
        instance = null;
    }

    private String cardPath(Card.Suit suit, int rank) {
        // Example: a suit with ordinal 1 and rank 12 gives "gfx/cards/HQ-01.png".
        return "gfx/cards/" + suitNames[suit.ordinal()] + rankNames[rank - 1] + "-01.png";
    }

    /**
     * This returns null for any card whose texture was not queued; loadAssets only queues ranks 7
     * to 13 and the ace.
     */
    public Texture getCardTexture(Card.Suit suit, int rank) {
        return getTexture(cardPath(suit, rank));
    }

    /**
     * This is the black texture that loadAssets builds, and it is null before loadAssets runs and
     * after dispose.
     */
    public Texture getTable() { return table; }

    /**
     * This returns null while the font is still loading and for any name that was never queued
     * through loadAtlas.
     */
    public com.badlogic.gdx.graphics.g2d.BitmapFont getAtlas(String name) {
        if (assets.isLoaded(name)) {
            return assets.get(name, com.badlogic.gdx.graphics.g2d.BitmapFont.class);

        }
        return null;
    }

    /**
     * Returns the live array, so changes a caller makes are seen by every other user.
     */
    public Array<com.badlogic.gdx.graphics.Color> getColors() { return colors; }

    public Array<Texture> getParticles() { return particles; }

    /**
     * Any suit other than SPADE, HEART or DIAMOND falls to the club symbol, and a null trump makes
     * the switch throw NullPointerException.
     */
    public Texture getSymbolTexture(Card.Suit trump) {
        String resource = "";
        switch (trump) {
            case SPADE:
                resource = "gfx/symbols/sym_spade1-01.png";
                break;
            case HEART:
                resource = "gfx/symbols/sym_heart1-01.png";
                break;
            case DIAMOND:
                resource = "gfx/symbols/sym_diamond1-01.png";
                break;
            default:
                resource = "gfx/symbols/sym_club-01.png";
                break;
        }
        return getTexture(resource);
    }

    public boolean isLoaded() { return loaded; }

    public void loadAtlas(String name) {
        // load only queues the font; it can be fetched once assets.update() has reported that the
        // queue is done.
        if (!assets.isLoaded(name, com.badlogic.gdx.graphics.g2d.BitmapFont.class)) {
            assets.load(name, com.badlogic.gdx.graphics.g2d.BitmapFont.class);
        }
    }

    public void loadTexture(String name) {
        // The check avoids queuing the same path twice; the texture becomes available only after
        // the manager finishes loading.
        if (!assets.isLoaded(name, Texture.class)) {
            assets.load(name, Texture.class);
        }
    }

    public Texture getTexture(String resource) {
        // The linear filter is set again on every lookup, so textures returned here are smoothed
        // when scaled, as the table image in GameListener is.
        if (assets.isLoaded(resource)) {
            Texture texture = assets.get(resource);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            return assets.get(resource);

        }
        return null;
    }

    public void loadAssets() {
        // Load all of our assets.
        loaded = false;
        // Everything queued below is still unloaded when this method returns; only the table
        // texture built at the end is ready at once.
        loadTexture("gfx/red_table2-01.png");

        loadTexture("gfx/dialog/separator.png");
        loadTexture("gfx/girl1-01.png");
        loadTexture("gfx/girl2-01.png");
        loadTexture("gfx/girl3-01.png");
        loadTexture("gfx/girl4-01.png");
        loadTexture("gfx/boy1-01.png");
        loadTexture("gfx/boy2-01.png");
        loadTexture("gfx/boy3-01.png");
        loadTexture("gfx/boy4-01.png");
        loadTexture("gfx/avatars/avatar_frame-01.png");
        loadTexture("gfx/avatars/avatar_lbl_left1-01.png");
        loadTexture("gfx/avatars/avatar_lbl_right1-01.png");
        loadTexture("gfx/avatars/avatar_lbl_you1-01.png");
        loadTexture("gfx/avatars/point_bg-01.png");
        loadTexture("gfx/dialog/points_bg.png");
        loadTexture("gfx/avatars/trump_board-01.png");
        loadTexture("gfx/dialog/dialog_back.png");

        loadTexture("gfx/symbols/sym_spade1-01.png");
        loadTexture("gfx/symbols/sym_heart1-01.png");
        loadTexture("gfx/symbols/sym_diamond1-01.png");
        loadTexture("gfx/symbols/sym_club-01.png");
        loadTexture("gfx/symbols/txt_trump_alt.png");
        loadTexture("gfx/symbols/trump_reveal_bottom1.png");

        loadTexture("gfx/ui/but_empty.png");
        loadTexture("gfx/ui/but_play-01.png");
        loadTexture("gfx/ui/but_rate-01.png");
        loadTexture("gfx/ui/but_credits-01.png");
        loadTexture("gfx/ui/but_help-01.png");
        loadTexture("gfx/ui/but_pause2.png");
        loadTexture("gfx/ui/but_resume.png");
        loadTexture("gfx/ui/but_menu.png");
        loadTexture("gfx/ui/but_new_s.png");
        loadTexture("gfx/dialog/but_ok.png");
        loadTexture("gfx/dialog/but_yes.png");
        loadTexture("gfx/dialog/but_no.png");
        loadTexture("gfx/dialog/but_back.png");
        loadTexture("gfx/ui/but_sound_on-01.png");
        loadTexture("gfx/ui/but_sound_off-01.png");
        loadTexture("gfx/ui/chk_sound_on.png");
        loadTexture("gfx/ui/chk_sound_off.png");
        loadTexture("gfx/ui/title_logo-01.png");
        loadTexture("gfx/particles/particle-01.png");
        loadTexture("gfx/particles/particlecir-01.png");
        loadTexture("gfx/particles/particlestar-01.png");
        loadTexture("gfx/particles/particlestarub-01.png");
        loadTexture("gfx/cards/CBACK1-01.png");
        loadTexture("gfx/dialog/dialog_normal-01.png");
        loadTexture("gfx/ui/inhouse_adframe-01.png");
        loadTexture("gfx/ui/inhouse_adbackg.png");
        loadTexture("gfx/ads/pegsolitaire.png");
        loadTexture("gfx/dialog/hint_on.png");
        loadTexture("gfx/dialog/hint_off.png");
        loadTexture("gfx/dialog/s2o_logo-01.png");
        loadTexture("gfx/dialog/fs_logo-01.png");

        // The loop runs for i = 7 to 14 and maps 14 to rank 1 (the ace), so it queues 8 ranks × 4
        // suits = 32 card textures.
        for (int i = 7; i <= 14; ++i) {
            loadTexture(cardPath(Card.Suit.SPADE, i == 14 ? 1 : i));
            loadTexture(cardPath(Card.Suit.HEART, i == 14 ? 1 : i));
            loadTexture(cardPath(Card.Suit.DIAMOND, i == 14 ? 1 : i));
            loadTexture(cardPath(Card.Suit.CLUB, i == 14 ? 1 : i));
        }

        // The font is queued along with the textures and becomes available through getAtlas on the
        // same frame that loaded turns true.
        loadAtlas("font/score_medium.fnt");
        // The table texture is built at once, Viewport.width by 720, and is created from backg
        // before backg.dispose() runs; keep that order.
        com.badlogic.gdx.graphics.Pixmap backg = new com.badlogic.gdx.graphics.Pixmap(Viewport.width,
                                720,
                                com.badlogic.gdx.graphics.Pixmap.Format.RGB565);
        backg.setColor(com.badlogic.gdx.graphics.Color.BLACK);
        backg.fillRectangle(0, 0, Viewport.width, 720);
        table = new Texture(backg);
        backg.dispose();

    }



    /**
     * Polled every frame while loading. Once assets.update() is true, it sets loaded and adds
     * the two star textures, so particles stays empty until then and is filled only once.
     */
    public void updateParticles(float delta) {
        // Testing loaded first stops assets.update() from being called once loading has finished,
        // and it keeps the star textures from being added a second time.
        if(!loaded && assets.update()) {
            loaded = true;

            particles.add(getTexture( "gfx/particles/particlestar-01.png"));
            particles.add(getTexture("gfx/particles/particlestarub-01.png"));
        }
    }
}
