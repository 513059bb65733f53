/*
 * Builds a 32-card deck, returns every card to a face-down stack at this actor's position, and
 * deals the cards to three seats in two phases driven by its own TweenManager. deal reads tableau
 * and pileHolders, so createDeck, resetGame and switchDealer must run before it. The first deal
 * call gives each holder five cards; the second gives three each, then two each, then a final two
 * to the first holder. Each DealStep moves cards one at a time and hands each one to its seat when
 * its move ends.
 */
package app.cards;

import android.util.SparseIntArray;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.utils.Array;

import app.audio.SoundManager;
import app.events.EventBus;
import app.scene.GameActor;

public class Solitaire extends GameActor {
    private final Integer KEY_FIRST_ROW = 1, KEY_SECOND_ROW = 2, KEY_THIRD_ROW = 3, KEY_FOURTH_ROW = 4;
    private Array<Card> deck;
    private Array<Card> tableau, foundation;
    private Array<Array<Solitaire.DealStep>> columns;
    private Array<TableSeat> pileHolders;
    private TableSeat leftPile, centerPile, rightPile;
    /**
     * Row sizes 5, 3, 2 and 2 give 5×3 + 3×3 + 2×3 + 2 = 32 cards, exactly the deck createDeck
     * builds, so changing one needs a matching change to the deck or to deal.
     */
    private SparseIntArray pileSizes;
    private Timeline dealSequence;
    private TweenManager tweens;
    /**
     * deal() only tells 0 apart from any other value: 0 runs the first phase and sets 1, anything
     * else starts dealSequence and sets 4; resetGame and resetCards set it back to 0.
     */
    private int state;
    private final float startAngle = 180f;

    public Solitaire(TableSeat... seats) {
        this.tweens = new TweenManager();
        this.deck = new Array();
        this.tableau = new Array();
        this.foundation = new Array();
        this.pileHolders = new Array();
        this.pileSizes = new SparseIntArray();
        this.pileSizes.put((int) KEY_FIRST_ROW, 5);
        this.pileSizes.put((int) KEY_SECOND_ROW, 3);
        this.pileSizes.put((int) KEY_THIRD_ROW, 2);
        this.pileSizes.put((int) KEY_FOURTH_ROW, 2);
        this.columns = new Array();

        // Seat numbers 0, 1 and 2 map to centre, right and left; other numbers are ignored, a
        // repeated number keeps the last seat, and switchDealer needs all three set.
        for (TableSeat seat : seats) {
            switch(seat.getSeat()) {
                case 0:
                    this.centerPile = seat;
                    break;
                case 1:
                    this.rightPile = seat;
                    break;
                case 2:
                    this.leftPile = seat;
                    break;
            }
        }
    }

    /**
     * Takes cards from the end of source, so cnt must not exceed source.size. Example: source [a,
     * b, c, d] with cnt 2 returns [d, c] and leaves [a, b].
     */
    private Array<Card> popCards(Array<Card> source, int cnt) {
        Array<Card> list = new Array();

        for (int i = 0; i < cnt; ++i) {
            list.add(source.pop());
        }

        return list;
    }

    // Shuffles the tableau three times.
    private void resetTableau() {
        this.tableau.shuffle();
        this.tableau.shuffle();
        this.tableau.shuffle();
    }

    public void addToFoundation(Card card) {
        this.foundation.add(card);
    }
    public void deal() {
        if (this.state == 0) {
            this.state = 1;
            this.resetTableau();
            Timeline firstDeal = Timeline.createSequence();
            // Cards are popped from this copy, not from tableau, so each card stays in tableau,
            // and is still updated and drawn by act and draw, until its DealStep move completes.
            Array<Card> cards = new Array();

            for (int pile = 0, cardCnt = this.tableau.size; pile < cardCnt; ++pile) {
                cards.add(this.tableau.get(pile));
            }

            int rowSize = this.pileSizes.get(this.KEY_FIRST_ROW);
            Array<Solitaire.DealStep> column00 = new Array();
            // Holders are filled in pileHolders order, so index 0 (set by switchDealer) ends with
            // 5 + 3 + 2 + 2 = 12 cards and indexes 1 and 2 end with 10 each.
            Solitaire.DealStep c00 = new Solitaire.DealStep(this.pileHolders.get(0), this.popCards(cards, rowSize));
            Solitaire.DealStep c10 = new Solitaire.DealStep(this.pileHolders.get(1), this.popCards(cards, rowSize));
            Solitaire.DealStep c20 = new Solitaire.DealStep(this.pileHolders.get(2), this.popCards(cards, rowSize));
            column00.add(c00);
            column00.add(c10);
            column00.add(c20);
            Array<Solitaire.DealStep> column01 = new Array();
            rowSize = this.pileSizes.get(this.KEY_SECOND_ROW);
            Solitaire.DealStep c01 = new Solitaire.DealStep(this.pileHolders.get(0), this.popCards(cards, rowSize));
            Solitaire.DealStep c11 = new Solitaire.DealStep(this.pileHolders.get(1), this.popCards(cards, rowSize));
            Solitaire.DealStep c21 = new Solitaire.DealStep(this.pileHolders.get(2), this.popCards(cards, rowSize));
            column01.add(c01);
            column01.add(c11);
            column01.add(c21);
            Array<Solitaire.DealStep> column02 = new Array();
            rowSize = this.pileSizes.get(this.KEY_THIRD_ROW);
            c00 = new Solitaire.DealStep(this.pileHolders.get(0), this.popCards(cards, rowSize));
            c10 = new Solitaire.DealStep(this.pileHolders.get(1), this.popCards(cards, rowSize));
            c20 = new Solitaire.DealStep(this.pileHolders.get(2), this.popCards(cards, rowSize));
            column02.add(c00);
            column02.add(c10);
            column02.add(c20);
            Array<Solitaire.DealStep> column03 = new Array();
            rowSize = this.pileSizes.get(this.KEY_FOURTH_ROW);
            c00 = new Solitaire.DealStep(this.pileHolders.get(0), this.popCards(cards, rowSize));
            column03.add(c00);
            this.columns.add(column00);
            this.columns.add(column01);
            this.columns.add(column02);
            this.columns.add(column03);
            dealSequence = Timeline.createSequence();
            // This sequence is built now but started only by the next deal call. Tween.call on a
            // DealStep just starts that step's own timeline, so each 1-second pause separates the
            // starts of steps, not their ends.
            dealSequence.pushPause(1).push(Tween.call(column01.get(0))).pushPause(1).
                    push(Tween.call(column01.get(1))).pushPause(1).
                    push(Tween.call(column01.get(2))).pushPause(1).
                    push(Tween.call(column02.get(0))).pushPause(1).
                    push(Tween.call(column02.get(1))).pushPause(1).
                    push(Tween.call(column02.get(2))).pushPause(1).
                    push(Tween.call(column03.get(0)));
            // The first phase ends with the step for pileHolders index 2, so ON_FIRSTDEAL_COMPLETE
            // is posted when that step's last card lands.
            column00.get(2).setCompletionListener(new EventBus.Callback() {
                @Override
                public void invoke() {
                    EventBus.post(EventBus.Event.ON_FIRSTDEAL_COMPLETE);
                }
            });
            column03.get(0).setCompletionListener(new EventBus.Callback() {
                @Override
                public void invoke() {
                    EventBus.post(EventBus.Event.ON_DEAL_COMPLETE);
                }
            });
            firstDeal
                    .push(Tween.call(column00.get(0))).pushPause(1).
                    push(Tween.call(column00.get(1))).pushPause(1).
                    push(Tween.call(column00.get(2))).
                start(this.tweens);
        }
        else {
            // This branch needs the dealSequence from an earlier first-phase call, and it starts
            // that sequence each time deal runs while state is not 0.
            dealSequence.start(this.tweens);
            this.state = 4;
        }
    }

    public Array<TableSeat> getPileHolders() {
        return this.pileHolders;
    }

    // Rank 14 stands for the ace, which is stored as 1.
    public void createDeck() {
        // Eight ranks in four suits give 32 cards per call, and each call appends to deck rather
        // than replacing it.
        for (int rank = 7; rank <= 14; ++rank) {
            Card spade = new Card(Card.Suit.SPADE, (rank == 14) ? 1 : rank);
            Card heart = new Card(Card.Suit.HEART, (rank == 14) ? 1 : rank);
            Card diamond = new Card(Card.Suit.DIAMOND, (rank == 14) ? 1 : rank);
            Card club = new Card(Card.Suit.CLUB, (rank == 14) ? 1 : rank);
            this.deck.add(spade);
            this.deck.add(heart);
            this.deck.add(diamond);
            this.deck.add(club);
        }
    }

    public int getFoundationSize() {
        return this.foundation.size;
    }

    public void resetGame() {
        this.state = 0;
        this.foundation.clear();
        this.tableau.clear();
        for (Card card : this.deck) {
            this.tableau.add(card);
            card.setOrigin(card.getWidth() / 2.0f, card.getHeight() / 2.0f);
            card.setAlpha(1.0f);
            card.setFaceUp(false);
            card.setRotation(180.0f);
            // Centres each card on this actor's position: with the actor at (400, 300) and a 100
            // by 150 card, the card goes to (350, 225).
            card.setPosition(this.getX() - card.getWidth() / 2.0f, this.getY() - card.getHeight() / 2.0f);
            card.setScale(0.75f);
        }
        EventBus.send(EventBus.Action.SWITCH_DEALER, null);
    }

    public void resetCards() {
        // Killing the tweens first stops pending DealStep callbacks, so no card is moved or handed
        // to a seat after its reset; tableau and foundation are left unchanged.
        this.tweens.killAll();
        for (Card jCard : this.deck) {
            jCard.reset();
        }
        this.state = 0;
    }

    public void switchDealer() {
        this.pileHolders.clear();
        TableSeat nextDealer;
        // The interactive seat passes from left to right, from centre to left and from right to
        // centre, checked in that order; when no seat is interactive, the right seat becomes the
        // dealer.
        if (this.leftPile.getInteractive()) {
            this.leftPile.setInteractive(false);
            nextDealer = this.rightPile;
        } else if (this.centerPile.getInteractive()) {
            this.centerPile.setInteractive(false);
            nextDealer = this.leftPile;
        } else if (this.rightPile.getInteractive()) {
            this.rightPile.setInteractive(false);
            nextDealer = this.centerPile;
        } else {
            nextDealer = this.rightPile;
        }
        nextDealer.setInteractive(true);
        // Example: if centre was interactive, left becomes interactive, and pileHolders becomes
        // [right, centre, left] with goals 5, 3 and 2.
        if (this.centerPile.getInteractive()) {
            this.pileHolders.add(this.leftPile);
            this.pileHolders.add(this.rightPile);
            this.pileHolders.add(this.centerPile);
        } else if (this.rightPile.getInteractive()) {
            this.pileHolders.add(this.centerPile);
            this.pileHolders.add(this.leftPile);
            this.pileHolders.add(this.rightPile);
        } else if (this.leftPile.getInteractive()) {
            this.pileHolders.add(this.rightPile);
            this.pileHolders.add(this.centerPile);
            this.pileHolders.add(this.leftPile);
        }
        this.pileHolders.get(0).setGoal(5);
        this.pileHolders.get(1).setGoal(3);
        this.pileHolders.get(2).setGoal(2);
        EventBus.post(EventBus.Event.ON_DEALER_SWITCHED, this);
    }

    @Override
    public void act(float delta) {
        this.tweens.update(delta);

        for (Card card : this.tableau) {
            card.act(delta);
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        for (Card card : this.tableau) {
            card.draw(batch, parentAlpha);
        }
    }

    /**
     * One seat's share of a deal phase: onEvent starts a repeating call that moves the next card
     * to a fanned spot by the seat. When every move has ended, it invokes the completion listener,
     * if one is set.
     */
    private class DealStep implements TweenCallback {
        /**
         * dealt counts the moves started and sets each card's fan slot; finished counts the moves
         * ended and triggers the listener when it reaches count.
         */
        private int count, dealt, finished;
        private TableSeat pile;
        private EventBus.Callback listener;
        private Array<Card> cards;

        private DealStep(TableSeat owner, Array<Card> cards) {
            this.pile = owner;
            this.count = cards.size;
            this.cards = cards;
        }

        @Override
        public void onEvent(int type, BaseTween<?> source) {
            Timeline.createSequence().push(Tween.call(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    SoundManager.getInstance().play(5, false);
                    // Each run takes the first remaining card, so the step needs a card for every
                    // run; repeat(count - 1) makes exactly count runs, and deal builds steps of 2
                    // to 5 cards.
                    final Card card = cards.get(0);
                    cards.removeValue(card, true);
                    Timeline move = Timeline.createParallel();
                    float deltaX = DealStep.this.pile.getDealPoint().x, deltaY = DealStep.this.pile.getDealPoint().y;
                    if (DealStep.this.pile.getSeat() == 0) {
                        // Fans cards by half a card width per step. With count 5 the multiplier
                        // runs 2, 1, 0, -1, -2 here, -2 to 2 for seat 2 and 2 to -2 for the other
                        // seat.
                        deltaX = DealStep.this.pile.getDealPoint().x + (DealStep.this.count - 1 - DealStep.this.dealt - DealStep.this.count / 2) * (card.getWidth() / 2) - card.getWidth() / 2;
                        deltaY = deltaY - card.getHeight();
                    } else if (DealStep.this.pile.getSeat() == 2) {
                        // For seat 2 the fan runs along y, and the card sits one card height left
                        // of the deal point: with count 3, count / 2 is 1, and dealt 0, 1 and 2
                        // give multipliers -1, 0 and 1.
                        deltaY = DealStep.this.pile.getDealPoint().y + (DealStep.this.dealt - DealStep.this.count / 2) * (card.getWidth() / 2) - card.getWidth() / 2;
                        deltaX = deltaX - card.getHeight();
                    } else {
                        // For any other seat, x stays at the deal point and the multiplier counts
                        // down from count / 2.
                        deltaY = DealStep.this.pile.getDealPoint().y + (DealStep.this.count / 2 - DealStep.this.dealt) * (card.getWidth() / 2) - card.getWidth() / 2;
                    }
                    move.push(Tween.to(card, 0, 0.5f).target(deltaX, deltaY).ease(TweenEquations.easeOutCubic));
                    move.push(Tween.to(card, 4, 0.5f).target(DealStep.this.pile.getAngle()));
                    move.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            DealStep.this.finished++;
                            tableau.removeValue(card, true);
                            DealStep.this.pile.addCardToLayout(card);
                            if (DealStep.this.finished == DealStep.this.count && DealStep.this.listener != null) {
                                DealStep.this.listener.invoke();
                            }
                        }
                    });
                    move.start(tweens);
                    ++DealStep.this.dealt;
                }
            })).repeat(this.count - 1, 0.10f).start(Solitaire.this.tweens);
        }

        public void setCompletionListener(EventBus.Callback l) {
            this.listener = l;
        }
    }
}
