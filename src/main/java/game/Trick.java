/*
 * Holds the cards played into one trick in play order, with a map from each card to the seat that
 * played it, and picks the winner. The first card sets the lead suit, and isFull treats three
 * cards as complete.
 */
package game;

import app.cards.Card;
import app.cards.TableSeat;
import app.sorting.CardOrder;
import com.badlogic.gdx.utils.ObjectMap;
import util.ObjectArray;

public class Trick {
    private ObjectMap<Card, TableSeat> playerByCard;
    private ObjectArray<Card> cards;

    public Trick() {
        playerByCard = new ObjectMap<>();
        cards = new ObjectArray<>();
    }

    public Card.Suit getLeadSuit() {
        // A first card without a suit leaves the trick with no lead suit.
        if (cards.size > 0 && cards.get(0).hasSuit()) {
            return cards.get(0).getSuit();
        } else {
            return null;
        }
    }

    public ObjectArray<Card> getCards() {
        return cards;
    }

    public boolean isFull() {
        return cards.size == 3;
    }

    public boolean isEmpty() {
        return cards.size == 0;
    }

    public boolean hasTwoCards() {
        return cards.size == 2;
    }

    public void clear() {
        playerByCard.clear();
        cards.clear();
    }

    public void add(TableSeat player, Card card) {
        cards.add(card);
        // Keyed by card, so adding the same card twice keeps only the later seat.
        playerByCard.put(card, player);
    }

    /**
     * @param trump the trump suit, or null
     * @return  {player_that_won_the_trick, card_class}
     */
    public Object[] winner(Card.Suit trump) {
        Card.Suit leadSuit = getLeadSuit();
        ObjectArray<Card> trumps = new ObjectArray<>();
        ObjectArray<Card> leads = new ObjectArray<>();
        for(Card card: cards) {
            if (trump != null && trump == card.getSuit())     trumps.add(card);
            if (leadSuit == card.getSuit())                   leads.add(card);
        }
        // the best trump wins; without trumps the best card of the lead suit wins
        leads.sort(CardOrder.BY_RANK);
        // Any trump beats the lead suit; the winner is whichever card sorts first under
        // CardOrder.BY_RANK. The result holds that card's seat at index 0 and the card at index 1.
        if (trumps.size > 0) {
            trumps.sort(CardOrder.BY_RANK);
            return new Object[]{playerByCard.get(trumps.get(0)), trumps.get(0)};
        } else {
            return new Object[]{playerByCard.get(leads.get(0)), leads.get(0)};
        }
    }

}
