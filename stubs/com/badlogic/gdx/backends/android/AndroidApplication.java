/*
 * Runs the game's listener on Robolectric's main looper in place of libGDX's Android backend.
 * Before create and resize, it points the Gdx globals at headless and mock parts.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Stand-in for libGDX's Android backend (a device and its renderer), which needs the device's GL
 * and native libraries and so cannot run on a JVM. It draws nothing: a 1280x720 screen, a GL that
 * accepts every call, frames of 1/60 s posted on the main looper every 16 ms, and touches and the
 * back key handed to the input processor.
 */
public class AndroidApplication extends Activity implements Application {
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;

    private ApplicationListener listener;
    private MockGraphics graphics;
    private Input input;
    private Files files;
    private Audio audio;
    private ApplicationLogger logger = new HeadlessApplicationLogger();
    private int logLevel = LOG_INFO;
    private final Array<LifecycleListener> lifecycleListeners = new Array<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            listener.render();
            graphics.incrementFrameId();
            handler.postDelayed(this, 16);
        }
    };

    public void initialize(ApplicationListener listener) {
        GdxNativesLoader.load();
        this.listener = listener;
        graphics = new MockGraphics() {
            @Override
            public int getWidth() { return WIDTH; }

            @Override
            public int getHeight() { return HEIGHT; }

            @Override
            public int getBackBufferWidth() { return WIDTH; }

            @Override
            public int getBackBufferHeight() { return HEIGHT; }

            @Override
            public float getDeltaTime() { return 1 / 60f; }
        };
        // Unlike a real GL, shader and program creation return handle 1. Only the compile- and
        // link-status queries report GL_TRUE, so shaders appear to compile and link without any
        // GPU.
        GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "glCreateShader":
                        case "glCreateProgram":
                            return 1;
                        case "glGetShaderiv":
                        case "glGetProgramiv":
                            int pname = (Integer) args[1];
                            ((IntBuffer) args[2]).put(0,
                                    pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? GL20.GL_TRUE : GL20.GL_FALSE);
                            return null;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "GL20 stand-in";
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return 0;
                    if (type == float.class) return 0f;
                    if (type == boolean.class) return false;
                    if (type == String.class) return "";
                    return null;
                });
        graphics.setGL20(gl);
        input = new MockInput() {
            private InputProcessor processor;
            private boolean catchBack;

            @Override
            public void setInputProcessor(InputProcessor processor) { this.processor = processor; }

            @Override
            public InputProcessor getInputProcessor() { return processor; }

            @Override
            public void setCatchBackKey(boolean catchBack) { this.catchBack = catchBack; }

            @Override
            public boolean isCatchBackKey() { return catchBack; }
        };
        files = new HeadlessFiles();
        audio = new MockAudio();

        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.files = files;
        Gdx.input = input;
        Gdx.audio = audio;

        listener.create();
        listener.resize(WIDTH, HEIGHT);
        handler.postDelayed(frame, 16);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null) {
            paused = true;
            for (LifecycleListener l : lifecycleListeners) l.pause();
            listener.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As on a device, resume follows a pause; the first onResume after create is not one.
        if (listener != null && paused) {
            paused = false;
            for (LifecycleListener l : lifecycleListeners) l.resume();
            listener.resume();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        if (listener != null) {
            for (LifecycleListener l : lifecycleListeners) l.dispose();
            listener.dispose();
        }
        super.onDestroy();
    }

    /**
     * Unlike libGDX's Android input, which queues touches for the render thread with per-pointer
     * indices, this calls the processor at once, always as pointer 0, and ignores other actions
     * such as cancel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InputProcessor processor = input == null ? null : input.getInputProcessor();
        if (processor == null) return super.dispatchTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                processor.touchDown(x, y, 0, Input.Buttons.LEFT);
                break;
            case MotionEvent.ACTION_MOVE:
                processor.touchDragged(x, y, 0);
                break;
            case MotionEvent.ACTION_UP:
                processor.touchUp(x, y, 0, Input.Buttons.LEFT);
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        InputProcessor processor = input == null ? null : input.getInputProcessor();
        if (processor != null && input.isCatchBackKey()) {
            processor.keyDown(Input.Keys.BACK);
            processor.keyUp(Input.Keys.BACK);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ApplicationListener getApplicationListener() { return listener; }

    @Override
    public Graphics getGraphics() { return graphics; }

    @Override
    public Audio getAudio() { return audio; }

    @Override
    public Input getInput() { return input; }

    @Override
    public Files getFiles() { return files; }

    /**
     * Returns null where libGDX's Android backend supplies a working Net, so any use of it fails
     * here.
     */
    @Override
    public Net getNet() { return null; }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) logger.log(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) logger.log(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) logger.error(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) logger.error(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) logger.debug(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) logger.debug(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) { this.logLevel = logLevel; }

    @Override
    public int getLogLevel() { return logLevel; }

    @Override
    public void setApplicationLogger(ApplicationLogger logger) { this.logger = logger; }

    @Override
    public ApplicationLogger getApplicationLogger() { return logger; }

    @Override
    public ApplicationType getType() { return ApplicationType.Android; }

    @Override
    public int getVersion() { return Build.VERSION.SDK_INT; }

    @Override
    public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }

    @Override
    public long getNativeHeap() { return 0; }

    /**
     * Reads a file under the app's files directory, whereas libGDX's Android backend keeps
     * preferences in SharedPreferences.
     */
    @Override
    public Preferences getPreferences(String name) {
        return new HeadlessPreferences(new FileHandle(new File(getFilesDir(), name)));
    }

    /**
     * Null here, unlike the Android backend's clipboard.
     */
    @Override
    public Clipboard getClipboard() { return null; }

    /**
     * Runs on the main looper, not queued to run before the next frame as in libGDX's backend.
     */
    @Override
    public void postRunnable(Runnable runnable) { handler.post(runnable); }

    @Override
    public void exit() { finish(); }

    @Override
    public void addLifecycleListener(LifecycleListener listener) { lifecycleListeners.add(listener); }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) { lifecycleListeners.removeValue(listener, true); }
}
