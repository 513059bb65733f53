/*
 * Singleton that owns the stack of scenes and the libGDX input multiplexer, and routes lifecycle,
 * back-key and navigation calls to them. Scenes are updated bottom to top each frame, and modal
 * dialogs go onto whichever scene is on top. pushScreen does not register input, so the navigation
 * methods add and remove each scene's processor themselves. init must run before getInstance is
 * used.
 */
package app.screen;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

import java.util.Stack;

import app.ads.AdManager;
import app.ads.InterstitialScreen;
import app.util.StoreLinks;

public class GameManager {

	private static GameManager instance;

	public static GameManager getInstance() {
		return instance;
	}

	/**
	 * Only the first call creates the manager; later calls are ignored until dispose clears the
	 * instance.
	 */
	public static void init(GameListener listener) {
		if (instance == null)
			instance = new GameManager(listener);
	}

	private TrumpGameScreen gameScreen;

	private GameListener activity;

	private InputMultiplexer inputMultiplexer;

	private MenuScreen menuScreen;

	private Stack<InputScene> screenStack;

	private boolean running;

	private InterstitialScreen interstitialScreen;

	/**
	 * First processor in the multiplexer, so it sees key-up events before any screen. It consumes
	 * only the back key and lets everything else through.
	 */
	private EmptyInputListener backKeyListener = new EmptyInputListener() {
		@Override
		public boolean keyUp(int keycode) {

			// 4 is the Android back key
			if (keycode == 4) {
				onBackPressed();
				return true;
			}

			return false;
		}
	};

	private EmptyScreen emptyScreen;

	private GameManager(GameListener activity) {
		this.activity = activity;
		screenStack = new Stack<InputScene>();
		menuScreen = new MenuScreen();
		gameScreen = new TrumpGameScreen();
		interstitialScreen = new InterstitialScreen();
		emptyScreen = new EmptyScreen();

		inputMultiplexer = new InputMultiplexer();

		// Catching the back key stops the platform from handling it, so onBackPressed decides what
		// happens.
		Gdx.input.setCatchBackKey(true);
		inputMultiplexer.addProcessor(backKeyListener);
		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	public void dispose() {
		screenStack.clear();
		screenStack = null;
		instance = null;
	}

	/**
	 * Pops only when the interstitial is on top, leaving any other screen in place.
	 */
	public void dismissInterstitial() {
		if (screenStack.peek() == interstitialScreen) {
			screenStack.pop();
		}
	}

	/**
	 * Closes the given dialog by removing it from the top scene's modals. Nothing happens when
	 * that scene has no modal open.
	 */
	public void addToCurrentScreen(ActorGroup item) {
		InputScene currentScreen = screenStack.peek();
		if (currentScreen.hasModal()) {
			currentScreen.removeModal(item);
		}
	}

	/**
	 * Checks run in order. While an ad is showing the key is swallowed; otherwise an open modal is
	 * dismissed first, then the menu asks to exit or the game shows its pause dialog. Other
	 * screens ignore the key.
	 */
	public void onBackPressed() {
		if (AdManager.getInstance().isShowingAd())
			return;
		
		InputScene current = screenStack.peek();

		if (current.hasModal()) {
			current.dismissModal();
		} else if (current == menuScreen) {
			DialogScreen.showConfirmDialog("Exit Game",
					"Do you really want to exit the game?", new ActorGroup.SelectListener() {

						@Override
						public void onSelect(int index) {
							activity.getActivity().finish();
						}
					});
		} else if (current == gameScreen) {
			gameScreen.showPauseDialog();
		}
	}

	public void onPause() {
		// Iterates a copy, so a scene can change the stack from onHide without disturbing the
		// loop.
		Stack<InputScene> copy = (Stack<InputScene>) screenStack.clone();
		for (InputScene scene : copy) {
			scene.onHide();
		}
	}

	public void onResume() {
		Stack<InputScene> copy = (Stack<InputScene>) screenStack.clone();
		for (InputScene scene : copy) {
			scene.onResume();
		}
	}

	public void rateApp() {
		StoreLinks.rateApp(activity.getActivity());
	}

	public void render() {
		float delta = Gdx.graphics.getDeltaTime();

		// Every scene is updated from the bottom up, so screens below keep drawing and the top one
		// appears over them.
		for (int i = 0; i < screenStack.size(); i++) {
			screenStack.get(i).onUpdate(delta);
		}
	}

	/**
	 * Both branches leave the scene at the top of the stack and call onShow. The caller still has
	 * to register the scene's input processor.
	 */
	public void pushScreen(InputScene scene, boolean animate) {
		if (animate) {
			screenStack.push(scene);
		} else {
			screenStack.add(scene);
		}
		scene.onShow();
	}

	/**
	 * When the interstitial decides to show for this level, the runnable waits until it closes;
	 * otherwise it runs at once.
	 */
	public void showInterstitialThen(final Runnable runnable, int level) {
		if (interstitialScreen.shouldShow(level)) {
			interstitialScreen.setOnClose(runnable);
			pushScreen(interstitialScreen, true);
			interstitialScreen.show(level);
		} else {
			runnable.run();
		}
	}

	public void showDialog(ActorGroup dialog) {
		screenStack.peek().pushModal(dialog);
	}

	/**
	 * Unregisters every scene's processor before clearing the stack, so no old screen keeps
	 * receiving input. The menu then becomes the only scene.
	 */
	public void returnToMenu() {
		running = false;
		for (InputScene appScreen : screenStack) {
			inputMultiplexer.removeProcessor(appScreen);
		}
		screenStack.clear();
		pushScreen(menuScreen, true);
		inputMultiplexer.addProcessor(menuScreen);

		AdManager.getInstance().onMenuShown();
	}

	/**
	 * Android views must be built on the UI thread, so the help dialog and its bundled HTML page
	 * are created inside runOnUiThread.
	 */
	public void showHelp() {
		activity.getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				final Dialog dialog = new Dialog(activity.getActivity(), com.sakthi.fivethreetwo.R.style.Theme_Transparent);
				View inflate = activity.getActivity().getLayoutInflater().inflate(com.sakthi.fivethreetwo.R.layout.ad, null);
				dialog.setContentView(inflate);
				WebView textView = (WebView) inflate.findViewById(com.sakthi.fivethreetwo.R.id.helpContent);
				textView.loadUrl("file:///android_asset/howtoplay2.html");

				((Button) inflate.findViewById(com.sakthi.fivethreetwo.R.id.ad_but_close)).setOnClickListener(new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				
				dialog.show();
			}
		});
		
	}

	/**
	 * Pops the top scene and its input; when called from the options dialog, that scene is the
	 * menu. It then creates and registers the new game, after an interstitial for level 0 if one
	 * is due.
	 */
	public void startGame() {
		InputScene scene = screenStack.pop();
		inputMultiplexer.removeProcessor(scene);

		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				gameScreen.newGame();
				pushScreen(gameScreen, true);
				AdManager.getInstance().onGameStarted();
				inputMultiplexer.addProcessor(gameScreen);
			}
		};

		showInterstitialThen(runnable, 0);
	}

	public void showMoreApps() {
		StoreLinks.showMoreApps(activity.getActivity());
	}
}
