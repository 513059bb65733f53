/*
 * Sorts cards into four per-suit piles and answers suit-based queries over them. add routes each
 * card through getPile, and replaceAll clears the piles before refilling them. The query methods
 * build new lists that hold the live pile objects, so changing a returned pile changes this
 * object.
 */
package game;

import app.cards.Card;
import com.badlogic.gdx.utils.Array;
import util.ObjectArray;

public class SuitPiles {
    public ObjectArray<Card> spades = new ObjectArray<>();
 public ObjectArray<Card> hearts = new ObjectArray<>();
 public ObjectArray<Card> diamonds = new ObjectArray<>();
 public ObjectArray<Card> clubs = new ObjectArray<>();

    public void add(Card card) {
        getPile(card.getSuit()).add(card);
    }

    public void addAll(Array<Card> cards) {
        for(Card c:cards) {
            add(c);
        }
    }
    public void clear() {
        spades.clear();
        hearts.clear();
        diamonds.clear();
        clubs.clear();
    }

    /**
     * Gathers the piles that hold cards, then removes by identity each pile whose suit appears in
     * leadSuits. For example, spades 2, hearts 0, clubs 1 with leadSuits [SPADE] yields [clubs].
     */
    public ObjectArray<ObjectArray<Card>> nonEmptyPilesFor(ObjectArray<Card.Suit> leadSuits) {
        ObjectArray<ObjectArray<Card>> validPiles = new ObjectArray<>();
        if (spades.size > 0) validPiles.add(spades);
        if (hearts.size > 0) validPiles.add(hearts);
        if (diamonds.size > 0) validPiles.add(diamonds);
        if (clubs.size > 0) validPiles.add(clubs);
        for(Card.Suit suit: leadSuits) {
            if (suit == Card.Suit.SPADE) validPiles.removeValue(spades, true);
            if (suit == Card.Suit.HEART) validPiles.removeValue(hearts, true);
            if (suit == Card.Suit.DIAMOND) validPiles.removeValue(diamonds, true);
            if (suit == Card.Suit.CLUB) validPiles.removeValue(clubs, true);
        }
        return validPiles;
    }

    /**
     * Returns every pile tied for the largest size, in spade, heart, diamond, club order. When all
     * piles are empty, max is 0 and all four are returned.
     */
    public ObjectArray<ObjectArray<Card>> largestPiles() {
        int max = Math.max(Math.max(spades.size, hearts.size), Math.max(diamonds.size, clubs.size));
        ObjectArray<ObjectArray<Card>> pRes = new ObjectArray<>();
        if (spades.size == max) pRes.add(spades);
        if (hearts.size == max) pRes.add(hearts);
        if (diamonds.size == max) pRes.add(diamonds);
        if (clubs.size == max) pRes.add(clubs);
        return pRes;
    }

    public ObjectArray<Card> getPile(Card.Suit suit) {
        switch (suit) {
            case SPADE:
                return spades;
            case HEART:
                return hearts;
            case DIAMOND:
                return diamonds;
            // Any suit other than spade, heart or diamond lands in clubs.
            default:
                return clubs;
        }
    }

    /**
     * Empty piles are included; a null suit matches none of the tests, so all four piles come
     * back.
     */
    public ObjectArray<ObjectArray<Card>> getOtherPiles(Card.Suit suit) {
        ObjectArray<ObjectArray<Card>> list = new ObjectArray<>();
        if (suit != Card.Suit.SPADE) list.add(spades);
        if (suit != Card.Suit.HEART) list.add(hearts);
        if (suit != Card.Suit.DIAMOND) list.add(diamonds);
        if (suit != Card.Suit.CLUB) list.add(clubs);
        return list;
    }

    public void replaceAll(Array<Card> currentCardsMine) {
        clear();
        addAll(currentCardsMine);
    }
}
