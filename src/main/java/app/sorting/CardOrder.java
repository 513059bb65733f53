package app.sorting;

import java.util.Comparator;

import app.cards.Card;

/**
 * Card orderings.
 */
public final class CardOrder {
    /**
     * Strongest first: by rank from ace (14) down.
     */
    public static final Comparator<Card> BY_RANK = new Comparator<Card>() {
        @Override
        public int compare(Card a, Card b) {
            return Integer.compare(b.getRank(), a.getRank());
        }
    };

    private CardOrder() {
    }
}
