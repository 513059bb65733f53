/*
 * Runs rounds of a three-seat trick game as a state machine. newGame registers the screen on the
 * EventBus, and startRound clears it; events posted by the Solitaire deck and the seats then move
 * state from CHOOSE_TRUMP to DISCARD to PLAY. Each card drop is handled twice: onCardDrop when it
 * begins and onCardDropped when it lands, and both read the shared state, trick and turn fields. A
 * full trick is cleared after a tween delay, and its winner leads next. onUpdate advances and
 * draws everything each frame, and it starts the next round once the round dialog closes.
 */
package app.screen;

import android.graphics.RectF;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.cards.Card;
import app.cards.CardEffects;
import app.cards.Solitaire;
import app.cards.TableSeat;
import app.events.EventBus;
import app.ui.ImageActor;
import app.ui.ImageButton;
import app.ui.UiButton;
import game.GamePrefs;
import game.Trick;
import game.TurnState;

/**
 * The game's table: joins the seats, the deal, the tricks and the dialogs into rounds.
 */
public class TrumpGameScreen extends InputScene implements EventBus.Listener {
    /**
     * These are the round phases: startRound sets CHOOSE_TRUMP, ON_DEAL_COMPLETE sets DISCARD, and
     * the second discard to land sets PLAY.
     */
    private static final int CHOOSE_TRUMP = 1, DISCARD = 2, PLAY = 3;
    /**
     * Indexed by seat number; seat 0 is the user, and endRound looks names up by getSeat().
     */
    private static final String[] SEAT_NAMES = { "You", "Right", "Left" };

    private OrthographicCamera viewport;
    private SpriteBatch batch;
    private Array<TableSeat> seats = new Array<TableSeat>();
    private TableSeat user;
    private Solitaire solitaire;
    private CardEffects effects = new CardEffects();
    private Trick trick = new Trick();
    private TurnState turn = new TurnState();
    private TweenManager tweens = new TweenManager();
    private Rectangle middle;
    private ImageButton pauseButton;
    private ImageActor trumpBoard;
    private ImageActor trumpSymbol;
    /**
     * trumpCard is the chosen card, which stays hidden on the board until it is played; trump
     * stays null until then.
     */
    private Card trumpCard;
    private Card.Suit trump;
    private TableSeat current;
    private DialogScreen roundDialog;
    /**
     * discards counts drops begun in DISCARD, and discardsLanded counts the drops that arrived;
     * play starts when two have landed.
     */
    private int state, discards, discardsLanded;

    public TrumpGameScreen() {
        viewport = new OrthographicCamera(Viewport.width, 720);
        // Centring the 720-high camera at (width/2, 360) puts (0, 0) at the bottom-left, so y
        // grows upwards.
        viewport.position.set(Viewport.width / 2, 360, 0);
        viewport.update();
        batch = new SpriteBatch();
        setCamera(viewport);

        CardTable manager = CardTable.getInstance();
        // Top above bottom, as Card's bounds: y grows upwards.
        RectF area = new RectF(Viewport.width * 0.3f, 560, Viewport.width * 0.7f, 220);
        // RectF keeps top as 560 and bottom as 220, so the Rectangle starts at y 220 with height
        // 560 - 220 = 340 and a width of 0.4 of the viewport width.
        middle = new Rectangle(area.left, area.bottom, area.width(), area.top - area.bottom);
        String[] avatars = { "gfx/boy1-01.png", "gfx/girl1-01.png", "gfx/girl2-01.png" };
        for (int i = 0; i < 3; i++) {
            TableSeat seat = new TableSeat(SEAT_NAMES[i], i == 0 ? 1 : 0, i);
            seat.placeInRect(area);
            seat.initLayout(new TextureRegion(manager.getTexture(avatars[i])));
            seats.add(seat);
        }
        user = seats.get(0);
        solitaire = new Solitaire(seats.get(0), seats.get(1), seats.get(2));
        solitaire.setPosition(Viewport.width / 2, 360);
        solitaire.createDeck();

        trumpBoard = new ImageActor(manager.getTexture("gfx/avatars/trump_board-01.png"));
        // The board sits at x 20 with its top edge 20 below the top at 720; the pause button
        // mirrors this on the right.
        trumpBoard.setPosition(20, 700 - trumpBoard.getHeight());

        pauseButton = new ImageButton(manager.getTexture("gfx/ui/but_pause2.png"));
        pauseButton.setPosition(Viewport.width - pauseButton.getWidth() - 20, 700 - pauseButton.getHeight());
        // Only the pause button joins the scene's actors; the board, seats and cards are drawn
        // directly in onUpdate.
        addActor(pauseButton);
    }

    public void newGame() {
        EventBus.setListener(this);
        for (TableSeat seat : seats) {
            seat.reset();
            // Goals and bonuses are zeroed only for a new game; between rounds, onUpdate calls
            // reset alone.
            seat.setGoal(0);
            seat.setBonus(0);
        }
        startRound();
    }

    private void startRound() {
        // Dropping pending tweens keeps a delayed finishTrick from firing into the new round.
        tweens.killAll();
        solitaire.resetCards();
        effects.clearEffects();
        trick.clear();
        turn.reset();
        trumpCard = null;
        trump = null;
        current = null;
        state = CHOOSE_TRUMP;
        discards = discardsLanded = 0;
        solitaire.resetGame();
    }

    @Override
    public void onAction(EventBus.Action action, Object arg) {
        if (action == EventBus.Action.SWITCH_DEALER) solitaire.switchDealer();
    }

    @Override
    public void onEvent(EventBus.Event event, Object... args) {
        // The first pile holder is the seat that chooses trump and discards this round. It is read
        // again on every event.
        TableSeat fiveTrickSeat = solitaire.getPileHolders().get(0);
        switch (event) {
            case ON_DEALER_SWITCHED:
                solitaire.deal();
                break;
            case ON_FIRSTDEAL_COMPLETE:
                // The user chooses through a dialog and touch; a machine seat picks at once with
                // takeCard.
                if (fiveTrickSeat == user) {
                    GameManager.getInstance().showDialog(DialogScreen.createChooseTrumpDialog());
                    user.setInputEnabled(true);
                } else {
                    fiveTrickSeat.takeCard();
                }
                break;
            case ON_DEAL_COMPLETE:
                // Set before dealCards, so that the holder's drops count as discards.
                state = DISCARD;
                if (fiveTrickSeat == user) GameManager.getInstance().showDialog(DialogScreen.createDiscardDialog());
                fiveTrickSeat.dealCards();
                break;
            case ON_CARD_DROP:
                onCardDrop((TableSeat) args[0], (Card) args[1]);
                break;
            case ON_CARD_DROPPED:
                onCardDropped((TableSeat) args[0], (Card) args[1]);
                break;
            default:
                break;
        }
    }

    private void onCardDrop(TableSeat seat, Card card) {
        if (state == DISCARD) discards++;
        // User input stays on only for a second discard. After the first drop, discards is 1 and
        // input remains on; after the second drop it is 2 and input stops. A drop in any other
        // phase also turns input off.
        if (seat == user) user.setInputEnabled(state == DISCARD && discards < 2);
        if (state == PLAY) turn.start(seat, card);
    }

    private void onCardDropped(TableSeat seat, Card card) {
        if (state == CHOOSE_TRUMP) {
            // The chosen card lies face down on the trump board until it is played.
            seat.selectCard(card);
            trumpCard = card;
            card.setFaceUp(false);
            card.setRotation(0);
            // Centres the card on the board: x = board x + (board width - card width) / 2, and
            // likewise for y.
            card.setPosition(trumpBoard.getX() + (trumpBoard.getWidth() - card.getWidth()) / 2,
                    trumpBoard.getY() + (trumpBoard.getHeight() - card.getHeight()) / 2);
            solitaire.deal();
        } else if (state == DISCARD) {
            solitaire.addToFoundation(card);
            // The discarding seat leads the first trick, but only once both discards have landed.
            if (++discardsLanded == 2) {
                state = PLAY;
                if (seat == user) GameManager.getInstance().showDialog(DialogScreen.createLetsPlayDialog());
                startPlay(seat);
            }
        } else {
            turn.setPlayed(true);
            trick.add(seat, card);
            effects.addEffect(card);
            // Playing the hidden trump card reveals its suit to every seat.
            if (card == trumpCard) revealTrump(card);
            if (trick.isFull()) {
                finishTrick();
            } else {
                // Turns pass by seat index, so after seat 2 comes (2 + 1) % 3 = 0, the user. The
                // code takes getSeat() as the index into seats.
                startTurn(seats.get((seat.getSeat() + 1) % 3));
            }
        }
    }

    /** Raises every hand; the leader plays first once its cards are in place. */
    private void startPlay(final TableSeat leader) {
        for (TableSeat seat : seats) {
            // Only the leader gets a callback, so its turn starts once its own hand is arranged;
            // the other seats pass null.
            seat.arrangeHand(seat != leader ? null : new EventBus.Callback() {
                @Override
                public void invoke() {
                    startTurn(leader);
                }
            });
        }
    }

    private void startTurn(TableSeat seat) {
        // Clears the previous turn before the next seat plays, because onUp and onUpdate read it.
        turn.reset();
        current = seat;
        seat.playTurn(trick);
    }

    private void revealTrump(Card card) {
        trump = card.getSuit();
        card.setFaceUp(true);
        for (TableSeat seat : seats) seat.setLeadSuit(trump);
        trumpSymbol = new ImageActor(CardTable.getInstance().getSymbolTexture(trump));
        // Once trump is set, onUpdate draws this symbol and stops drawing the face-down card on
        // the board.
        trumpSymbol.setPosition(trumpBoard.getX() + (trumpBoard.getWidth() - trumpSymbol.getWidth()) / 2,
                trumpBoard.getY() + (trumpBoard.getHeight() - trumpSymbol.getHeight()) / 2);
    }

    private void finishTrick() {
        final TableSeat winner = (TableSeat) trick.winner(trump)[0];
        winner.recordTrick(trick);
        // The played cards stay on show for one second. The call runs through tweens, which
        // onUpdate advances only while no dialog is open.
        Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                for (Card card : trick.getCards()) {
                    effects.removeEffect(card);
                    solitaire.addToFoundation(card);
                }
                trick.clear();
                // The hands are lowered and shown whole again before the winner leads.
                for (TableSeat seat : seats) {
                    // Only the winner's callback decides what follows: the winner leads again
                    // while it has cards, and otherwise the round ends.
                    seat.collectTrick(seat != winner ? null : new EventBus.Callback() {
                        @Override
                        public void invoke() {
                            if (winner.hasCards()) startPlay(winner);
                            else endRound();
                        }
                    });
                }
            }
        }).delay(1f).start(tweens);
    }

    private void endRound() {
        current = null;
        StringBuilder text = new StringBuilder();
        for (TableSeat seat : seats) {
            seat.updateBonus();
            text.append(SEAT_NAMES[seat.getSeat()]).append(": ").append(seat.getTricks()).append(" of ")
                    .append(seat.getGoal()).append(" tricks, ")
                    .append(seat.getBonus() * GamePrefs.getInstance().getPlayPoint()).append(" points. ");
        }
        // Kept in a field so that onUpdate can notice when it closes.
        roundDialog = DialogScreen.createMessageDialog("Round Over", text.toString());
        GameManager.getInstance().showDialog(roundDialog);
    }

    public void showPauseDialog() {
        final DialogScreen dialog = new DialogScreen("Paused");
        CardTable manager = CardTable.getInstance();
        String[] images = { "gfx/ui/but_resume.png", "gfx/ui/but_menu.png", "gfx/ui/but_new_s.png" };
        final Array<UiButton> buttons = new Array<UiButton>();
        for (int i = 0; i < 3; i++) {
            ImageButton option = new ImageButton(manager.getTexture(images[i]));
            // Centres the three buttons at 30%, 50% and 70% of the width, at y 330.
            option.setPosition(Viewport.width * (0.3f + 0.2f * i) - option.getWidth() / 2, 330);
            buttons.add(option);
            dialog.addElement(option);
            dialog.addActor(option);
            option.setListener(new UiButton.ClickListener() {
                @Override
                public void onClick(UiButton actor, int button) {
                    // Every button first calls addToCurrentScreen with the dialog. Then button 1
                    // returns to the menu, button 2 starts a new game, and button 0 does nothing
                    // more.
                    GameManager.getInstance().addToCurrentScreen(dialog);
                    if (actor == buttons.get(1)) GameManager.getInstance().returnToMenu();
                    else if (actor == buttons.get(2)) newGame();
                }
            });
        }
        GameManager.getInstance().showDialog(dialog);
    }

    @Override
    public void onUpdate(float delta) {
        if (roundDialog != null && !roundDialog.isVisible()) {
            // The round's score was read: the next round starts with the dealer switched.
            roundDialog = null;
            // Only reset is called, so goals and bonuses carry over into the next round.
            for (TableSeat seat : seats) seat.reset();
            startRound();
        }
        // The trump card lies on its board until it is played.
        boolean trumpOnBoard = trumpCard != null && trump == null && !turn.isCard(trumpCard);
        // An open dialog holds the game.
        if (!hasModal()) {
            tweens.update(delta);
            solitaire.act(delta);
            // By index: a seat's tweens may reveal the trump, which walks the seats again.
            for (int i = 0; i < seats.size; i++) seats.get(i).act(delta);
            effects.act(delta);
            if (trumpOnBoard) trumpCard.act(delta);
        }

        // Drawn back to front: board, trump card or symbol, seats, deck, effects, pause button,
        // and the dialogs last, on top.
        batch.setProjectionMatrix(viewport.combined);
        batch.begin();
        trumpBoard.draw(batch, 1);
        if (trumpOnBoard) trumpCard.draw(batch, 1);
        if (trump != null) trumpSymbol.draw(batch, 1);
        for (TableSeat seat : seats) seat.draw(batch, 1);
        solitaire.draw(batch, 1);
        effects.draw(batch, 1);
        pauseButton.draw(batch, 1);
        drawModals(batch);
        batch.end();
    }

    @Override
    public boolean onDown(float x, float y) {
        // Only presses go to the user's seat, which may pick a card; plain taps are not used.
        return user.onTap(x, y);
    }

    @Override
    public boolean onTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        // A card the user picked is played when the touch is released over the table's middle.
        if (!user.hasPending() || !middle.contains(x, y)) return false;
        // During play, a release counts only on the user's turn and only while turn is not active.
        if (state == PLAY) {
            if (current != user || turn.isActive()) return false;
            // A played card goes to the user's position; a trump choice or a discard goes to the
            // table centre (width/2, 360).
            user.dealPendingCard(user.getPosition().x, user.getPosition().y);
        } else {
            user.dealPendingCard(Viewport.width * 0.5f, 360f);
        }
        return true;
    }

    @Override
    public void onClick(UiButton actor, int button) {
        if (actor == pauseButton) showPauseDialog();
    }
}
