package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Text wrapped to a width, drawn down from its top-left corner at (x, y). The block's scale
 * scales the font while the text is drawn.
 */
public class TextBlock extends UiElement {
    private final String text;
    private final BitmapFont font;
    private final float wrapWidth;
    private final Color fontColor = new Color();

    public TextBlock(String text, BitmapFont font, float wrapWidth) {
        this.text = text;
        this.font = font;
        this.wrapWidth = wrapWidth;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (font == null || text == null) return;

        Color color = getColor();
        fontColor.set(font.getColor());
        float scaleX = font.getData().scaleX, scaleY = font.getData().scaleY;

        font.getData().setScale(scaleX * getScaleX(), scaleY * getScaleY());
        font.setColor(color.r, color.g, color.b, color.a * getAlpha() * parentAlpha);
        font.draw(batch, text, getX(), getY(), wrapWidth, com.badlogic.gdx.utils.Align.left, true);

        font.getData().setScale(scaleX, scaleY);
        font.setColor(fontColor);
    }
}
