package app.cards;

import android.util.SparseIntArray;

import k0.h_2;
import k0.i_2;

import app.audio.SoundManager;
import app.events.EventBus;
import app.scene.GameActor;

/**
 * Deals the shuffled tableau to three seats in rows, one DealStep per seat per row.
 */
public class Solitaire extends GameActor {
    /**
     * Row keys into pileSizes. With 5 + 3 + 2 cards per seat for three seats plus 2 more for the
     * first seat, a deal uses 32 cards, the whole deck.
     */
    private final Integer KEY_FIRST_ROW = 1, KEY_SECOND_ROW = 2, KEY_THIRD_ROW = 3, KEY_FOURTH_ROW = 4;
    private p1.a_2<Card> deck;
    private p1.a_2<Card> tableau, foundation;
    private p1.a_2<p1.a_2<Solitaire.DealStep>> columns;
    private p1.a_2<TableSeat> pileHolders;
    private TableSeat leftPile, centerPile, rightPile;
    private SparseIntArray pileSizes;
    private k0.c_2 dealSequence;
    private i_2 tweens;
    private int state;
    private final float startAngle = 180f;

    public Solitaire(TableSeat... seats) {
        this.tweens = new i_2();
        this.deck = new p1.a_2();
        this.tableau = new p1.a_2();
        this.foundation = new p1.a_2();
        this.pileHolders = new p1.a_2();
        this.pileSizes = new SparseIntArray();
        this.pileSizes.put((int) KEY_FIRST_ROW, 5);
        this.pileSizes.put((int) KEY_SECOND_ROW, 3);
        this.pileSizes.put((int) KEY_THIRD_ROW, 2);
        this.pileSizes.put((int) KEY_FOURTH_ROW, 2);
        this.columns = new p1.a_2();

        // Seat 0 is the center pile, 1 the right pile and 2 the left pile; any other seat value is
        // ignored and leaves no pile assigned.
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
     * Pops from the end of source, so the returned list holds those cards in reverse order; cnt is
     * not checked against source size.
     */
    private p1.a_2<Card> popCards(p1.a_2<Card> source, int cnt) {
        p1.a_2<Card> list = new p1.a_2();

        for (int i = 0; i < cnt; ++i) {
            list.j(source.pop());
        }

        return list;
    }

    // Shuffles the tableau three times.
    private void resetTableau() {
        this.tableau.y();
        this.tableau.y();
        this.tableau.y();
    }

    public void addToFoundation(Card card) {
        this.foundation.j(card);
    }
    public void deal() {
        // With state 0, the first row goes out now and rows two to four are queued in
        // dealSequence; the next call plays that queue and sets state 4.
        if (this.state == 0) {
            this.state = 1;
            this.resetTableau();
            k0.c_2 firstDeal = k0.c_2.G();
            p1.a_2<Card> cards = new p1.a_2();

            // Works on a copy so popping leaves the tableau intact; each card leaves the tableau
            // only when its move ends.
            for (int pile = 0, cardCnt = this.tableau.size; pile < cardCnt; ++pile) {
                cards.j(this.tableau.get(pile));
            }

            // pileHolders must already hold three seats, which switchDealer sets up; the first row
            // pops 5 cards per seat, 15 in all.
            int rowSize = this.pileSizes.get(this.KEY_FIRST_ROW);
            p1.a_2<Solitaire.DealStep> column00 = new p1.a_2();
            Solitaire.DealStep c00 = new Solitaire.DealStep(this.pileHolders.get(0), this.popCards(cards, rowSize));
            Solitaire.DealStep c10 = new Solitaire.DealStep(this.pileHolders.get(1), this.popCards(cards, rowSize));
            Solitaire.DealStep c20 = new Solitaire.DealStep(this.pileHolders.get(2), this.popCards(cards, rowSize));
            column00.j(c00);
            column00.j(c10);
            column00.j(c20);
            p1.a_2<Solitaire.DealStep> column01 = new p1.a_2();
            rowSize = this.pileSizes.get(this.KEY_SECOND_ROW);
            Solitaire.DealStep c01 = new Solitaire.DealStep(this.pileHolders.get(0), this.popCards(cards, rowSize));
            Solitaire.DealStep c11 = new Solitaire.DealStep(this.pileHolders.get(1), this.popCards(cards, rowSize));
            Solitaire.DealStep c21 = new Solitaire.DealStep(this.pileHolders.get(2), this.popCards(cards, rowSize));
            column01.j(c01);
            column01.j(c11);
            column01.j(c21);
            p1.a_2<Solitaire.DealStep> column02 = new p1.a_2();
            rowSize = this.pileSizes.get(this.KEY_THIRD_ROW);
            c00 = new Solitaire.DealStep(this.pileHolders.get(0), this.popCards(cards, rowSize));
            c10 = new Solitaire.DealStep(this.pileHolders.get(1), this.popCards(cards, rowSize));
            c20 = new Solitaire.DealStep(this.pileHolders.get(2), this.popCards(cards, rowSize));
            column02.j(c00);
            column02.j(c10);
            column02.j(c20);
            p1.a_2<Solitaire.DealStep> column03 = new p1.a_2();
            // Only the first pile holder gets the last row, so it ends with 5 + 3 + 2 + 2 = 12
            // cards and the other two with 10.
            rowSize = this.pileSizes.get(this.KEY_FOURTH_ROW);
            c00 = new Solitaire.DealStep(this.pileHolders.get(0), this.popCards(cards, rowSize));
            column03.j(c00);
            this.columns.j(column00);
            this.columns.j(column01);
            this.columns.j(column02);
            this.columns.j(column03);
            dealSequence = k0.c_2.G();
            // Built but not started here; deal() starts it on its next call.
            dealSequence.K(1).J(k0.d_2.E(column01.get(0))).K(1).
                    J(k0.d_2.E(column01.get(1))).K(1).
                    J(k0.d_2.E(column01.get(2))).K(1).
                    J(k0.d_2.E(column02.get(0))).K(1).
                    J(k0.d_2.E(column02.get(1))).K(1).
                    J(k0.d_2.E(column02.get(2))).K(1).
                    J(k0.d_2.E(column03.get(0)));
            // Fires once every card of the third seat's first-row step has finished moving.
            column00.get(2).setCompletionListener(new EventBus.Callback() {
                @Override
                public void invoke() {
                    EventBus.post(EventBus.Event.ON_FIRSTDEAL_COMPLETE);
                }
            });
            // The final step of the deal reports ON_DEAL_COMPLETE.
            column03.get(0).setCompletionListener(new EventBus.Callback() {
                @Override
                public void invoke() {
                    EventBus.post(EventBus.Event.ON_DEAL_COMPLETE);
                }
            });
            firstDeal
                    .J(k0.d_2.E(column00.get(0))).K(1).
                    J(k0.d_2.E(column00.get(1))).K(1).
                    J(k0.d_2.E(column00.get(2))).
                x(this.tweens);
        }
        else {
            dealSequence.x(this.tweens);
            this.state = 4;
        }
    }

    public p1.a_2<TableSeat> getPileHolders() {
        return this.pileHolders;
    }

    // Rank 14 stands for the ace, which is stored as 1.
    public void createDeck() {
        // Ranks 7 to ace in four suits give 32 cards; each call appends another 32 to the deck.
        for (int rank = 7; rank <= 14; ++rank) {
            Card spade = new Card(Card.Suit.SPADE, (rank == 14) ? 1 : rank);
            Card heart = new Card(Card.Suit.HEART, (rank == 14) ? 1 : rank);
            Card diamond = new Card(Card.Suit.DIAMOND, (rank == 14) ? 1 : rank);
            Card club = new Card(Card.Suit.CLUB, (rank == 14) ? 1 : rank);
            this.deck.j(spade);
            this.deck.j(heart);
            this.deck.j(diamond);
            this.deck.j(club);
        }
    }

    public int getFoundationSize() {
        return this.foundation.size;
    }

    /**
     * Puts every deck card back in the tableau face down in deck order; deal() shuffles it later.
     */
    public void resetGame() {
        this.state = 0;
        this.foundation.clear();
        this.tableau.clear();
        for (Card card : this.deck) {
            this.tableau.j(card);
            card.setOrigin(card.getWidth() / 2.0f, card.getHeight() / 2.0f);
            card.setAlpha(1.0f);
            card.setFaceUp(false);
            card.setRotation(180.0f);
            card.setPosition(this.getX() - card.getWidth() / 2.0f, this.getY() - card.getHeight() / 2.0f);
            card.setScale(0.75f);
        }
        EventBus.send(EventBus.Action.SWITCH_DEALER, null);
    }

    public void resetCards() {
        // Returns every card to its defaults and sets state 0 so a new deal can start.
        this.tweens.b();
        for (Card jCard : this.deck) {
            jCard.reset();
        }
        this.state = 0;
    }

    /**
     * The dealer rotates left, right, center, then back to left; with no interactive seat, the
     * right pile becomes dealer.
     */
    public void switchDealer() {
        this.pileHolders.clear();
        TableSeat nextDealer;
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
        // The dealer always ends up last in pileHolders, so the goals 5, 3 and 2 go to the other
        // two seats first and the dealer last.
        if (this.centerPile.getInteractive()) {
            this.pileHolders.j(this.leftPile);
            this.pileHolders.j(this.rightPile);
            this.pileHolders.j(this.centerPile);
        } else if (this.rightPile.getInteractive()) {
            this.pileHolders.j(this.centerPile);
            this.pileHolders.j(this.leftPile);
            this.pileHolders.j(this.rightPile);
        } else if (this.leftPile.getInteractive()) {
            this.pileHolders.j(this.rightPile);
            this.pileHolders.j(this.centerPile);
            this.pileHolders.j(this.leftPile);
        }
        this.pileHolders.get(0).setGoal(5);
        this.pileHolders.get(1).setGoal(3);
        this.pileHolders.get(2).setGoal(2);
        EventBus.post(EventBus.Event.ON_DEALER_SWITCHED, this);
    }

    @Override
    public void act(float delta) {
        this.tweens.c(delta);

        // Only tableau cards are updated and drawn here; a dealt card leaves the tableau when its
        // move finishes.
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
     * Deals its cards to one seat one at a time and calls the listener once all count cards have
     * landed.
     */
    private class DealStep implements k0.f_2 {
        private int count, dealt, finished;
        private TableSeat pile;
        private EventBus.Callback listener;
        private p1.a_2<Card> cards;

        private DealStep(TableSeat owner, p1.a_2<Card> cards) {
            this.pile = owner;
            // count stays fixed while the list shrinks, so the offsets and the completion check
            // use the original size.
            this.count = cards.size;
            this.cards = cards;
        }

        @Override
        public void a(int type, k0.a_2<?> source) {
            ((k0.c_2) k0.c_2.G().J(k0.d_2.E(new k0.f_2() {
                @Override
                public void a(int type, k0.a_2<?> source) {
                    SoundManager.getInstance().play(5, false);
                    // Takes the first remaining card; removing it moves the next call on to the
                    // following card.
                    final Card card = cards.get(0);
                    cards.u(card, true);
                    k0.c_2 move = k0.c_2.F();
                    float deltaX = DealStep.this.pile.getDealPoint().x, deltaY = DealStep.this.pile.getDealPoint().y;
                    if (DealStep.this.pile.getSeat() == 0) {
                        // Fans cards by half of card.x() per step. With count 5 the multiplier
                        // runs 2, 1, 0, -1, -2 here, -2 to 2 for seat 2 and 2 to -2 for the other
                        // seat.
                        deltaX = DealStep.this.pile.getDealPoint().x + (DealStep.this.count - 1 - DealStep.this.dealt - DealStep.this.count / 2) * (card.getWidth() / 2) - card.getWidth() / 2;
                        deltaY = deltaY - card.getHeight();
                    } else if (DealStep.this.pile.getSeat() == 2) {
                        deltaY = DealStep.this.pile.getDealPoint().y + (DealStep.this.dealt - DealStep.this.count / 2) * (card.getWidth() / 2) - card.getWidth() / 2;
                        deltaX = deltaX - card.getHeight();
                    } else {
                        deltaY = DealStep.this.pile.getDealPoint().y + (DealStep.this.count / 2 - DealStep.this.dealt) * (card.getWidth() / 2) - card.getWidth() / 2;
                    }
                    move.J(k0.d_2.Q(card, 0, 0.5f).O(deltaX, deltaY).F(h_2.s));
                    move.J(k0.d_2.Q(card, 4, 0.5f).N(DealStep.this.pile.getAngle()));
                    move.u(new k0.f_2() {
                        @Override
                        public void a(int type, k0.a_2<?> source) {
                            DealStep.this.finished++;
                            // The card leaves the tableau only on landing, so this actor keeps
                            // drawing it while it moves.
                            tableau.u(card, true);
                            DealStep.this.pile.addCardToLayout(card);
                            // The original count is compared, so the listener fires once, when the
                            // last move ends.
                            if (DealStep.this.finished == DealStep.this.count && DealStep.this.listener != null) {
                                DealStep.this.listener.invoke();
                            }
                        }
                    });
                    move.x(tweens);
                    // dealt advances as soon as a move starts, so the next card's offset doesn't
                    // wait for the previous card to land.
                    ++DealStep.this.dealt;
                }
            })).r(this.count - 1, 0.10f)).x(Solitaire.this.tweens);
        }

        public void setCompletionListener(EventBus.Callback l) {
            this.listener = l;
        }
    }
}
