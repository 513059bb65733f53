/*
 * Builds and draws the game's modal dialogs. The constructor lays out a table panel, a background
 * frame and a centred title. Static factories then add labels, text blocks and buttons for
 * options, credits, help messages and yes/no confirmation. Every factory measures its layout from
 * the scaled frame, which is centred on x = Viewport.width / 2 and y = 360. Button listeners close
 * a dialog by passing it to GameManager.addToCurrentScreen, and some factories also show the
 * dialog themselves through GameManager.showDialog. CardTable must already exist, because every
 * constructor and factory loads fonts and textures from it.
 */
package app.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import app.events.EventBus;
import app.ui.ImageActor;
import app.ui.ImageButton;
import app.ui.TextBlock;
import app.ui.TextLabel;
import app.ui.ToggleButton;
import app.ui.UiButton;
import app.ui.UiElement;
import app.util.TextSplitter;
import game.GamePrefs;

public class DialogScreen extends ActorGroup {

	/**
	 * Frame drawn behind the content, scaled by 1.2. Its scaled width and height are what every
	 * factory uses to place columns, rows and buttons.
	 */
	private ImageActor backgroundImage;

	/**
	 * Everything drawn on top of the frame, in insertion order. Buttons are also handed to
	 * addActor, but text labels and text blocks live only here.
	 */
	private Array<UiElement> elements;

	/**
	 * Table-texture panel drawn first, under the frame; it is drawn even when showBackground is
	 * false.
	 */
	private ImageActor panelImage;

	private TextLabel titleLabel;

	/**
	 * Cleared only by the game-options dialog, which then draws its buttons over the panel without
	 * the frame.
	 */
	private boolean showBackground = true;

	/**
	 * Positions are in a viewport 720 units high with its vertical middle at 360. The panel and
	 * frame are centred there and the title sits at y 540, so callers only need to add content.
	 */
	public DialogScreen(String titleID) {
		CardTable manager = CardTable.getInstance();
		titleLabel = new TextLabel();
		panelImage = new ImageActor(manager.getTable());
		panelImage.setPosition(Viewport.width * 0.5f - panelImage.getWidth() * 0.5f, 360
				- panelImage.getHeight() * 0.5f);
		panelImage.setScaleX(0.95f);

		backgroundImage = new ImageActor(
				manager.getTexture("gfx/dialog/dialog_back.png"));

		// The origin is moved to the centre before scaling, so the 1.2 scale is taken about the
		// point the frame is positioned around.
		backgroundImage.setOrigin(backgroundImage.getWidth() * 0.5f,
				backgroundImage.getHeight() * 0.5f);

		backgroundImage.setPosition(Viewport.width * 0.5f - backgroundImage.getWidth() * 0.5f,
				360 - backgroundImage.getHeight() * 0.5f);

		backgroundImage.setScale(1.2f);

		BitmapFont font = manager.getAtlas("font/score_medium.fnt");

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = font;
		labelStyle.fontColor = Color.WHITE;

		// The title is re-created with the given text, and its measured width is then used to
		// centre it horizontally.
		titleLabel = new TextLabel(titleID, font,
				TextLabel.Align.CENTER);

		titleLabel.setPosition(
				Viewport.width * 0.5f
						- titleLabel.getWidth() * 0.5f,
				540);

		elements = new Array<UiElement>();
	}

	/**
	 * Options dialog with three difficulty buttons and a back button. Each difficulty button
	 * stores a point value in GamePrefs and starts a game; the back button only closes the dialog.
	 */
	public static DialogScreen createGameOptionsDialog() {
		CardTable manager = CardTable.getInstance();
		BitmapFont font = manager.getAtlas("font/score_medium.fnt");
		DialogScreen gamePointsDialog = new DialogScreen("Game Options");
		Actor dialog = gamePointsDialog.backgroundImage;

		// Side margin left of the scaled frame. For example, a width of 1280 and an 800 frame
		// scaled to 960 give a margin of (1280 - 960) / 2 = 160.
		float xPadding = Viewport.width - dialog.getWidth() * dialog.getScaleX();
		xPadding *= 0.5f;

		float wPadding = dialog.getWidth() * dialog.getScaleX();

		// Columns sit at 15%, 50% and 85% across the frame. With the numbers above that is x =
		// 304, 640 and 976.
		float x = xPadding + 0.15f * wPadding;
		ImageButton easyButton = new ImageButton(manager.getTexture("gfx/ui/but_empty.png"));
		easyButton.setText("Easy");
		easyButton.setFont(font);
		// Price labels go a quarter of a button height below the buttons' bottom edge, which is at
		// 360 - 36.
		float y = 360 - 36 - easyButton.getHeight() / 4;
		TextLabel easyPrice = new TextLabel("(5pts)", font,
				TextLabel.Align.CENTER);

		ImageButton mediumButton = new ImageButton(manager.getTexture("gfx/ui/but_empty.png"));
		mediumButton.setText("Medium");
		mediumButton.setFont(font);
		TextLabel mediumPrice = new TextLabel("(10pts)", font,
				TextLabel.Align.CENTER);

		ImageButton hardButton = new ImageButton(manager.getTexture("gfx/ui/but_empty.png"));
		hardButton.setText("Hard");
		hardButton.setFont(font);
		TextLabel hardPrice = new TextLabel("(20pts)", font, TextLabel.Align.CENTER);

		easyPrice.setPosition(x, y);
		// Buttons are shifted left by half their width to centre them on the column x. The price
		// labels keep x as given and rely on their CENTER alignment.
		easyButton.setPosition(x - easyButton.getWidth() / 2, 360 - 36);

		x = xPadding + wPadding * 0.5f;
		mediumPrice.setPosition(x, y);
		mediumButton.setPosition(x - mediumButton.getWidth() / 2, 360 - 36);

		x = xPadding + wPadding * 0.85f;
		hardPrice.setPosition(x, y);
		hardButton.setPosition(x - hardButton.getWidth() / 2, 360 - 36);

		gamePointsDialog.addElement(easyButton);
		gamePointsDialog.addElement(mediumButton);
		gamePointsDialog.addElement(hardButton);

		easyPrice.setScale(0.5f);
		mediumPrice.setScale(0.5f);
		hardPrice.setScale(0.5f);

		gamePointsDialog.addElement(easyPrice);
		gamePointsDialog.addElement(mediumPrice);
		gamePointsDialog.addElement(hardPrice);

		gamePointsDialog.addActor(easyButton);
		gamePointsDialog.addActor(mediumButton);
		gamePointsDialog.addActor(hardButton);

		final ImageButton backButton = new ImageButton(
				manager.getTexture("gfx/dialog/but_back.png"));
		// Centres the back button 72 units below the frame's lower edge. 360 minus half the scaled
		// frame height is that edge, and half the button height is taken off so the button's
		// centre lands 72 below it.
		backButton.setPosition(Viewport.width * 0.5f - backButton.getWidth() * 0.5f, 360 - 72
				- gamePointsDialog.backgroundImage.getHeight() * 0.5f
				* gamePointsDialog.backgroundImage.getScaleY() - backButton.getHeight() * 0.5f);

		gamePointsDialog.addElement(backButton);
		gamePointsDialog.addActor(backButton);

		// One listener serves all four buttons and tells them apart by reference.
		UiButton.ClickListener listener = new UiButton.ClickListener() {

			@Override
			public void onClick(UiButton actor, int button) {
				// Back only closes the dialog and returns before startGame, so the menu stays.
				if (actor == backButton) {
					GameManager.getInstance().addToCurrentScreen(gamePointsDialog);
					return;
				} else if (actor == easyButton) {
					GamePrefs.getInstance().setPlayPoint(5);
				} else if (actor == mediumButton) {
					GamePrefs.getInstance().setPlayPoint(10);
				} else if (actor == hardButton) {
					GamePrefs.getInstance().setPlayPoint(20);
				}

				// After a difficulty is stored, the dialog is removed from the menu's modals
				// before startGame pops the menu screen.
				GameManager.getInstance().addToCurrentScreen(gamePointsDialog);
				GameManager.getInstance().startGame();
			}
		};
		
		backButton.setListener(listener);
		easyButton.setListener(listener);
		mediumButton.setListener(listener);
		hardButton.setListener(listener);
		
		gamePointsDialog.showBackground = false;

		return gamePointsDialog;
	}

	/**
	 * Help text for choosing trump; the dialog is only returned, so the caller must show it.
	 */
	public static DialogScreen createChooseTrumpDialog() {

		String helpText = "   Choose a card and drop it to the center of the screen. The suit of the card becomes the trump for this round.";
		return DialogScreen.createMessageDialog("Choose The Trump", helpText);
	}
	

	/**
	 * Credits dialog with two columns of half-scale labels, two logo images with their touch
	 * effect turned off, and a back button that closes it.
	 */
	public static DialogScreen createCreditsDialog() {
		CardTable manager = CardTable.getInstance();
		BitmapFont scoreFont = manager
				.getAtlas("font/score_medium.fnt");

		DialogScreen message = new DialogScreen("Credits");

		TextLabel programmer = new TextLabel("Programming ",
				scoreFont, TextLabel.Align.CENTER);
		programmer.setScale(0.5f);
		TextLabel programmerName = new TextLabel("Arjun.M",
				scoreFont, TextLabel.Align.CENTER);
		programmerName.setScale(0.5f);

		TextLabel characterer = new TextLabel(
				"Characters Design", scoreFont, TextLabel.Align.CENTER);
		characterer.setScale(0.5f);
		TextLabel designerName = new TextLabel("Devon Hart",
				scoreFont, TextLabel.Align.CENTER);
		designerName.setScale(0.5f);

		TextLabel back = new TextLabel("Cards Design", scoreFont,
				TextLabel.Align.CENTER);
		back.setScale(0.5f);
		
		ImageButton s2o = new ImageButton(manager.getTexture("gfx/dialog/s2o_logo-01.png"));
		s2o.setTouchEffect(false);

		TextLabel soundFx = new TextLabel("Sound Effects", scoreFont,
				TextLabel.Align.CENTER);
		soundFx.setScale(0.5f);
		ImageButton fs = new ImageButton(
				manager.getTexture("gfx/dialog/fs_logo-01.png"));
		fs.setTouchEffect(false);

		Actor dialog = message.backgroundImage;

		float xPadding = Viewport.width - dialog.getWidth() * dialog.getScaleX();
		xPadding *= 0.5f;

		float wPadding = dialog.getWidth() * dialog.getScaleX();

		// The left column is at 27.5% and the right column at 72.5% of the scaled frame width.
		// Rows step down 36 units from y 450, with one row skipped between the two pairs of
		// labels.
		float x = xPadding + 0.275f * wPadding;
		programmer.setPosition(x, 450f);
		programmerName.setPosition(x, 450f - 36);
		characterer.setPosition(x, 450 - 36 * 3);
		designerName.setPosition(x, 450 - 36 * 4);

		x = xPadding + 0.725f * wPadding;
		back.setPosition(x, 450f);
		// The logos are centred on the right column at y 396 and 288, under the text labels of
		// that column.
		s2o.setPosition(x - s2o.getWidth() * 0.5f, 396 - s2o.getHeight() * 0.5f);
		soundFx.setPosition(x, 450f - 36 * 3);
		fs.setPosition(x - fs.getWidth() * 0.5f, 288 - fs.getHeight() * 0.5f);

		message.addElement(programmer);
		message.addElement(programmerName);
		message.addElement(designerName);
		message.addElement(characterer);
		message.addElement(back);
		message.addElement(s2o);
		message.addElement(soundFx);
		message.addElement(fs);
		
		message.addActor(s2o);
		message.addActor(fs);

		final ImageButton backButton = new ImageButton(
				manager.getTexture("gfx/dialog/but_back.png"));
		// Unlike the options dialog there is no extra 72 offset, so this back button's centre lies
		// on the frame's lower edge.
		backButton.setPosition(Viewport.width * 0.5f - backButton.getWidth() * 0.5f, 360
				- message.backgroundImage.getHeight() * 0.5f
				* message.backgroundImage.getScaleY() - backButton.getHeight() * 0.5f);
		message.addElement(backButton);
		message.addActor(backButton);

		backButton.setListener(new UiButton.ClickListener() {

			@Override
			public void onClick(UiButton actor, int button) {
				if (actor == backButton) {
					GameManager.getInstance().addToCurrentScreen(message);
				}
			}
		});
		return message;
	}

	/**
	 * Returns the discard help message without showing it.
	 */
	public static ActorGroup createDiscardDialog() {
		String helpText = "   As you need to capture 5 tricks, The dealer has dealt you an extra pair of cards. Make use of it and discard 2 unwanted cards (usually  small cards).";
		return createMessageDialog("Discard 2 Cards", helpText);
	}

	/**
	 * Returns null and shows nothing when hints are off. Otherwise it builds the message and
	 * pushes it as a modal itself, so callers must not show it again.
	 */
	public static ActorGroup createGuessTrumpDialog() {
		if (!GamePrefs.getInstance().isHint()) {
			return null;
		}

		String helpText = "   You don't have a card with lead suit,pick &  drop a card of the suit which you think, it  may be the trump.";
		DialogScreen screen = DialogScreen.createMessageDialog("Guess The Trump", helpText);
		GameManager.getInstance().showDialog(screen);
		return screen;
	}

	/**
	 * Generic help message with a wrapped text block, a hint on/off toggle and an OK button that
	 * closes the dialog. The dialog is not shown here.
	 */
	public static DialogScreen createMessageDialog(String title, String text) {
		CardTable manager = CardTable.getInstance();
		BitmapFont scoreFont = manager
				.getAtlas("font/score_medium.fnt");

		DialogScreen viewScreen = new DialogScreen(title);

		Actor dialog = viewScreen.backgroundImage;

		// wPadding is the scaled frame width, and xPadding is the margin to the left of the frame.
		float wPadding = dialog.getWidth() * dialog.getScaleX();
		float xPadding = Viewport.width - wPadding;
		xPadding *= 0.5f;

		TextSplitter.split(text, -1);
		// Text starts 10% of the frame height below the frame's top edge: for scaled height H that
		// is 360 + 0.5H - 0.1H = 360 + 0.4H.
		float y = 360 - dialog.getHeight() * dialog.getScaleY() * 0.10f + dialog.getHeight()
				* dialog.getScaleY() * 0.5f;

		// 7.5% of the frame width is kept free on each side, so the block wraps at the frame width
		// minus twice that.
		float offset = 0.075f * wPadding;
		TextBlock toast = new TextBlock(text, scoreFont,
				wPadding - 2 * offset);
		toast.setScale(0.5f);
		toast.setPosition(offset + xPadding, y);
		viewScreen.addElement(toast);

		final ToggleButton hintButton = new ToggleButton(
				manager.getTexture("gfx/dialog/hint_on.png"),
				manager.getTexture("gfx/dialog/hint_off.png"));
		// The toggle starts in the stored hint state, so each new dialog reflects earlier changes.
		hintButton.setChecked(GamePrefs.getInstance().isHint());
		hintButton.setPosition(Viewport.width * 0.5f - hintButton.getWidth() * 0.5f, 252);
		viewScreen.addElement(hintButton);

		hintButton.setTouchEffect(false);
		viewScreen.addActor(hintButton);

		hintButton.setListener(new UiButton.ClickListener() {

			@Override
			public void onClick(UiButton actor, int button) {
				// Saves the toggle state, then posts it on the event bus only if a listener is
				// registered.
				GamePrefs.getInstance().setHint(hintButton.isChecked());
				if (EventBus.getListener() != null)
					EventBus.post(
							EventBus.Event.ON_HINT_STATE_CHANGED,
							hintButton.isChecked());
			}
		});

		final ImageButton okButton = new ImageButton(
				manager.getTexture("gfx/dialog/but_ok.png"));
		// OK is centred at 75% across the frame, with its centre on the frame's lower edge.
		okButton.setPosition(xPadding + wPadding * 0.75f - okButton.getWidth() * 0.5f, 360
				- viewScreen.backgroundImage.getHeight() * 0.5f
				* viewScreen.backgroundImage.getScaleY() - okButton.getHeight() * 0.5f);
		viewScreen.addElement(okButton);
		viewScreen.addActor(okButton);

		okButton.setListener(new UiButton.ClickListener() {

			@Override
			public void onClick(UiButton actor, int button) {
				GameManager.getInstance().addToCurrentScreen(viewScreen);
			}
		});
		return viewScreen;
	}

	/**
	 * Same as the guess dialog: returns null when hints are off, and otherwise shows the dialog
	 * here.
	 */
	public static ActorGroup createRevealTrumpDialog() {
		if (!GamePrefs.getInstance().isHint()) {
			return null;
		}

		String helpText = "\tYou don't have a card with lead suit, Use the trump card and reveal the trump suit to others.";
		DialogScreen screen = DialogScreen.createMessageDialog("Reveal The Trump", helpText);
		GameManager.getInstance().showDialog(screen);
		return screen;
	}

	/**
	 * Returned without being shown; the caller decides when to display it.
	 */
	public static ActorGroup createLetsPlayDialog() {
		String helpText = "    As you are a 5-Trick player, you have to lead the round. Remember high card always wins the trick, until its broken with a card of the trump suit.";
		return createMessageDialog("Lets Play", helpText);
	}

	/**
	 * Builds and immediately shows a yes/no dialog with the content split into lines. Yes closes
	 * the dialog and calls listener.onSelect(0); No only closes it.
	 */
	public static void showConfirmDialog(final String titleText,
			String content, final SelectListener listener) {
		final DialogScreen dialog = new DialogScreen(titleText);
		CardTable manager = CardTable.getInstance();
		BitmapFont font = manager
				.getAtlas("font/score_medium.fnt");

		Actor backgroundImage = dialog.backgroundImage;

		float wPadding = backgroundImage.getWidth() * backgroundImage.getScaleX();
		float xPadding = Viewport.width - wPadding;
		xPadding *= 0.5f;
		Array<String> labels = TextSplitter.split(content, -1);
		// The first line is raised a quarter line height per line to keep the block near the
		// middle. For example, two lines with line height L start at 360 + 0.5L, and each next
		// line drops 0.75L, so the second lands at 360 - 0.25L.
		float y = 360 + font.getLineHeight() * labels.size * 0.25f;
		for (int i = 0; i < labels.size; i++) {
			TextLabel label = new TextLabel(labels.get(i),
					font, TextLabel.Align.RIGHT);
			label.setPosition(xPadding + wPadding * 0.1f,
					y - i * (font.getLineHeight() * 0.75f));
			label.setScale(0.6f);
			dialog.addElement(label);
		}

		// Yes is centred at 70% across and No at 30%, both with their centre on the frame's lower
		// edge.
		float x = xPadding + 0.7f * wPadding;
		final ImageButton yesButton = new ImageButton(
				manager.getTexture("gfx/dialog/but_yes.png"));
		yesButton.setPosition(x - yesButton.getWidth() * 0.5f, 360 - dialog.backgroundImage.getHeight()
				* 0.5f * dialog.backgroundImage.getScaleY() - yesButton.getHeight() * 0.5f);
		dialog.addElement(yesButton);
		dialog.addActor(yesButton);
		yesButton.setListener(new UiButton.ClickListener() {

			@Override
			public void onClick(UiButton actor, int button) {
				// The dialog is removed before the listener is called; with a null listener, Yes
				// just closes it.
				GameManager.getInstance().addToCurrentScreen(dialog);
				if (listener != null) {
					listener.onSelect(0);
				}
			}
		});

		x = xPadding + 0.3f * wPadding;
		final ImageButton noButton = new ImageButton(
				manager.getTexture("gfx/dialog/but_no.png"));
		noButton.setPosition(x - noButton.getWidth() * 0.5f, 360 - dialog.backgroundImage.getHeight()
				* 0.5f * dialog.backgroundImage.getScaleY() - noButton.getHeight() * 0.5f);
		dialog.addElement(noButton);
		dialog.addActor(noButton);

		noButton.setListener(new UiButton.ClickListener() {

			@Override
			public void onClick(UiButton actor, int button) {
				GameManager.getInstance().addToCurrentScreen(dialog);
			}
		});

		GameManager.getInstance().showDialog(dialog);
	}

	/**
	 * Adds the element to the drawn list only; callers separately decide whether to also call
	 * addActor.
	 */
	public void addElement(UiElement element) {
		elements.add(element);
	}

	/**
	 * Draws in a fixed order: panel, optional frame, title, then elements in insertion order, so
	 * later elements paint over earlier ones. All of them use the group's own alpha, and each
	 * element's act is called with parentAlpha just before it draws.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		panelImage.draw(batch, getAlpha());

		if (showBackground)
			backgroundImage.draw(batch, getAlpha());

		titleLabel.act(parentAlpha);
		titleLabel.draw(batch, getAlpha());

		for (UiElement element : elements) {
			element.act(parentAlpha);
			element.draw(batch, getAlpha());
		}
	}
}
