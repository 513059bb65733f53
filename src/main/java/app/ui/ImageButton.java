/*
 * Draws the button via UiButton, then, with both text and font set, centres the text on the
 * button's unpressed bounds using one reused GlyphLayout.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * A button that may carry a word drawn centred on it.
 */
public class ImageButton extends UiButton {
    private String text;
    private BitmapFont font;
    private final GlyphLayout layout = new GlyphLayout();

    public ImageButton(Texture texture) {
        super(texture);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFont(BitmapFont font) {
        this.font = font;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (text == null || font == null) return;

        layout.setText(font, text);
        // font.draw takes y as the text's top: a 100-high button with 20-high text gives y + 60,
        // so the text spans 60 down to 40.
        font.draw(batch, layout, getX() + (getWidth() - layout.width) / 2,
                getY() + (getHeight() + layout.height) / 2);
    }
}
