package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.CardPicker;
import app.cards.Card;
import app.cards.TableSeat;
import app.events.EventBus;
import game.SuitPiles;
import game.Trick;
import util.ObjectArray;

/**
 * The rules that the game rests on: the trick's winner, the suit piles, the machine's picks and
 * its play.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest implements EventBus.Listener {
    private Card played;

    @Before
    public void start() throws Exception {
        Launch.start();
        EventBus.setListener(this);
    }

    @After
    public void stop() {
        EventBus.setListener(null);
        Launch.stop();
    }

    @Override
    public void onEvent(EventBus.Event event, Object... args) {
        if (event == EventBus.Event.ON_CARD_DROP) played = (Card) args[1];
    }

    @Override
    public void onAction(EventBus.Action action, Object arg) {
    }

    /** A card by rank (ace 1, jack 11) and suit letter. */
    private static Card card(int rank, char suit) {
        return new Card(Card.Suit.values()["SHDC".indexOf(suit)], rank);
    }

    private static Array<Card> hand(Card... cards) {
        return new Array<>(cards);
    }

    private static Trick trick(Card... cards) {
        Trick trick = new Trick();
        for (Card c : cards) trick.add(new TableSeat("other", 0, 2), c);
        return trick;
    }

    private TableSeat machine(Card... cards) {
        TableSeat seat = new TableSeat("machine", 0, 1);
        for (Card c : cards) seat.addCardToLayout(c);
        return seat;
    }

    @Test
    public void trickWinner() {
        TableSeat a = new TableSeat("a", 0, 1), b = new TableSeat("b", 0, 2), c = new TableSeat("c", 1, 0);
        Trick trick = new Trick();
        trick.add(a, card(9, 'H'));
        trick.add(b, card(1, 'S'));
        trick.add(c, card(13, 'H'));
        // The best card of the lead suit wins; an ace of another suit does not.
        assertSame(c, trick.winner(null)[0]);
        // A trump wins once it is revealed.
        assertSame(b, trick.winner(Card.Suit.SPADE)[0]);
        trick.clear();
        trick.add(a, card(7, 'S'));
        trick.add(b, card(9, 'H'));
        trick.add(c, card(8, 'H'));
        // The best trump wins, whatever was led.
        assertSame(b, trick.winner(Card.Suit.HEART)[0]);
        assertSame(a, trick.winner(null)[0]);
    }

    @Test
    public void suitPiles() {
        SuitPiles piles = new SuitPiles();
        Card as = card(1, 'S'), s7 = card(7, 'S'), kh = card(13, 'H'), d9 = card(9, 'D');
        piles.replaceAll(hand(as, s7, kh, d9));
        ObjectArray<Card.Suit> lead = new ObjectArray<>();
        lead.add(Card.Suit.SPADE);
        ObjectArray<ObjectArray<Card>> open = piles.nonEmptyPilesFor(lead);
        assertEquals(2, open.size);
        assertSame(piles.hearts, open.get(0));
        assertSame(piles.diamonds, open.get(1));
        assertEquals(1, piles.largestPiles().size);
        assertSame(piles.spades, piles.largestPiles().get(0));
        ObjectArray<ObjectArray<Card>> others = piles.getOtherPiles(Card.Suit.HEART);
        assertEquals(3, others.size);
        assertFalse(others.contains(piles.hearts, true));
        assertTrue(others.contains(piles.clubs, true));
    }

    @Test
    public void pickerTakesTheLongestSuitAndDiscardsOutsideIt() {
        CardPicker picker = new CardPicker();
        Card h7 = card(7, 'H'), d9 = card(9, 'D');
        Array<Card> hand = hand(card(1, 'S'), card(7, 'S'), card(8, 'S'), card(13, 'H'), d9, h7);
        assertEquals(Card.Suit.SPADE, picker.takeRandom(hand).getSuit());
        Array<Card> pair = picker.pickPair(hand);
        assertTrue(pair.contains(h7, true) && pair.contains(d9, true));
        // Too few cards outside the trump: the lowest of the whole hand.
        Card s7 = card(7, 'S'), s8 = card(8, 'S');
        pair = picker.pickPair(hand(card(1, 'S'), s7, s8, card(13, 'H')));
        assertTrue(pair.contains(s7, true) && pair.contains(s8, true));
    }

    @Test
    public void pickerGuessesEachSuitOnce() {
        CardPicker picker = new CardPicker();
        Array<Card> hand = hand(card(13, 'H'), card(9, 'D'), card(10, 'D'));
        Card first = picker.pickRandom(hand), second = picker.pickRandom(hand);
        assertTrue(first.getSuit() != second.getSuit());
        assertNull(picker.pickRandom(hand));
        picker.reset();
        assertTrue(picker.pickRandom(hand) != null);
    }

    @Test
    public void machineLeadsItsBestCard() {
        Card ah = card(1, 'H');
        machine(card(9, 'S'), ah, card(8, 'H')).playTurn(new Trick());
        assertSame(ah, played);
        assertTrue(ah.isFaceUp());
    }

    @Test
    public void machineFollowsSuit() {
        Card ah = card(1, 'H'), h10 = card(10, 'H'), h7 = card(7, 'H');
        // Second to play: its best card when that beats the lead.
        machine(ah, h10, h7, card(8, 'S')).playTurn(trick(card(9, 'H')));
        assertSame(ah, played);
        // Last to play: the lowest card that still beats the trick.
        machine(card(1, 'H'), h10, card(7, 'H')).playTurn(trick(card(9, 'H'), card(8, 'D')));
        assertSame(h10, played);
        // Nothing beats the trick: the lowest card.
        machine(card(13, 'H'), h7).playTurn(trick(card(1, 'H')));
        assertSame(h7, played);
    }

    @Test
    public void machineThatCannotFollow() {
        // It plays the trump card it set aside.
        Card d7 = card(7, 'D');
        TableSeat seat = machine(card(8, 'S'), card(9, 'S'));
        seat.selectCard(d7);
        seat.playTurn(trick(card(9, 'H')));
        assertSame(d7, played);
        // It plays its lowest trump once the trump is known.
        Card s8 = card(8, 'S');
        seat = machine(s8, card(13, 'S'), card(9, 'D'));
        seat.setLeadSuit(Card.Suit.SPADE);
        seat.playTurn(trick(card(9, 'H')));
        assertSame(s8, played);
        // Otherwise it guesses a card, face down.
        Card s9 = card(9, 'S');
        machine(s9).playTurn(trick(card(9, 'H')));
        assertSame(s9, played);
        assertFalse(s9.isFaceUp());
    }
}
