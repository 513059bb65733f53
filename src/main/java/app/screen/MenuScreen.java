/*
 * Main menu scene. The constructor lays out a logo, navigation buttons, a sound toggle and several
 * rotated decorative cards in a camera 720 units high, and builds the credits and game-options
 * dialogs once for reuse. Each frame, onUpdate draws everything in one batch pass with cards at
 * the back and modal dialogs last. Clicks are matched by button reference: play and credits open
 * their dialogs as modals, sound writes to GamePrefs, and help, rate and more-apps go through
 * GameManager.
 */
package app.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import app.cards.Card;
import app.ui.ImageActor;
import app.ui.ImageButton;
import app.ui.MoreAppsButton;
import app.ui.ToggleButton;
import app.ui.UiButton;
import game.GamePrefs;

public class MenuScreen extends InputScene {

	private OrthographicCamera viewport;
	private SpriteBatch batch;

	private ImageActor titleLogo;

	private ImageButton playButton;

	private ImageButton creditsButton;

	private ImageButton helpButton;

	private ImageButton rateButton;

	private ToggleButton soundButton;

	private Array<Card> cards;

	private MoreAppsButton decoration;

	private DialogScreen creditsDialog;

	private DialogScreen gameOptionsDialog;

	public MenuScreen() {
		// The camera is Viewport.width wide and 720 high, centred on (width / 2, 360), so y 360 is
		// the vertical middle used for layout here and in the dialogs.
		viewport = new OrthographicCamera(Viewport.width, 720);
		viewport.position.set(Viewport.width / 2, 360, 0);
		viewport.update();

		batch = new SpriteBatch();
		CardTable manager = CardTable.getInstance();
		titleLogo = new ImageActor(
				manager.getTexture("gfx/ui/title_logo-01.png"));
		playButton = new ImageButton(manager.getTexture("gfx/ui/but_play-01.png"));

		creditsButton = new ImageButton(manager.getTexture("gfx/ui/but_credits-01.png"));

		helpButton = new ImageButton(manager.getTexture("gfx/ui/but_help-01.png"));

		rateButton = new ImageButton(manager.getTexture("gfx/ui/but_rate-01.png"));

		soundButton = new ToggleButton(manager.getTexture("gfx/ui/but_sound_on-01.png"), manager.getTexture("gfx/ui/but_sound_off-01.png"));
		decoration = new MoreAppsButton();

		// Centres the decoration at a quarter of the width, level with the middle of the help
		// button.
		decoration.setPosition(Viewport.width * 0.25f - decoration.getWidth() * 0.5f, 180
				+ helpButton.getHeight() * 0.5f - decoration.getHeight() * 0.5f);
		titleLogo.setPosition(Viewport.width * 0.525f - titleLogo.getWidth() / 2, 540
				- titleLogo.getHeight() / 2);
		// Play, help and credits form a column at 75% of the width, 108 units apart starting at y
		// 288.
		playButton.setPosition(Viewport.width * 0.75f - playButton.getWidth() / 2, 288);
		helpButton.setPosition(Viewport.width * 0.75f - helpButton.getWidth() / 2, 180);
		creditsButton.setPosition(Viewport.width * 0.75f - creditsButton.getWidth() / 2, 72);
		// Rate and sound sit side by side near the bottom, centred at 57.5% and 47.5% of the
		// width.
		rateButton.setPosition(Viewport.width * 0.575f - rateButton.getWidth() * 0.5f,
				54.000004f - rateButton.getHeight() * 0.5f);
		soundButton.setPosition(Viewport.width * 0.475f - soundButton.getWidth() * 0.5f,
				54.000004f - soundButton.getHeight() * 0.5f);

		setCamera(viewport);
		// The cards and the title logo are not added as actors; they are only drawn in onUpdate.
		addActor(playButton);
		addActor(creditsButton);
		addActor(helpButton);
		addActor(decoration);
		addActor(rateButton);
		addActor(soundButton);

		cards = new Array<Card>();
		Card card1 = new Card(Card.Suit.SPADE, 1);
		Card card2 = new Card(Card.Suit.SPADE, 8);

		// Origins are centred so that each card's rotation and scale are taken about its middle.
		card1.setOrigin(card1.getWidth() * 0.5f, card1.getHeight() * 0.5f);
		card2.setOrigin(card2.getWidth() * 0.5f, card2.getHeight() * 0.5f);
		card1.setScale(0.8f);
		card1.setRotation(-30);
		card2.setScale(0.6f);
		// 360 - 145 = 215 degrees, the same turn as -145.
		card2.setRotation((360 - 145));
		card1.setFaceUp(false);
		card2.setFaceUp(false);
		cards.add(card1);
		cards.add(card2);
		card1.setPosition(Viewport.width * 0.525f - card1.getWidth() * 0.5f, 216.00002f - card1.getHeight()
				* 0.5f);
		card2.setPosition(Viewport.width * 0.125f - card2.getWidth() * 0.5f, 540 - card2.getHeight()
				* 0.5f);

		card1 = new Card(Card.Suit.DIAMOND, 9);
		card1.setScale(0.95f);
		card1.setOrigin(card1.getWidth() * 0.5f, card1.getHeight() * 0.5f);
		card1.setRotation(145);
		card1.setPosition(Viewport.width * 0.975f - card1.getWidth() * 0.5f, 648 - card1.getHeight()
				* 0.5f);
		cards.add(card1);

		card2 = new Card(Card.Suit.SPADE, 10);
		card2.setFaceUp(true);
		card2.setOrigin(card2.getWidth() * 0.5f, card2.getHeight() * 0.5f);
		card2.setRotation(-30);
		// A negative y puts most of this card below the bottom of the screen, so only its top
		// shows.
		card2.setPosition(Viewport.width * 0.05f - card2.getWidth() * 0.5f, -card2.getHeight() * 0.7f);
		cards.add(card2);

		card1 = new Card(Card.Suit.DIAMOND, 1);
		card1.setFaceUp(true);
		card1.setOrigin(card1.getWidth() * 0.5f, card1.getHeight() * 0.5f);
		card1.setScale(0.75f);
		card1.setRotation(40);
		card1.setPosition(Viewport.width * 0.95f - card1.getWidth() * 0.5f, 233.99998f - card1.getHeight()
				* 0.5f);
		cards.add(card1);

		// Built once here and reused on every open. CardTable must be ready before the menu is
		// constructed, because both factories load assets from it.
		creditsDialog = DialogScreen.createCreditsDialog();
		gameOptionsDialog = DialogScreen.createGameOptionsDialog();
	}

	@Override
	public boolean onDown(float x, float y) {
		return false;
	}

	@Override
	public boolean onTap(float x, float y) {
		return false;
	}

	@Override
	public boolean onUp(float x, float y) {
		return false;
	}

	@Override
	public void onShow() {
		soundButton.setChecked(GamePrefs.getInstance().isGameSound());
	}

	@Override
	public void onUpdate(float delta) {
		// send viewport to renderer
		batch.setProjectionMatrix(viewport.combined);
		batch.begin();

		// Cards are drawn first so the logo and buttons paint over them. Modals are drawn last,
		// inside the same begin/end pair.
		for (Card card : cards) {
			card.draw(batch, 1);
		}

		titleLogo.draw(batch, 1);
		playButton.draw(batch, 1);
		creditsButton.draw(batch, 1);
		helpButton.draw(batch, 1);
		rateButton.draw(batch, 1);
		decoration.draw(batch, 1);
		soundButton.draw(batch, 1);

		drawModals(batch);

		batch.end();
	}

	/**
	 * Clicks are matched by reference. The play button only opens the options dialog; the dialog's
	 * own buttons start the game.
	 */
	@Override
	public void onClick(UiButton actor, int button) {
		if (actor == playButton) {
			pushModal(gameOptionsDialog);
		} else if (actor == decoration) {
			GameManager.getInstance().showMoreApps();
		} else if (actor == creditsButton) {
			pushModal(creditsDialog);
		} else if (actor == helpButton) {
			GameManager.getInstance().showHelp();
		} else if (actor == soundButton) {
			// The toggle's checked state is stored as the sound preference.
			GamePrefs.getInstance().setGameSound(
					soundButton.isChecked());
		} 
		else if(actor == rateButton){
			GameManager.getInstance().rateApp();
		}
	}
}
