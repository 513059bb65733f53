package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * A button that is on or off and shows the texture of its state. A click flips it before its
 * listener is told.
 */
public class ToggleButton extends UiButton {
    private final Texture onTexture;
    private final Texture offTexture;
    private boolean checked = true;

    public ToggleButton(Texture on, Texture off) {
        super(on);
        this.onTexture = on;
        this.offTexture = off;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setTexture(checked ? onTexture : offTexture);
    }

    @Override
    protected void click() {
        setChecked(!checked);
        super.click();
    }
}
