package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

import app.cards.Touchable;

/**
 * A button drawn from a texture. A touch down inside presses it; releasing inside after that
 * clicks it and tells its listener. A pressed button shrinks a little unless the touch effect is
 * off.
 */
public class UiButton extends ImageActor implements Touchable {
    private static final float PRESSED_SCALE = 0.95f;

    private ClickListener listener;
    private boolean touchEffect = true;
    private boolean pressed;

    public UiButton(Texture texture) {
        super(texture);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setTouchEffect(boolean touchEffect) {
        this.touchEffect = touchEffect;
    }

    private boolean contains(float x, float y) {
        return x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight();
    }

    @Override
    public boolean onTap(float x, float y) {
        pressed = isVisible() && contains(x, y);
        return pressed;
    }

    @Override
    public boolean isDraggable(float x, float y) {
        return pressed && contains(x, y);
    }

    @Override
    public boolean isHit(float x, float y) {
        if (!pressed) return false;
        pressed = false;
        if (!contains(x, y)) return false;

        click();
        return true;
    }

    /**
     * Tells the listener of a click.
     */
    protected void click() {
        if (listener != null) {
            listener.onClick(this, 0);
        }
    }

    /**
     * The share of its size the button is drawn at: less than 1 while pressed with the touch
     * effect on.
     */
    protected float getPressScale() {
        return (pressed && touchEffect) ? PRESSED_SCALE : 1f;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawTexture(batch, getTexture(), getWidth() * getPressScale(),
                getHeight() * getPressScale(), parentAlpha);
    }

    public interface ClickListener {
        void onClick(UiButton actor, int button);
    }
}
