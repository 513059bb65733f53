package app;

import static app.Launch.dialog;
import static app.Launch.field;
import static app.Launch.frames;
import static app.Launch.tap;
import static app.Launch.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cards.Card;
import app.cards.TableSeat;
import app.screen.DialogScreen;
import app.screen.MenuScreen;
import app.screen.TrumpGameScreen;
import game.GamePrefs;
import game.Trick;
import game.TurnState;

/**
 * The game's round, played from MainActivity with touches as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    private TrumpGameScreen screen;
    /** Titles of the dialogs that playTurn closed. */
    private final Array<String> closed = new Array<>();

    @Before
    public void start() throws Exception {
        Launch.start();
        // Play, then Medium: 10 points a trick.
        tap(960, 330);
        tap(640, 364);
        screen = (TrumpGameScreen) top();
    }

    @After
    public void stop() {
        Launch.stop();
    }

    @SuppressWarnings("unchecked")
    private TableSeat seat(int i) throws Exception {
        return ((Array<TableSeat>) field(screen, "seats")).get(i);
    }

    private static Array<Card> cards(TableSeat seat, String pile) throws Exception {
        return field(seat, pile);
    }

    private static String score(TableSeat seat) throws Exception {
        return field(field(seat, "scoreLabel"), "text");
    }

    /** Cards in hand and set aside. */
    private static int held(TableSeat seat) throws Exception {
        return cards(seat, "hand").size + cards(seat, "selected").size;
    }

    /** Runs frames until the dialog with this title is on top. */
    private static void waitFor(String title) throws Exception {
        for (int i = 0; i < 3000 && !title.equals(dialog()); i++) frames(1);
        assertEquals(title, dialog());
    }

    /** Taps a card of the user's and drops it on the table's middle. */
    private static void drop(Card card) {
        boolean aside = card.getY() > 400;
        tap(card.getX() + (aside ? 50 : 25), aside ? card.getY() + 70 : 60);
        tap(640, 400);
    }

    /** Chooses the user's first card as trump as the dialog asks; returns it. */
    private Card chooseTrump() throws Exception {
        waitFor("Choose The Trump");
        tap(880, 60);
        Card chosen = cards(seat(0), "hand").get(0);
        drop(chosen);
        return chosen;
    }

    /** Discards two cards as the dialog asks, up to the Lets Play dialog. */
    private void discard() throws Exception {
        waitFor("Discard 2 Cards");
        tap(880, 60);
        frames(60);
        drop(cards(seat(0), "hand").get(0));
        frames(60);
        drop(cards(seat(0), "hand").get(0));
        waitFor("Lets Play");
    }

    private void chooseAndDiscard() throws Exception {
        chooseTrump();
        discard();
        tap(880, 60);
    }

    /**
     * Waits for the user's turn, closing the dialogs on the way (hints are switched off in the first
     * hint), and plays a card the user may play; null once the round is over.
     */
    private Card playTurn() throws Exception {
        TurnState turn = field(screen, "turn");
        for (int i = 0; i < 3000 && (field(screen, "current") != seat(0) || turn.isActive() || dialog() != null); i++) {
            if ("Round Over".equals(dialog())) return null;
            if (dialog() != null) {
                closed.add(dialog());
                if (closed.size == 1 && dialog().endsWith("The Trump")) tap(640, 292);
                tap(880, 60);
            }
            frames(1);
        }
        Array<Card> playable = new Array<>();
        for (Card c : cards(seat(0), "hand")) if (c.isVisible()) playable.add(c);
        for (Card c : cards(seat(0), "selected")) if (c.isVisible()) playable.add(c);
        // A user who holds the lead suit may play only that suit.
        Card.Suit lead = ((Trick) field(screen, "trick")).getLeadSuit();
        boolean holdsLead = false;
        for (Card c : cards(seat(0), "hand")) holdsLead |= c.getSuit() == lead;
        for (Card c : playable) assertTrue(!holdsLead || c.getSuit() == lead);
        // Cards in hand first: the card set aside is played when nothing else may be.
        Card card = playable.first();
        drop(card);
        return card;
    }

    /** Runs frames until the trick in play is full. */
    private Trick fullTrick() throws Exception {
        Trick trick = field(screen, "trick");
        for (int i = 0; i < 900 && !trick.isFull(); i++) frames(1);
        assertTrue(trick.isFull());
        return trick;
    }

    @Test
    public void newGameDeals() throws Exception {
        assertEquals("0/5", score(seat(0)));
        assertEquals("0/2", score(seat(1)));
        assertEquals("0/3", score(seat(2)));
        waitFor("Choose The Trump");
        for (int i = 0; i < 3; i++) assertEquals(5, held(seat(i)));
        chooseTrump();
        waitFor("Discard 2 Cards");
        assertEquals(12, held(seat(0)));
        assertEquals(10, held(seat(1)));
        assertEquals(10, held(seat(2)));
    }

    @Test
    public void userChoosesTheTrumpAndDiscards() throws Exception {
        Card chosen = chooseTrump();
        frames(60);
        assertSame(chosen, cards(seat(0), "selected").get(0));
        assertFalse(chosen.isFaceUp());
        assertNull(field(screen, "trump"));
        discard();
        for (int i = 0; i < 3; i++) assertEquals(10, held(seat(i)));
    }

    @Test
    public void machineChoosesTheTrumpAndDiscards() throws Exception {
        // A new game switches the dealer: the left seat plays for 5 tricks.
        tap(1215, 655);
        tap(896, 370);
        assertEquals("0/5", score(seat(2)));
        for (int i = 0; i < 900 && (int) field(screen, "state") != 3; i++) frames(1);
        assertNull(dialog());
        assertEquals(1, cards(seat(2), "selected").size);
        assertFalse(cards(seat(2), "selected").get(0).isFaceUp());
        for (int i = 0; i < 3; i++) assertEquals(10, held(seat(i)));
        for (int i = 0; i < 900 && field(screen, "current") == null; i++) frames(1);
        assertSame(seat(2), field(screen, "current"));
    }

    @Test
    public void theWinnerScoresAndLeads() throws Exception {
        chooseAndDiscard();
        playTurn();
        Trick trick = fullTrick();
        TableSeat winner = (TableSeat) trick.winner(null)[0];
        frames(150);
        assertTrue(score(winner).startsWith("1/"));
        // The winner has led the next trick.
        ObjectMap<Card, TableSeat> players = field(trick, "playerByCard");
        assertSame(winner, players.get(trick.getCards().first()));
    }

    @Test
    public void theHiddenTrumpIsRevealedByItsCard() throws Exception {
        chooseAndDiscard();
        Card trumpCard = cards(seat(0), "selected").get(0);
        while (field(screen, "trump") == null && playTurn() != trumpCard) frames(30);
        fullTrick();
        // The user was pointed to the trump card; the hint switch in that dialog is kept.
        assertEquals("Reveal The Trump", closed.get(closed.size - 1));
        assertFalse(GamePrefs.getInstance().isHint());
        assertSame(trumpCard.getSuit(), field(screen, "trump"));
        assertTrue(trumpCard.isFaceUp());
        for (int i = 0; i < 3; i++) assertSame(trumpCard.getSuit(), field(seat(i), "leadSuit"));
        assertTrue(((app.ui.ImageActor) field(screen, "trumpSymbol")).getWidth() > 0);
        // With hints off, no hint shows.
        assertNull(DialogScreen.createRevealTrumpDialog());
        assertNull(DialogScreen.createGuessTrumpDialog());
    }

    @Test
    public void theRoundEndsWithItsScoreThenTheNextRoundStarts() throws Exception {
        chooseAndDiscard();
        while (playTurn() != null) frames(30);
        waitFor("Round Over");
        int tricks = 0;
        StringBuilder expected = new StringBuilder();
        String[] names = { "You", "Right", "Left" };
        for (int i = 0; i < 3; i++) {
            TableSeat seat = seat(i);
            tricks += seat.getTricks();
            assertEquals(seat.getTricks() - seat.getGoal(), seat.getBonus());
            expected.append(names[i]).append(": ").append(seat.getTricks()).append(" of ").append(seat.getGoal())
                    .append(" tricks, ").append(seat.getBonus() * 10).append(" points. ");
        }
        assertEquals(10, tricks);
        Array<?> modals = field(screen, "modalStack");
        Array<?> elements = field(modals.peek(), "elements");
        assertEquals(expected.toString(), field(elements.get(0), "text"));
        tap(880, 60);
        frames(30);
        // The dealer switched: the left seat now plays for 5 tricks.
        assertEquals("0/5", score(seat(2)));
        assertEquals("0/3", score(seat(1)));
        assertEquals("0/2", score(seat(0)));
    }

    @Test
    public void pauseResumesOrGoesToTheMenu() throws Exception {
        tap(1215, 655);
        assertEquals("Paused", dialog());
        tap(384, 370);
        assertNull(dialog());
        Launch.back();
        assertEquals("Paused", dialog());
        tap(640, 370);
        assertTrue(top() instanceof MenuScreen);
    }

    @Test
    public void aNewGameDropsTheCardInFlight() throws Exception {
        chooseTrump();
        assertEquals(1, cards(seat(0), "played").size);
        Launch.back();
        tap(896, 370);
        assertEquals(0, cards(seat(0), "played").size);
    }
}
