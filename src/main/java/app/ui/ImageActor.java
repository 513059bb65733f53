package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A texture drawn with the actor's position, origin, scale, rotation and colour. It takes its
 * size from the texture; without a texture it is empty and draws nothing.
 */
public class ImageActor extends UiElement {
    private Texture texture;

    public ImageActor() {
    }

    public ImageActor(Texture texture) {
        setTexture(texture);
        if (texture != null) {
            setSize(texture.getWidth(), texture.getHeight());
        }
    }

    public Texture getTexture() {
        return texture;
    }

    protected void setTexture(Texture texture) {
        this.texture = texture;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawTexture(batch, texture, getWidth(), getHeight(), parentAlpha);
    }

    /**
     * Draws a texture stretched to width x height and centred on this actor, turned and scaled
     * with it about its origin.
     */
    protected void drawTexture(Batch batch, Texture texture, float width, float height, float parentAlpha) {
        if (texture == null) return;

        float offsetX = (getWidth() - width) / 2;
        float offsetY = (getHeight() - height) / 2;
        float packed = batch.getPackedColor();
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * getAlpha() * parentAlpha);
        batch.draw(texture, getX() + offsetX, getY() + offsetY, getOriginX() - offsetX,
                getOriginY() - offsetY, width, height, getScaleX(), getScaleY(), getRotation(),
                0, 0, texture.getWidth(), texture.getHeight(), false, false);
        batch.setPackedColor(packed);
    }
}
