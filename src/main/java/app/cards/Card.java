package app.cards;

import android.graphics.RectF;

import j1.j_2;

import k0.h_2;
import k0.i_2;

import v0.m_2;

import app.scene.GameActor;
import app.screen.CardTable;
import app.util.TouchUtils;

public class Card extends GameActor implements Touchable {
    /**
     * Shared tint applied whenever V(false) is called.
     */
    static final v0.b_2 FACE_DOWN_TINT = new v0.b_2(v0.b_2.f);

    private Card.Suit suit;
    private int rank;
    private m_2 backImage;
    private m_2 frontImage;
    private i_2 tweens;
    private CardListener listener;
    private boolean selectable, selected, flipping;
    private v0.b_2 faceUpTint;
    private j_2 touchPoint, dragStart, dragEnd, hoverOffset;
    private RectF bounds;
    private boolean faceUp;

    public Card(Card.Suit suit, int rank) {
        this.faceUpTint = new v0.b_2(v0.b_2.e);
        this.touchPoint = new j_2();
        this.dragStart = new j_2();
        this.dragEnd = new j_2();
        this.hoverOffset = new j_2();
        this.bounds = new RectF();

        this.suit = suit;
        this.rank = rank;
        this.backImage = CardTable.getInstance().getTexture("gfx/cards/CBACK1-01.png");
        this.frontImage = CardTable.getInstance().getCardTexture(suit, rank);

        this.setImage(this.backImage);
        this.tweens = new i_2();
    }

    /**
     * Top is set to z() + r() and bottom to z(), so top is larger than bottom; containsPoint tests
     * y between bottom and top to match.
     */
    private RectF getBounds() {
        this.bounds.set(y(), z() + r(), y() + x(), z());
        return this.bounds;
    }

    private boolean containsPoint(float x, float y) {
        // Refreshes the shared rect before testing; one RectF is reused instead of being allocated
        // per call.
        this.getBounds();
        final RectF bounds = this.bounds;
        return x >= bounds.left && x <= bounds.right && y >= bounds.bottom && y <= bounds.top;
    }

    @Override
    public void V(boolean visible) {
        super.V(visible);
        this.D((visible ? this.faceUpTint : Card.FACE_DOWN_TINT));
    }

    @Override
    public boolean isDraggable(float x, float y) {
        // A selected card can't be dragged; the card must also pass T(), be selectable and lie
        // under the point.
        return this.T() && this.selectable && this.containsPoint(x, y) && !this.selected;
    }

    /**
     * Sets tint v0.b_2.A, then restores faceUpTint after the 0.25f step; the sequence is driven by
     * o() through this card's tweens.
     */
    public void animateBounce() {
        k0.c_2.G().J(k0.d_2.E(new k0.f_2() {
            @Override
            public void a(final int type, final k0.a_2<?> source) {
                Card.this.D(v0.b_2.A);
            }
        })).K(0.25f).J(k0.d_2.E(new k0.f_2() {
            @Override
            public void a(final int type, final k0.a_2<?> source) {
                Card.this.D(Card.this.faceUpTint);
            }
        })).r(2, 0.25f).x(this.tweens);
    }

    public void animateDeal() {
        // Ignored while a flip runs, so repeated calls can't stack tweens and toggle faceUp twice.
        if (this.flipping) {
            return;
        }

        this.flipping = true;
        // The current s() and t() values are saved, G and H get half of x() and r(), and the saved
        // values are restored when the flip ends.
        final float _x = this.s(), _y = this.t();
        this.G(this.x() / 2.0f);
        this.H(this.r() / 2.0f);

        k0.c_2.G().J(
                k0.d_2.Q(this, 1, 0.25f).O(this.v() * 0.25f, this.w() + this.w() / 4f).F(h_2.e)
                        .u(new k0.f_2() {
                            @Override
                            public void a(final int type, final k0.a_2<?> source) {
                                // faceUp toggles between the two 0.25f halves, so the face swaps
                                // at the midpoint of the flip.
                                Card.this.faceUp = !Card.this.faceUp;
                            }
                        })).J(k0.d_2.Q(this, 1, 0.25f).O(this.v(), this.w()).F(h_2.f).u(
                new k0.f_2() {
                    @Override
                    public void a(final int type, final k0.a_2<?> source) {
                        Card.this.flipping = false;
                        Card.this.G(_x);
                        Card.this.H(_y);
                    }
                }
        )).x(this.tweens);
    }

    public Card.Suit getSuit() {
        return this.suit;
    }

    /**
     * An ace is stored as 1 but ranks as 14: rank 1 returns 14, while rank 10 returns 10.
     */
    public int getRank() {
        return (this.rank == 1) ? 14 : this.rank;
    }

    @Override
    public boolean onTap(float x, float y) {
        // Recorded even when the tap is rejected, because isHit measures tap distance from this
        // point.
        this.touchPoint.b(x, y);
        if (!this.T() || !this.isSelectable()) {
            return false;
        }
        if (this.containsPoint(x, y)) {
            // Each accepted tap toggles selection and reports the new state to the listener.
            this.selected = !this.selected;
            if (this.listener != null) {
                this.listener.onSelectChanged(this, this.selected);
            }
            return true;
        }
        return false;
    }
    public boolean isFaceUp() {
        return this.faceUp;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    /**
     * Leaves the card unselected, not selectable and not flipping; V(true) also reapplies
     * faceUpTint.
     */
    public void reset() {
        this.selected = false;
        this.flipping = false;
        this.setSelectable(false);
        this.V(true);
        this.tweens.b();
    }

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    public void setFaceUp(boolean faceUp) {
        this.faceUp = faceUp;
    }
    /**
     * With notify false, selection changes without calling the listener.
     */
    public void setSelected(boolean selected, boolean notify) {
        this.selected = selected;
        if (notify && this.listener != null) {
            this.listener.onSelectChanged(this, selected);
        }
    }

    @Override
    public boolean isHit(float x, float y) {
        // The point must also lie within tap distance of the last onTap point, so a drag ending on
        // the card is not a hit.
        return this.T() && this.isSelectable() &&
                this.containsPoint(x, y) && TouchUtils.isWithinTapDistance(this.touchPoint.e, this.touchPoint.f, x, y);
    }

    public void setImage(m_2 image) {
        this.O(image.P());
        this.E(image.M());
    }

    @Override
    public void o(float delta) {
        this.tweens.c(delta);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void p(w0.a_2 batch, float parentAlpha) {
        // The batch tint and alpha are restored afterwards so later draws don't inherit this
        // card's tint.
        v0.b_2 batchTint = batch.v();
        v0.b_2 tint = this.q();
        float oldAlpha = batchTint.d;
        tint.d = this.S();
        batch.g(tint);
        // The source region uses backImage's size for both faces, so front textures need the same
        // dimensions.
        batch.q((this.faceUp ? this.frontImage : this.backImage), this.y(), this.z(), this.s(),
                this.t(), this.x(), this.r(), this.v(), this.w(), this.u(), 0, 0, this.backImage.P(),
                this.backImage.M(), false, false);
        batchTint.d = oldAlpha;
        batch.g(batchTint);
    }

    public void animateRaise(boolean up, float x, float y) {
        // The offset is +75 when up is true and -75 otherwise.
        float offset = (up ? 1 : -1) * 75;
        k0.c_2.G().J(k0.d_2.Q(this, 0, 0.2f).O(this.y(), this.z() + offset).F(h_2.x)).x(this.tweens);
    }

    public void animateScale(boolean selected) {
        // Selected cards tween to 0.9 on both axes, others to 0.75.
        float widthTo = selected ? 0.9F : 0.75F, heightTo = !selected ? 0.75F : 0.9F;
        k0.c_2.G().J(k0.d_2.Q(this, 1, 0.25f).O(widthTo, heightTo).F(h_2.x)).x(this.tweens);
    }

    public enum Suit {
        SPADE, HEART, DIAMOND, CLUB
    }

    public interface CardListener {
        void onSelectChanged(Card card, boolean selected);
    }
}
