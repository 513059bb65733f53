/*
 * A scene2d actor that is also its own tween accessor: the tween engine reads the current values
 * for a tween type through getValues and writes interpolated values back through setValues.
 */
package app.scene;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor with its own alpha that the tween engine can animate: type 0 moves it (x, y), type 1
 * scales it (x, y) and type 4 turns it (rotation).
 */
public class GameActor extends Actor implements TweenAccessor<GameActor> {
    public static final int POSITION = 0;
    public static final int SCALE = 1;
    public static final int ROTATION = 4;

    /**
     * Stored only; no tween type reads or writes it.
     */
    private float alpha = 1f;

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getValues(GameActor target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case SCALE:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case ROTATION:
                returnValues[0] = target.getRotation();
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void setValues(GameActor target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case SCALE:
                target.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
        }
    }
}
