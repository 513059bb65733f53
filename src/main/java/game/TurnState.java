/*
 * Tracks one player's turn. start records the seat and card and marks the turn active, setPlayed
 * marks the card as played, and reset clears all four fields.
 */
package game;

import app.cards.Card;
import app.cards.TableSeat;

public class TurnState {
    private TableSeat player;
    private Card card;
    private boolean active; //turno iniziato
    private boolean played; // carta giocata

    public Card getCard() {
        return card;
    }

    public Card.Suit getSuit() {
        // Gives a suit only after setPlayed(true); before that it returns null even when a card is
        // set.
        return played ? card.getSuit() : null;
    }

    public boolean isPlayed() {
        return played;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCard(Card card) {
        // Compares by reference, so an equal but distinct card does not match.
        return this.card == card;
    }

    public boolean sameSuit(Card card) {
        // Needs a card from start first; after reset the field is null.
        return this.card.getSuit() == card.getSuit();
    }

    public void reset() {
        player = null;
        card = null;
        active = false;
        played = false;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public void start(TableSeat player, Card card) {
        this.player = player;
        this.card = card;
        this.active = true;
    }

    public TableSeat getPlayer() {
        return player;
    }

}
