package app.cards;

import app.scene.GameActor;

/**
 * Holds cards as effects and forwards update and draw to each, in the order they were added.
 */
public class CardEffects extends GameActor {
    private p1.a_2<com.badlogic.gdx.scenes.scene2d.Actor> effects = new p1.a_2();

    public void clearEffects() {
        // Drops every effect at once; no card is updated or drawn through this actor afterwards.
        this.effects.clear();
    }

    public void removeEffect(Card card) {
        this.effects.u(card, true);
    }

    public void addEffect(Card card) {
        this.effects.j(card);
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
