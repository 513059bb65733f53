/*
 * Keeps an ordered list of cards and forwards each act and draw call to them in insertion order,
 * so added cards update and render through this actor; removeEffect matches by identity and
 * removes only the first match.
 */
package app.cards;

import com.badlogic.gdx.utils.Array;

import app.scene.GameActor;

public class CardEffects extends GameActor {
    private Array<com.badlogic.gdx.scenes.scene2d.Actor> effects = new Array();

    public void clearEffects() {
        this.effects.clear();
    }

    public void removeEffect(Card card) {
        this.effects.removeValue(card, true);
    }

    public void addEffect(Card card) {
        this.effects.add(card);
    }

    @Override
    public void act(float delta) {
        for (com.badlogic.gdx.scenes.scene2d.Actor effect : this.effects) {
            effect.act(delta);
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        for (com.badlogic.gdx.scenes.scene2d.Actor effect : this.effects) {
            effect.draw(batch, parentAlpha);
        }
    }
}
