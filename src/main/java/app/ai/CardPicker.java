package app.ai;

import com.badlogic.gdx.utils.Array;

import app.cards.Card;
import app.sorting.CardOrder;
import game.SuitPiles;
import util.ObjectArray;

/**
 * Picks cards for a machine seat. It remembers the trump it took and the suits it guessed this
 * round until reset.
 */
public class CardPicker {
    private final SuitPiles piles = new SuitPiles();
    private final ObjectArray<Card.Suit> guessed = new ObjectArray<>();
    private Card.Suit trump;

    /**
     * A random card of one of the longest suits; its suit is remembered as trump.
     */
    public Card takeRandom(Array<Card> hand) {
        piles.replaceAll(hand);
        Card card = piles.largestPiles().random().random();
        if (card != null) trump = card.getSuit();
        return card;
    }

    /**
     * A random card of a suit not guessed yet this round, or null when none is left.
     */
    public Card pickRandom(Array<Card> hand) {
        piles.replaceAll(hand);
        ObjectArray<ObjectArray<Card>> open = piles.nonEmptyPilesFor(guessed);
        if (open.size == 0) return null;

        Card card = open.random().random();
        guessed.add(card.getSuit());
        return card;
    }

    /**
     * The two lowest cards outside the trump suit, or the two lowest of the hand when fewer than
     * two are outside it.
     */
    public Array<Card> pickPair(Array<Card> hand) {
        piles.replaceAll(hand);
        Array<Card> pool = new Array<>();
        for (ObjectArray<Card> pile : piles.getOtherPiles(trump)) pool.addAll(pile);
        if (pool.size < 2) {
            pool.clear();
            pool.addAll(hand);
        }
        pool.sort(CardOrder.BY_RANK);

        Array<Card> pair = new Array<>();
        pair.add(pool.get(pool.size - 1));
        pair.add(pool.get(pool.size - 2));
        return pair;
    }

    public void reset() {
        trump = null;
        guessed.clear();
    }
}
