/*
 * An InputProcessor that declines every event by returning false, so inside an InputMultiplexer
 * each event passes on to the next processor. Subclasses override only the callbacks they want to
 * consume, as GameManager's back-key handler does with keyUp.
 */
package app.screen;

import com.badlogic.gdx.InputProcessor;

public class EmptyInputListener implements InputProcessor {

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean scrolled(float x, float y) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
}
