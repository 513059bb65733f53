/*
 * A card actor that draws its front or back texture according to faceUp and answers taps, drags
 * and hit tests against its current bounds. Both textures come from the CardTable singleton, and
 * the card's size comes from the back texture. The animate methods only queue timelines on the
 * card's own TweenManager, which advances only when act() runs, as Solitaire.act does for cards
 * still in its tableau. onTap, and setSelected when told to notify, report selection changes to
 * the CardListener.
 */
package app.cards;

import android.graphics.RectF;

import com.badlogic.gdx.math.Vector2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Texture;

import app.scene.GameActor;
import app.screen.CardTable;
import app.util.TouchUtils;

public class Card extends GameActor implements Touchable {
    /**
     * Shared tint applied whenever setVisible(false) is called.
     */
    static final com.badlogic.gdx.graphics.Color FACE_DOWN_TINT = new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.GRAY);

    private Card.Suit suit;
    private int rank;
    private Texture backImage;
    private Texture frontImage;
    private TweenManager tweens;
    private CardListener listener;
    /**
     * flipping stops animateDeal from starting a second flip while one is running; reset() clears
     * it.
     */
    private boolean selectable, selected, flipping;
    private com.badlogic.gdx.graphics.Color faceUpTint;
    /**
     * touchPoint holds the point of the last onTap call, which isHit compares against; bounds is a
     * single RectF that getBounds refills on each call.
     */
    private Vector2 touchPoint, dragStart, dragEnd, hoverOffset;
    private RectF bounds;
    private boolean faceUp;

    public Card(Card.Suit suit, int rank) {
        this.faceUpTint = new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.WHITE);
        this.touchPoint = new Vector2();
        this.dragStart = new Vector2();
        this.dragEnd = new Vector2();
        this.hoverOffset = new Vector2();
        this.bounds = new RectF();

        this.suit = suit;
        this.rank = rank;
        this.backImage = CardTable.getInstance().getTexture("gfx/cards/CBACK1-01.png");
        this.frontImage = CardTable.getInstance().getCardTexture(suit, rank);

        // Only the width and height are taken from the texture here; draw picks the front or the
        // back from faceUp.
        this.setImage(this.backImage);
        this.tweens = new TweenManager();
    }

    /**
     * Top is set to y + height and bottom to y, so top is larger than bottom; containsPoint tests
     * y between bottom and top to match.
     */
    private RectF getBounds() {
        this.bounds.set(getX(), getY() + getHeight(), getX() + getWidth(), getY());
        return this.bounds;
    }

    /**
     * Edges count as inside. Example: a card at (10, 20) sized 100 by 150 contains x from 10 to
     * 110 and y from 20 to 170.
     */
    private boolean containsPoint(float x, float y) {
        this.getBounds();
        final RectF bounds = this.bounds;
        return x >= bounds.left && x <= bounds.right && y >= bounds.bottom && y <= bounds.top;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        this.setColor((visible ? this.faceUpTint : Card.FACE_DOWN_TINT));
    }

    @Override
    public boolean isDraggable(float x, float y) {
        // A selected card can't be dragged; the card must also be visible, be selectable and lie
        // under the point.
        return this.isVisible() && this.selectable && this.containsPoint(x, y) && !this.selected;
    }

    /**
     * Sets an orange tint, then restores faceUpTint after the 0.25f step; the sequence is driven by
     * act() through this card's tweens.
     */
    public void animateBounce() {
        // repeat(2, 0.25f) runs the orange-then-restore cycle twice more after the first run,
        // 0.25f apart, so the card blinks three times.
        Timeline.createSequence().push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(final int type, final BaseTween<?> source) {
                Card.this.setColor(com.badlogic.gdx.graphics.Color.ORANGE);
            }
        })).pushPause(0.25f).push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(final int type, final BaseTween<?> source) {
                Card.this.setColor(Card.this.faceUpTint);
            }
        })).repeat(2, 0.25f).start(this.tweens);
    }

    public void animateDeal() {
        // A call made during a flip is ignored, so a second flip cannot save the first flip's
        // temporary origin as the one to restore.
        if (this.flipping) {
            return;
        }

        this.flipping = true;
        // The current origin is saved, then set to half the width and height, and the saved
        // values are restored when the flip ends.
        final float _x = this.getOriginX(), _y = this.getOriginY();
        this.setOriginX(this.getWidth() / 2.0f);
        this.setOriginY(this.getHeight() / 2.0f);

        // Both targets are computed from getScaleX() and getScaleY() at call time: with 0.75 the
        // first tween heads to 0.1875 and 0.9375 and the second returns to 0.75 and 0.75. faceUp
        // toggles when the first tween ends, halfway through the 0.5f flip.
        Timeline.createSequence().push(
                Tween.to(this, 1, 0.25f).target(this.getScaleX() * 0.25f, this.getScaleY() + this.getScaleY() / 4f).ease(TweenEquations.easeInQuad)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(final int type, final BaseTween<?> source) {
                                Card.this.faceUp = !Card.this.faceUp;
                            }
                        })).push(Tween.to(this, 1, 0.25f).target(this.getScaleX(), this.getScaleY()).ease(TweenEquations.easeOutQuad).setCallback(
                new TweenCallback() {
                    @Override
                    public void onEvent(final int type, final BaseTween<?> source) {
                        Card.this.flipping = false;
                        Card.this.setOriginX(_x);
                        Card.this.setOriginY(_y);
                    }
                }
        )).start(this.tweens);
    }

    public Card.Suit getSuit() {
        return this.suit;
    }

    public boolean hasSuit() {
        return this.suit != null;
    }

    public int getRank() {
        // Aces are stored as 1 for the texture lookup but reported as 14. Example: new
        // Card(Card.Suit.SPADE, 1).getRank() returns 14, while rank 7 returns 7.
        return (this.rank == 1) ? 14 : this.rank;
    }

    @Override
    public boolean onTap(float x, float y) {
        // The point is stored before the visibility and selectable checks, so isHit later measures
        // against even a rejected tap.
        this.touchPoint.set(x, y);
        if (!this.isVisible() || !this.isSelectable()) {
            return false;
        }
        if (this.containsPoint(x, y)) {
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
     * Leaves the card unselected, not selectable and not flipping; setVisible(true) also reapplies
     * faceUpTint.
     */
    public void reset() {
        this.selected = false;
        this.flipping = false;
        this.setSelectable(false);
        this.setVisible(true);
        this.tweens.killAll();
    }

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    public void setFaceUp(boolean faceUp) {
        this.faceUp = faceUp;
    }
    public void setSelected(boolean selected, boolean notify) {
        this.selected = selected;
        if (notify && this.listener != null) {
            this.listener.onSelectChanged(this, selected);
        }
    }

    @Override
    public boolean isHit(float x, float y) {
        // A hit needs the same visible, selectable and inside-bounds tests as onTap, and the point
        // must also pass TouchUtils.isWithinTapDistance against the touchPoint saved by the last
        // onTap.
        return this.isVisible() && this.isSelectable() &&
                this.containsPoint(x, y) && TouchUtils.isWithinTapDistance(this.touchPoint.x, this.touchPoint.y, x, y);
    }

    public void setImage(Texture image) {
        this.setWidth(image.getWidth());
        this.setHeight(image.getHeight());
    }

    @Override
    public void act(float delta) {
        this.tweens.update(delta);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        com.badlogic.gdx.graphics.Color batchTint = batch.getColor();
        com.badlogic.gdx.graphics.Color tint = this.getColor();
        float oldAlpha = batchTint.a;
        // The actor's tint takes the actor's alpha before it goes to the batch, and afterwards
        // only the saved batch alpha is written back.
        tint.a = this.getAlpha();
        batch.setColor(tint);
        // The source region uses the back texture's width and height for either face, so the front
        // is sampled over a region of the same size.
        batch.draw((this.faceUp ? this.frontImage : this.backImage), this.getX(), this.getY(), this.getOriginX(),
                this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation(), 0, 0, this.backImage.getWidth(),
                this.backImage.getHeight(), false, false);
        batchTint.a = oldAlpha;
        batch.setColor(batchTint);
    }

    public void animateRaise(boolean up, float x, float y) {
        // The target keeps the current x and moves y by 75: from y 100, up gives 175 and down
        // gives 25.
        float offset = (up ? 1 : -1) * 75;
        Timeline.createSequence().push(Tween.to(this, 0, 0.2f).target(this.getX(), this.getY() + offset).ease(TweenEquations.easeOutBack)).start(this.tweens);
    }

    public void animateScale(boolean selected) {
        // Both values go to 0.9 when selected and to 0.75 otherwise, the same 0.75 that
        // Solitaire.resetGame gives each card through setScale.
        float widthTo = selected ? 0.9F : 0.75F, heightTo = !selected ? 0.75F : 0.9F;
        Timeline.createSequence().push(Tween.to(this, 1, 0.25f).target(widthTo, heightTo).ease(TweenEquations.easeOutBack)).start(this.tweens);
    }

    public enum Suit {
        SPADE, HEART, DIAMOND, CLUB
    }

    public interface CardListener {
        void onSelectChanged(Card card, boolean selected);
    }
}
