/*
 * A scene that ignores all input, returning false from every touch callback and doing nothing on
 * click.
 */
package app.screen;

import app.ui.UiButton;

public class EmptyScreen extends InputScene {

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
	public void onClick(UiButton actor, int scrollcount) {
	}

}
