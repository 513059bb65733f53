/*
 * Starts the libGDX application after the platform's onCreate, handing it a GameListener bound to
 * this activity.
 */
package app;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

import app.screen.GameListener;

public class MainActivity extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new GameListener(this));
    }
}
