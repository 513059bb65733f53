/*
 * Draws the promoted game's picture first, sized from its own texture and shrunk with the press
 * scale, then draws the ad frame over it through UiButton; both textures come from
 * CardTable.getInstance().
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

import app.screen.CardTable;

/**
 * The in-house ad: the promoted game's picture inside the ad frame.
 */
public class MoreAppsButton extends UiButton {
    private final Texture picture;

    public MoreAppsButton() {
        super(CardTable.getInstance().getTexture("gfx/ui/inhouse_adframe-01.png"));
        picture = CardTable.getInstance().getTexture("gfx/ads/pegsolitaire.png");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // With no picture, only the frame is drawn.
        if (picture != null) {
            drawTexture(batch, picture, picture.getWidth() * getPressScale(),
                    picture.getHeight() * getPressScale(), parentAlpha);
        }
        super.draw(batch, parentAlpha);
    }
}
