package app.ui;

import app.scene.GameActor;

/**
 * Base of the elements a dialog draws.
 */
public class UiElement extends GameActor {
}
