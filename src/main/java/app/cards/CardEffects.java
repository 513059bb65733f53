package app.cards;

import app.scene.GameActor;

/**
 * Holds cards as effects and forwards update and draw to each, in the order they were added.
 */
public class CardEffects extends GameActor {
    private p1.a_2<m1.b_2> effects = new p1.a_2();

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
    public void o(float delta) {
        for (m1.b_2 effect : this.effects) {
            effect.o(delta);
        }
    }

    @Override
    public void p(w0.a_2 batch, float parentAlpha) {
        for (m1.b_2 effect : this.effects) {
            effect.p(batch, parentAlpha);
        }
    }
}
