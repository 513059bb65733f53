package app.cards;

import android.graphics.RectF;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import app.ai.CardPicker;
import app.audio.SoundManager;
import app.events.EventBus;
import game.SuitPiles;
import game.Trick;
import com.badlogic.gdx.math.Rectangle;
import app.geom.Geometry;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import app.screen.CardTable;
import app.screen.DialogScreen;
import app.screen.Viewport;
import app.sorting.CardOrder;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import app.ui.TextLabel;
import app.scene.GameActor;
import com.badlogic.gdx.utils.Array;

/**
 * The seat at the card table.
 */
public class TableSeat extends GameActor implements Touchable, Card.CardListener {

    /**
     * Owner name.
     */
    private String name;

    /**
     * Avatar picture.
     */
    private TextureRegion region;

    /**
     * Hand of cards held by this player.
     */
    private Array<Card> hand;

    /**
     * Cards on their way to the table.
     */
    private Array<Card> played;

    /**
     * Where this seat plays its cards on the table.
     */
    private Vector2 position;

    /**
     * Anchor point of the hand.
     */
    private Vector2 dealPoint;

    /**
     * Positions the hand.
     */
    private HandLayout layout;

    /**
     * This player's seat number: {@code 0} bottom, {@code 1} right, {@code 2} left.
     */
    private int seatNumber;

    /**
     * Lead suit chosen for this seat.
     */
    private Card.Suit leadSuit;

    /**
     * Cards waiting to be dealt to the table.
     */
    private Array<Card> pending;

    /**
     * Selected card.
     */
    private Array<Card> selected;

    /**
     * Animation stage.
     */
    private TweenManager stage;

    /**
     * Whether cards react to input.
     */
    private boolean interactive;

    /**
     * Whether touch input is handled.
     */
    private boolean inputEnabled;

    /**
     * Rotation angle.
     */
    private float angle;

    /**
     * Suit piles.
     */
    private Array<Card> spades = new Array<Card>();
    private Array<Card> hearts = new Array<Card>();
    private Array<Card> diamonds = new Array<Card>();
    private Array<Card> clubs = new Array<Card>();

    /**
     * Cards picker.
     */
    private CardPicker picker;

    /**
     * Player kind: {@code 0} machine, {@code 1} user.
     */
    private int mode;

    /**
     * Avatar's picture.
     */
    private Image avatarSprite;

    /**
     * Seat label.
     */
    private Image badgeSprite;

    /**
     * Avatar frame.
     */
    private Image frameSprite;

    /**
     * Points background label.
     */
    private Image backgroundSprite;

    /**
     * Number of tricks taken.
     */
    private int tricks;

    /**
     * The score.
     */
    private TextLabel scoreLabel;

    /**
     * Bonus received for exceeding the goal.
     */
    private int bonus;

    /**
     * The number of negotiated tricks.
     */
    private int goal;

    /**
     * Counts turns on which the user could not follow suit while no lead suit was set.
     */
    private int guessCount;

    /**
     * Creates a seat.
     * @param name Owner name.
     * @param mode Player kind.
     * @param seatNumber Seat number.
     */
    public TableSeat(String name, int mode, int seatNumber) {
        this.guessCount = 0;
        this.leadSuit = null;

        this.name = name;
        this.hand = new Array<Card>();
        this.played = new Array<Card>();
        this.position = new Vector2();

        this.mode = mode;
        this.seatNumber = seatNumber;
        this.dealPoint = new Vector2();
        this.pending = new Array<Card>();
        this.selected = new Array<Card>();

		this.scoreLabel = new TextLabel();
		this.scoreLabel.setFont(CardTable.getInstance()
				.getAtlas("font/score_medium.fnt"));
		// Same tricks/goal format as setGoal and recordTrick.
		this.scoreLabel.setText("0/" + "0");
		this.scoreLabel.setScale(0.6f);

        this.frameSprite = new Image(CardTable.getInstance()
        		.getTexture("gfx/avatars/avatar_frame-01.png"));
        this.backgroundSprite = new Image(CardTable.getInstance()
        		.getTexture("gfx/avatars/point_bg-01.png"));

        stage = new TweenManager();

        // Only seats 0, 1 and 2 get a badge and a layout. Any other number leaves both null.
        switch (seatNumber) {
            case 0:
            	this.badgeSprite = new Image(CardTable.getInstance()
                		.getTexture("gfx/avatars/avatar_lbl_you1-01.png"));

                this.layout = new HandLayout(1);
                this.angle = 0f;
                // The hand anchor sits at 40% of the width on the bottom edge, and the score label
                // a quarter of the width to its right.
                dealPoint.set(Viewport.width * 0.4f, 0f);
                this.scoreLabel.setPosition(dealPoint.x+Viewport.width*0.25f, 36);
                break;

            case 1:
            	this.badgeSprite = new Image(CardTable.getInstance()
                		.getTexture("gfx/avatars/avatar_lbl_right1-01.png"));

                this.layout = new HandLayout(0);
                this.angle = 90f;
                dealPoint.set(Viewport.width, 360f);
                this.scoreLabel.setPosition(dealPoint.x-Viewport.width*0.075f, dealPoint.y);
                break;

            case 2:
            	this.badgeSprite = new Image(CardTable.getInstance()
                		.getTexture("gfx/avatars/avatar_lbl_left1-01.png"));

                this.layout = new HandLayout(0);
                this.angle = 270f;
                dealPoint.set(0f, 360f);
                this.scoreLabel.setPosition(Viewport.width*0.075f, dealPoint.y);
                break;
        }

        this.picker = new CardPicker();
    }

    /**
     * Sorts the hand into the suit piles.
     */
    private void sortIntoSuits() {
        // Appends to the suit piles without clearing them, so they must be empty on entry.
        // playTurn empties them again with clearSuitPiles once a card is chosen.
        for (Card card : hand) {
            Array<Card> collection;

            switch (card.getSuit()) {
                case SPADE:
                    collection = spades;
                    break;
                case HEART:
                    collection = hearts;
                    break;
                case DIAMOND:
                    collection = diamonds;
                    break;
                case CLUB:
                    collection = clubs;
                    break;
                default:
                    continue;
            }

            collection.add(card);
        }
    }

    /**
     * Clears suit piles.
     */
    private void clearSuitPiles() {
        spades.clear();
        hearts.clear();
        diamonds.clear();
        clubs.clear();
    }

    /**
     * Checks if there are any pending cards left in this seat.
     * @return {@code true} if there are pending cards.
     */
    public boolean hasPending() {
        return pending.size > 0;
    }

    /**
     * Whether cards are sensitive to user's input.
     * @return {@code true} if cards listen and react to user's interactions.
     */
    public boolean getInteractive() {
        return interactive;
    }

    /**
     * Takes a random card from this player's hand
     * and deals it to the table.
     */
    public void takeCard() {
        // The taken card's suit becomes this seat's lead suit. The card is dealt to half the
        // viewport width at y 360.
        Card card = picker.takeRandom(hand);
        pending.add(card);
        this.leadSuit = card.getSuit();

        dealPendingCard(Viewport.width * 0.5f, 360f);
    }

    /**
     * Plays this seat's turn: a machine player picks a card and deals it,
     * the user gets the playable cards marked.
     * @param lastTrick The trick in progress.
     */
    public void playTurn(Trick lastTrick) {
        Card card = null; int i;
        switch (mode) {
        // Machine
        case 0:
            sortIntoSuits();

            // Only the selected card is left
            if (hand.size == 0) { card = selected.get(0);
            // Lead the trick
            } else if (lastTrick.isEmpty()) {
                SuitPiles piles = new SuitPiles();
                piles.replaceAll(hand);

                // Sorting a copy leaves the order of hand, which the layout positions follow,
                // untouched.
                Array<Card> tmp = new Array<Card>();
                for (Card c : hand)
                    tmp.add(c);

                tmp.sort(CardOrder.BY_RANK);
                card = tmp.get(0);

                if (card.getRank() == 14) {
                    Array<Card> suitPile = piles.getPile(card.getSuit());
                    if (suitPile.size > 1) {
                        suitPile.sort(CardOrder.BY_RANK);

                        // Pick one of the top two cards at random
                        if (suitPile.get(1).getRank() == 12) {
                            card = suitPile.get((int) (Math.random() * 2));
                        }
                    }
                }
                card.setFaceUp(true);
            } else {
                // Cards of the trick's suit
                Array<Card> pendingPile = null;
                // Any other lead suit, including null, maps to clubs.
                if (lastTrick.getLeadSuit() == Card.Suit.SPADE) pendingPile = spades;
                else if (lastTrick.getLeadSuit() == Card.Suit.HEART) pendingPile = hearts;
                else if (lastTrick.getLeadSuit() == Card.Suit.DIAMOND) pendingPile = diamonds;
                else pendingPile = clubs;

                // Can't follow suit
                boolean fling = false;
                if (pendingPile.size == 0) {
                    if (selected.size > 0) { card = selected.get(0); fling = true;
                    } else if (leadSuit != null) {
                        // When the trick's suit is missing, the chosen lead suit is used instead.
                        // Its cards are copied into the empty pile, which is scratch from here on.
                        for (Card c : hand) { if (c.getSuit() == leadSuit) pendingPile.add(c); }

                        if (pendingPile.size > 0) {
                            Card highCard = null;
                            pendingPile.sort(CardOrder.BY_RANK);
                            if (lastTrick.hasTwoCards()) {
                                // Only the second trick card's rank matters, and only when it is
                                // of the chosen lead suit.
                                int rank = lastTrick.getCards().get(1).getRank();

                                Card.Suit temp = lastTrick.getCards().get(1).getSuit();
                                if(temp == leadSuit){
	                                // Scans from the last index down without stopping, so highCard
	                                // ends as the lowest-index card ranked above it. It stays null
	                                // when no card is.
	                                for (i = pendingPile.size - 1; i >= 0; i--) { if (pendingPile.get(i).getRank() > rank) highCard = pendingPile.get(i); }
                                }
                            }

                            if (highCard == null) { card = pendingPile.get(pendingPile.size - 1); }
                            else { card = highCard; }
                            card.setFaceUp(true);
                            fling = true;
                        }
                    }

                    if (!fling) {
                        // pickRandom's result may be null. The branch below then plays the card at
                        // the last index of the whole hand in rank order.
                        if (leadSuit == null) card = picker.pickRandom(hand);

                        if (card == null) {
                            for (Card c : hand) { pendingPile.add(c); }
                            pendingPile.sort(CardOrder.BY_RANK);
                            card = pendingPile.get(pendingPile.size - 1);
                        }

                        // fling is always false here, so the card is face up only when a lead suit
                        // is set.
                        card.setFaceUp(fling | (leadSuit != null));
                    }

                // Follow suit
                } else {
                    // Highest rank of the trick's suit played so far. It is 15 when a card of the
                    // chosen lead suit was played on a different suit.
                    int highCard = 0;
                    for (Card c : lastTrick.getCards()) {
                        if ((leadSuit != null) && (c.getSuit() != lastTrick.getLeadSuit())) {
                            if (c.getSuit() == leadSuit) { highCard = 15; } // 15: no card can beat it
                        } else {
                            if (c.getSuit() == lastTrick.getLeadSuit()) highCard = Math.max(highCard, c.getRank());
                        }
                    }

                    pendingPile.sort(CardOrder.BY_RANK);
                    int total = pendingPile.size;
                    // With two cards already down, plays the highest-index card that beats
                    // highCard. As second player, plays index 0 only if it beats highCard.
                    if (lastTrick.hasTwoCards() && highCard != 15) {
	                    for (i = total - 1; i >= 0; i--) {
	                        if (pendingPile.get(i).getRank() > highCard) { card = pendingPile.get(i); break; }
	                    }
                    } else if (pendingPile.get(0).getRank() > highCard) {
                        card = pendingPile.get(0);
                    }
                    // Otherwise, and always when highCard is 15, the card at the last index is
                    // played.
                    if (card == null) card = pendingPile.get(total - 1);
                    card.setFaceUp(true);
                }
            }

            pending.add(card);
            // Must run before dealPendingCard. It empties the piles filled above, including cards
            // copied in as fallbacks, because sortIntoSuits and sortHand append without clearing.
            clearSuitPiles();
            dealPendingCard(position.x, position.y);
            break;

        // User
        case 1:
            // On an empty trick no card is marked.
            if (!lastTrick.isEmpty()) {
                Card.Suit suit = lastTrick.getLeadSuit();

                boolean has = false;
            	for (Card item : hand) {
            	    has |= (item.getSuit() == suit);
            	    // Cards of the trick's suit get setVisible(true) and the others false. has
            	    // records whether any exist.
            	    item.setVisible(item.getSuit() == suit);
                }

                if (!has) {
                    if (selected.size > 0) {
                        card = selected.get(0);
                        card.setVisible(true);
                        card.animateBounce();
                        DialogScreen.createRevealTrumpDialog();
                        // The selected card is the one pointed out, so the all-cards fallback
                        // below is skipped.
                        has = true;
                    } else if (leadSuit != null) {
                        has = false;
                        for (Card item : hand) {
                        	has |= (item.getSuit() == leadSuit);
                        	item.setVisible(item.getSuit() == leadSuit);
                        }
                    }

                    // No card to point out
                    if (!has) {
                    	for (Card item : hand)
                    	    item.setVisible(true);
                    	// guessCount grows only while no lead suit is set. The dialog shows only
                    	// on the first such turn, and clearRound resets the count.
                    	if (leadSuit == null && ++guessCount == 1) {
                            DialogScreen.createGuessTrumpDialog();
                        }
                    }
                } else if (selected.size > 0) {
                	card = selected.get(0); // previously selected card
                	// The selected card is marked only when it matches the trick's suit.
                	card.setVisible(suit == card.getSuit());
                }
            }

            // Input stays on until reset or collectTrick turns it off.
            setInputEnabled(true);
            break;
        }
    }

    /**
     * Adds a card to the player's hand.
     * @param card The card.
     */
    public void addCardToLayout(Card card) {
        if (mode == 1) {
        	card.setScale(1f);
            card.setSelectable(true);
            card.setListener(this);
        }

        layout.addCard(card);
    }

    /**
     * Stops all animations and resets this seat.
     */
    public void reset() {
        setInputEnabled(false);
        // Cleared so that a later arrangeHand is not skipped by its guard.
        phase = 0;
        stage.killAll();
        // The killed tweens' callbacks no longer take flying cards out of played.
        played.clear();
        clearRound();
    }

    /**
     * Resets this seat for a new round.
     */
    public void clearRound() {
        // goal and bonus are kept, so bonus carries over between rounds through updateBonus.
        clearSuitPiles();

        // Reset the lead suit
        leadSuit = null;

        // Clear the selected pile
        selected.clear();

        // Clear the pending pile
        pending.clear();

        // Previous round's stats
        tricks = 0;

        // All cards
        hand.clear();

        guessCount = 0;

        picker.reset();
    }

    /**
     * Sets whether cards are sensitive to user's input.
     * @param interactive {@code true} if cards respond to user's interactions.
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * Creates the avatar and places the avatar, badge and score sprites.
     * @param avatar The avatar picture.
     */
    public void initLayout(TextureRegion avatar) {
        region = avatar;

        // Positions derive from the score label placed in the constructor. Must run before draw,
        // since avatarSprite is null until now.
        avatarSprite = new Image(region);
        avatarSprite.setPosition(scoreLabel.getX()-avatarSprite.getWidth()*0.5f,
				scoreLabel.getY()-avatarSprite.getHeight()*0.1f);

        frameSprite.setPosition(avatarSprite.getX(), avatarSprite.getY());
        avatarSprite.setScale(0.8f);
        frameSprite.setScale(0.8f);
        backgroundSprite.setScale(0.7f);

        switch (seatNumber) {
            case 1:
                badgeSprite.setPosition(avatarSprite.getX()-badgeSprite.getWidth()*0.2f,
						avatarSprite.getY()+avatarSprite.getHeight()/2
						-badgeSprite.getHeight()/2);
                break;

            case 2:
                badgeSprite.setPosition(avatarSprite.getX()+avatarSprite.getWidth()-badgeSprite.getWidth()*0.8f,
						avatarSprite.getY()+avatarSprite.getHeight()/2
						-badgeSprite.getHeight()/2);
            	break;

            default:
            	badgeSprite.setPosition(scoreLabel.getX()-badgeSprite.getWidth()*0.5f,
						scoreLabel.getY()+avatarSprite.getHeight()-badgeSprite.getHeight()*0.8f);
        }

        backgroundSprite.setPosition(scoreLabel.getX()-backgroundSprite.getWidth()/2,
				scoreLabel.getY()-backgroundSprite.getHeight()/2);

		// Centred origins make scaling and rotation act about each sprite's centre.
		avatarSprite.setOrigin(avatarSprite.getWidth()/2, avatarSprite.getHeight()/2);
		frameSprite.setOrigin(frameSprite.getWidth()/2, frameSprite.getHeight()/2);
		badgeSprite.setOrigin(badgeSprite.getWidth()/2, badgeSprite.getHeight()/2);
		backgroundSprite.setOrigin(backgroundSprite.getWidth()/2, backgroundSprite.getHeight()/2);
    }

    /**
     * Toggles input listening by this widget.
     * @param inputEnabled {@code true} to enable input detection.
     * @see Touchable
     */
    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    /**
     * Positions this seat inside a bounding rectangle.
     * @param rect The rectangular area within which
     * the seat should be placed.
     */
    public void placeInRect(RectF rect) {
        switch (seatNumber) {
            case 0: // Bottom
                // Ten percent in from the seat's edge. playTurn deals machine cards to this point.
                position.set(rect.centerX(), rect.bottom - rect.height() * 0.1f);
                break;

            case 1: // Right
                position.set(rect.right - rect.width() * 0.1f,
                        rect.centerY());
                break;

            case 2: // Left
                position.set(rect.left + rect.width() * 0.1f,
                        rect.centerY());
                break;
        }
    }

    /**
     * Sets the goal for this round.
     * @param v The number of negotiated tricks.
     */
    public void setGoal(int v) {
        goal = v;
        scoreLabel.setText(tricks+"/"+goal);
    }

    /**
     * Sets the bonus.
     * @param v The bonus.
     */
    public void setBonus(int v) {
        this.bonus = v;
    }

    /**
     * Sets the current round's lead suit.
     * @param suit Suit of the lead card.
     */
    public void setLeadSuit(Card.Suit suit) {
        this.leadSuit = suit;
    }

    /**
     * Makes the card the only selected card and takes its suit as the lead suit.
     * @param newCard Selected card.
     */
    public void selectCard(Card newCard) {
        // At most one card is ever selected, and other code reads selected.get(0). Its suit also
        // becomes the lead suit.
        selected.clear();
        leadSuit = newCard.getSuit();
        selected.add(newCard);

        // User
        if (mode == 1) newCard.setSelectable(true);
    }

    /**
     * Moves the hand back to its resting position.
     * @param done Invoked when all cards are collected.
     */
    public void collectTrick(final EventBus.Callback done) {
        // Cards are already collected
        if (phase == 0) return;

        showAllCards();

        setInputEnabled(false);

        // Set before the tweens start, so a relayout during the animation already targets the
        // lowered positions and arrangeHand can raise the hand again. When phase is already 0, the
        // method returns early without calling done.
        phase = 0;

        Timeline ag = Timeline.createSequence();

        // Parallel group
        Timeline pag = Timeline.createParallel();

        float self_y = 0;
        float self_x = 0;
        for (final Card card : hand) {
        	switch (seatNumber) {
            case 0:
            	// Same resting y that onSelectChanged uses on deselect and fanHand uses while
            	// phase is 0.
            	self_y = layout.area.y - card.getHeight();
                self_x = card.getX();
                break;

            case 1:
            	self_y = card.getY();
                // Leaves half the scaled card height on screen, against 0.8 in arrangeHand.
                self_x = Viewport.width - card.getScaleX()*card.getHeight()*0.5f;
                break;

            case 2:
            	self_y = card.getY();
                self_x = -card.getScaleX()*card.getHeight()*0.5f;
                break;
        	}

        	pag.push(Tween.to(card, 0, 0.5f)
        			.target(self_x, self_y));
        }

        ag.push(pag);
        ag.push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int eventType, BaseTween<?> action) {
                // Runs only after every tween in the parallel group has ended, because the run
                // action follows the group in a sequence. done may be null.
                if (done != null) done.invoke();
            }
        }));

        if ((mode == 1) && (selected.size > 0))
            selected.get(0).animateDeal();

        ag.start(stage);
    }

    /**
     * Counts a trick taken by this seat.
     * @param trick The trick of cards played.
     */
    public void recordTrick(Trick trick) {
        tricks++;
        scoreLabel.setText(tricks+"/"+goal);
    }

    /**
     * Removes the selected card
     * from the selected pile and puts it into the hand.
     */
    public void deselectCard() {
        // Requires a selected card.
        Card card = selected.pop();

        selected.clear();
        layout.addCard(card);
        // layout.addCard rescales only machine cards, so the user's card is set back to 1 here.
        card.setScale((mode==0) ? 0.75f : 1f);
    }

    /**
     * Machine players deal two picked cards after a delay;
     * the user gets the selected cards marked and input enabled.
     */
    public void dealCards() {
        if (mode != 1) {
            // Machine players
            final Array<Card> pair = picker.pickPair(hand);

            Timeline ag = Timeline.createSequence();
            ag.delay(1f);
            ag.push(Tween.call(new TweenCallback() {
                @Override
                public void onEvent(int eventType, BaseTween<?> action) {
                    for (int i = 0; i < 2; i++) {
                        Card card = pair.get(i);
                        // Each card is dealt right after it is added, so the pop takes that very
                        // card even if pending held others.
                        pending.add(card);
                        dealPendingCard(Viewport.width/2, 360f);
                    }
                }
            })).start(stage);
        } else {
            // User
        	for (final Card item : selected)
        	    item.setVisible(false);

            setInputEnabled(true);
        }
    }

    /**
     * Raises the hand into its playing position.
     * @param callback Invoked when the cards are in place.
     */
    public void arrangeHand(final EventBus.Callback callback) {
        // phase is 1 while the hand is raised. A second call while raised does nothing and does
        // not run the callback.
        if (phase == 1) return;
        phase = 1;

        Timeline ag = Timeline.createSequence();

        Timeline pag = Timeline.createParallel();
        ag.push(pag);

        ag.push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int eventType, BaseTween<?> action) {
                if (callback != null) callback.invoke();
            }
        }));

        int cardCount = hand.size;
        float self_y = 0;
        float self_x = 0;
        // Becomes 1 once the middle of an even hand is passed
        int shift = 0;

        for (int i = cardCount - 1; i >= 0; i--) {
        	Card card = hand.get(i);
        	// The card's distance from the middle index drives the arc. With 5 cards, i runs 4..0
        	// and space is 2,1,0,1,2. With 4 cards, the first zero sets shift to 1, giving
        	// 1,0,0,1, so even hands stay symmetric.
        	int space = Math.abs(i + shift - cardCount / 2);
        	if (cardCount%2 == 0 && space == 0) { shift = 1; }
        	switch (seatNumber){
            case 0:
            	// Middle cards rise 50 above the resting line, 5 less for each step from the
            	// middle. fanHand applies the same offset while phase is 1, so a relayout during
            	// play keeps the arc.
            	self_y = layout.area.y + 50 - card.getHeight() - space*5;
                self_x = card.getX();
                break;

            case 1:
            	self_y = card.getY();
                // Side seats use the card height for x because their cards are turned by 90 or 270
                // degrees. Outer cards sit 5 further off screen per step from the middle.
                self_x = Viewport.width - card.getScaleX()*card.getHeight()*0.8f + space*5;
                break;

            case 2:
            	self_y = card.getY();
                self_x = -card.getScaleX()*card.getHeight()*0.19999999f - space*5;
                break;
        	}

        	pag.push(Tween.to(card, 0, 0.5f)
					.target(self_x, self_y).ease(TweenEquations.easeOutExpo));
        }

        if ((mode == 1) && (selected.size > 0))
        	selected.get(0).animateDeal();

        ag.start(stage);
    }

    /**
     * Moves the top card from pending card set
     * to the table.
     * @param endX Final resting place on the board.
     * @param endY Final resting place on the board.
     */
    public void dealPendingCard(final float endX, final float endY) {
        if (pending.size > 0) {
            // pending works as a stack: the card added last is dealt first.
            final Card card = pending.pop();

            // Fired while the card is still in hand or selected.
            EventBus.post(EventBus.Event.ON_CARD_DROP, this, card);

            // Compares by identity. A card in neither list is still played.
            if (hand.contains(card, true)) hand.removeValue(card, true);
            else if (selected.contains(card, true))
                selected.removeValue(card, true);

            // played keeps the card drawn while it flies. The tween callback removes it.
            played.add(card);
            // Relaid out after the removal so the gap closes.
            if (mode == 1) layout.fanHand();
                else layout.spreadRow();

            card.setSelected(false, false);

            double rot = card.getRotation() + 45f;
            rot = rot - 90 * Math.random(); // -45 -- +45

            Timeline ag = Timeline.createSequence();
            Timeline pag = Timeline.createParallel();

            pag.push(Tween.to(card, 0, 0.5f)
            		.target(endX-card.getWidth()/2, endY-card.getHeight()/2)
            		.ease(TweenEquations.easeInOutSine))
                    .push(Tween.to(card, 1, 0.5f)
                    		.target(0.75f, 0.75f).ease(TweenEquations.easeInOutSine))
                    .push(Tween.to(card, 4, 0.5f)
                    		.target((float) rot).ease(TweenEquations.easeOutBack))
                    .setCallback(new TweenCallback() {
				@Override
				public void onEvent(int eventType, BaseTween<?> action) {
					played.removeValue(card, true);
	                // Fires only after all three tweens end.
	                EventBus.post(EventBus.Event.ON_CARD_DROPPED, TableSeat.this, card);
				}
            });

            ag.push(pag);
            ag.start(stage);

            SoundManager.getInstance().play(2, false);
        }
    }

    @Override
    public boolean isDraggable(float x, float y) {
        if (!inputEnabled) return false;

        for (Card card : hand) { if (card.isDraggable(x, y)) return true; }
        for (Card card : selected) { if (card.isDraggable(x, y)) return true; }

        return false;
    }

    @Override
    public boolean onTap(float x, float y) {
        if (!inputEnabled) return false;
        boolean flag = false;

        // Checks hand before selected and stops at the first card that accepts the tap.
        for (Card card : hand) { if (card.onTap(x, y)) { flag = true; break; } }
        if (!flag) for (Card card : selected) {
            if (card.onTap(x, y)) { flag = true; break; }
        }

        return flag;
    }

    @Override
    public void onSelectChanged(Card card, boolean selected) {
        if (selected) {
            // Queued so that dealPendingCard plays this card next.
            pending.add(card);

            if (this.selected.contains(card, true)) {
                card.animateScale(true); // selected card
            } else {
                card.animateRaise(true, card.getX(), card.getY()); // card in hand
            }

            // Deselect the other cards
            for (Card other : hand)
                if (other != card) {
                    // Keeps at most one card selected across hand and selected.
                    if (other.isSelected()) other.setSelected(false, true);
                }

            for (Card other : this.selected) {
                if (other != card) if (other.isSelected()) other.setSelected(false, true);
            }
        } else {
            pending.removeValue(card, true);

            if (this.selected.contains(card, true)) { card.animateScale(false); // selected card
            } else {
                // Lowers the card to the same resting row fanHand uses while phase is 0.
                float y = layout.area.y - card.getHeight(); card.animateRaise(false, card.getX(), y); // card in hand
            }
        }
    }

    @Override
    public boolean isHit(float x, float y) {
        if (!inputEnabled) return false;

        for (Card card : hand) { if (card.isHit(x, y)) return true; }
        for (Card card : selected) { if (card.isHit(x, y)) return true; }

        return false;
    }

    public void showAllCards() {
        for (Card card : hand) card.setVisible(true);
        for (Card card : selected) card.setVisible(true);
    }

    @Override
    public void act(float delta) {
        stage.update(delta);
        // Same order as draw.
        for (int i = (hand.size-1); i >= 0; i--)
            hand.get(i).act(delta);
    }

    /**
     * Updates the bonus for this seat.
     */
    public void updateBonus() {
        // Adds tricks minus goal. 5 tricks on a goal of 3 adds 2, and 2 on 3 subtracts 1. Call it
        // before clearRound sets tricks to 0.
        bonus = bonus + tricks - goal;
    }

    /**
     * {@code 1} while the hand is raised for play, {@code 0} otherwise.
     */
    private int phase;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Drawn from the last index to 0, so index 0 appears on top. Cards in flight are drawn
        // after the hand, above it.
        for (int i = (hand.size-1); i >= 0; i--)
            hand.get(i).draw(batch, parentAlpha);

        for (Card played : this.played)
            played.draw(batch, parentAlpha);

        float alpha = getAlpha();

        badgeSprite.draw(batch, alpha);
        avatarSprite.draw(batch, alpha);
        frameSprite.draw(batch, alpha);
        backgroundSprite.draw(batch, alpha);
        scoreLabel.drawText(batch, null);
    }

    /**
     * Gets the avatar picture.
     * @return The avatar picture.
     */
    public TextureRegion getRegion() {
        return region;
    }

    /**
     * Gets the rotation angle.
     * @return The angle at which cards would appear on the screen.
     */
    public float getAngle() {
        return angle;
    }

    /**
     * Gets the position of this seat on the board.
     * @return The seat position.
     */
    public Vector2 getPosition() {
        return position;
    }

    /**
     * Gets the seat number.
     * @return The seat number.
     */
    public int getSeat() {
        return seatNumber;
    }

    /**
     * Gets the anchor point of the hand.
     * @return The deal point.
     */
    public Vector2 getDealPoint() {
        return dealPoint;
    }

    /**
     * Gets the bonus.
     * @return The bonus.
     */
    public int getBonus() {
        return bonus;
    }

    /**
     * Returns the number of tricks taken.
     * @return The score.
     */
    public int getTricks() {
        return tricks;
    }

    /**
     * Gets the player's negotiated goal for this round.
     * @return The goal.
     */
    public int getGoal() {
        return goal;
    }

    /**
     * The bounds of the score label.
     * @return Bounding box.
     */
    public Rectangle getLabelBounds() {
        return Geometry.boundsAt(scoreLabel.getX(), scoreLabel.getY(), null);
    }

    /**
     * Whether this TableSeat has cards.
     * @return {@code true} if it has cards.
     */
    public boolean hasCards() {
        // The selected card counts too.
        return hand.size > 0 || selected.size > 0;
    }

    /**
     * Positions cards in hand.
     */
    private class HandLayout {

        /**
         * Layout area.
         */
        private Vector2 area;

        /**
         * Type of hand layout: {@code 1} horizontal row, {@code 0} vertical column.
         */
        private int type;

        /**
         * Constructor.
         * @param type The type of the layout.
         */
        private HandLayout(int type) {
            this.type = type;

            // Area
            area = new Vector2();
            // For the row, area.x is the width budget and area.y the resting baseline. For the
            // column, spreadRow reads area.y as the height budget.
            switch (type) {
                case 0:
                    area.set(Viewport.width * 0.1f, 216.00002f);
                    break;

                case 1:
                    area.set(Viewport.width * 0.5f, 108.00001f);
                    break;

                // Other types leave area at zero.
                default:
                    return;
            }
        }

        /**
         * Adds a card to the layout.
         * @param card The card.
         */
        private void addCard(Card card) {
            if (mode == 0) card.setScale(0.75f);
            card.setRotation(getAngle());

            switch (seatNumber) {
                case 0:
                	// New cards start just off screen on the seat's side and tween in through the
                	// relayout below.
                	card.setY(-card.getHeight());
                    card.setX(area.x-card.getWidth()/2);
                    break;

                case 2:
                	card.setX(-card.getHeight());
                    card.setY(getDealPoint().y-card.getWidth()/2);
                    break;

                case 1:
                	card.setX(Viewport.width+card.getHeight());
                    card.setY(getDealPoint().y-card.getWidth()/2);
                    break;
            }

            // New cards go to index hand.size / 2, e.g. the fifth card of a 4-card hand lands at
            // index 2. spreadRow does not sort, so this keeps new cards in the middle.
            int loc = hand.size / 2; // true middle
            hand.insert(loc, card);
            // Only the user's cards are face up.
            card.setFaceUp(mode==1);

            if (type == 1) fanHand();
                else spreadRow();
        }

        /**
         * Spreads the hand in a vertical column at the side of the screen.
         */
        private void spreadRow() {
            int cardCount = hand.size;
            float cardW, step, targetWidth;
            if (cardCount > 0) {
                cardW = hand.get(0).getWidth();
                // The step is never below a tenth of the card width.
                step = hand.get(0).getWidth() * 0.1f;

                targetWidth = hand.get(0).getWidth() * 0.25f;
                // Example: width 100, area.y 216 and 12 cards give 12 * 25 = 300, above 216, so
                // targetWidth and the step become 18. The column spans 11 * 18 + 100 = 298, and
                // top is 360 - 149 = 211.
                if (cardCount * targetWidth > area.y) // Layout height
                	targetWidth = area.y / cardCount;

                if (targetWidth >= step) step = targetWidth;
            } else { step = cardW = 0; }

            // linear progression
            int last = cardCount - 1;
            float top = 360f - (last * step + cardW) / 2f;

            float scale, curCardX;
            int shift = 0;
    		for (int i = last; i >= 0; i--) {
    			// Reversed index: hand index 0 gets the largest y.
    			Card card = hand.get(last - i);

    			// Share of the card height kept in view: 0.8 while raised, 0.5 otherwise.
    			scale = (phase == 1) ? 0.8f : 0.5f;
    			if (seatNumber == 2) {
    				curCardX = -card.getScaleX()*card.getHeight()*(1f - scale);
    			} else {
    				curCardX = Viewport.width - card.getScaleX()*card.getHeight()*scale;
    			}

    			if (phase == 1) {
    				int space = Math.abs(i + shift - cardCount / 2);
        			if (cardCount%2 == 0 && space == 0) shift = 1;
        			// Same arc as arrangeHand: outer cards are pushed 5 per step off screen,
        			// leftward for seat 2.
        			if (seatNumber == 2) space = -space;
    				curCardX = curCardX + (float) (space*5);
    			}

                Timeline.createSequence().push(Tween.to(card, 0, 0.5f)
                		.target(curCardX, i * step + top))
                		.start(stage);
    		}
        }

        /**
         * Sorts the hand and fans it out in a horizontal row.
         */
        public void fanHand() {
        	// Sorting first means positions follow the suit order.
        	sortHand();

            float cx = getDealPoint().x;

            // Spread the cards out
            float totalWidth = 0, step = 0;
            int cardCount = hand.size;

            if (cardCount > 0) {
                totalWidth = hand.get(0).getWidth();
                // The step is never below 30% of the card width.
                step = hand.get(0).getWidth() * 0.3f;

                float compactStep = hand.get(0).getWidth() * 0.5f;
                // Example: 13 cards of width 80 with area.x 400 give 13 * 40 = 520, so the step
                // shrinks to about 30.8, above the floor of 24. iniPos is then cx - (12 * 30.8 +
                // 80) / 2, about cx - 224.6.
                if (cardCount * compactStep > area.x) // Layout width
                    compactStep = area.x / cardCount;

                if (compactStep >= step) step = compactStep;
            }

            // linear progression
            int last = cardCount - 1;
            float iniPos = cx - (last * step + totalWidth) / 2f;

            float self_x = 0;
            float self_y = 0;
            int shift = 0;
    		for (int i = last; i >= 0; i--) {
    			Card card = hand.get(last - i);
    			self_x = i * step + iniPos;
    			self_y = area.y - card.getHeight();

    			if (phase == 1) {
    				int space = Math.abs(i + shift - cardCount / 2);
        			if (cardCount%2 == 0 && space == 0) shift = 1;
    				self_y = self_y + (float) (50 - space*5);
    			}

                Timeline group = Timeline.createSequence().push(Tween.to(card, 0, 0.5f)
						.target(self_x, self_y));
                stage.add(group);
    		}
        }

        /**
         * Groups the hand by suit and sorts each suit by rank.
         */
        private void sortHand() {
            // Uses the seat's suit piles as scratch space and rebuilds hand from them, so they
            // must be empty on entry. Cards left in a pile would otherwise be added to the hand a
            // second time. The result is spades, hearts, diamonds, clubs, each in
            // CardOrder.BY_RANK order.
            for (Card card : hand) {
                Array<Card> collection;

                switch (card.getSuit()) {
                    case SPADE:
                        collection = spades;
                        break;
                    case HEART:
                        collection = hearts;
                        break;
                    case DIAMOND:
                        collection = diamonds;
                        break;
                    case CLUB:
                        collection = clubs;
                        break;
                    default:
                        continue;
                }

                collection.add(card);
            }

            hand.clear();

            spades.sort(CardOrder.BY_RANK);
            hearts.sort(CardOrder.BY_RANK);
            diamonds.sort(CardOrder.BY_RANK);
            clubs.sort(CardOrder.BY_RANK);

            for (Card card : spades) hand.add(card);
            for (Card card : hearts) hand.add(card);
            for (Card card : diamonds) hand.add(card);
            for (Card card : clubs) hand.add(card);

            spades.clear();
            hearts.clear();
            diamonds.clear();
            clubs.clear();
        }
    }
}
