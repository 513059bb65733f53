package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * One line of text whose middle sits at y. CENTER centres it on x, RIGHT draws it rightwards
 * from x. The label's scale scales the font while the text is drawn.
 */
public class TextLabel extends UiElement {
    private String text;
    private BitmapFont font;
    private Align align;
    private final GlyphLayout layout = new GlyphLayout();
    private final Color tint = new Color();
    private final Color fontColor = new Color();

    public TextLabel() {
        this("", null, Align.CENTER);
    }

    public TextLabel(String text, BitmapFont font, Align align) {
        this.text = text;
        this.font = font;
        this.align = align;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFont(BitmapFont font) {
        this.font = font;
    }

    /**
     * Draws the text in the given colour, or in the label's own when color is null.
     */
    public void drawText(Batch batch, Color color) {
        drawText(batch, color, 1f);
    }

    private void drawText(Batch batch, Color color, float parentAlpha) {
        if (font == null || text == null) return;

        tint.set(color != null ? color : getColor());
        tint.a *= getAlpha() * parentAlpha;
        fontColor.set(font.getColor());
        float scaleX = font.getData().scaleX, scaleY = font.getData().scaleY;

        font.getData().setScale(scaleX * getScaleX(), scaleY * getScaleY());
        font.setColor(tint);
        layout.setText(font, text);
        float x = (align == Align.CENTER) ? getX() - layout.width / 2 : getX();
        font.draw(batch, layout, x, getY() + layout.height / 2);

        font.getData().setScale(scaleX, scaleY);
        font.setColor(fontColor);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawText(batch, null, parentAlpha);
    }

    public enum Align {
        CENTER, RIGHT
    }
}
