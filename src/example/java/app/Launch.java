package app;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Stack;

import app.cards.Card;
import app.cards.TableSeat;
import app.screen.CardTable;
import app.screen.GameManager;
import app.screen.InputScene;
import app.screen.TrumpGameScreen;
import app.ui.TextBlock;
import game.GamePrefs;
import game.Trick;

/**
 * The start: runs the game on Robolectric, applies the actions given in the system property
 * {@code actions} (e.g. "tap 960 330; wait 2") and prints what a player would see after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static ActivityController<MainActivity> controller;
    static MainActivity activity;

    @Test
    public void run() throws Exception {
        start();
        show("start");
        String actions = System.getProperty("actions", "");
        for (String action : actions.split(";")) {
            String[] words = action.trim().split("\\s+");
            switch (words[0]) {
                case "": continue;
                case "tap":
                    tap(num(words[1]), num(words[2]));
                    break;
                case "drag":
                    float x1 = num(words[1]), y1 = num(words[2]), x2 = num(words[3]), y2 = num(words[4]);
                    touch(MotionEvent.ACTION_DOWN, x1, y1);
                    for (int i = 1; i <= 5; i++) {
                        touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
                    }
                    touch(MotionEvent.ACTION_UP, x2, y2);
                    break;
                case "back":
                    back();
                    break;
                case "wait":
                    frames(Math.round(num(words[1]) * 60));
                    break;
                default:
                    throw new IllegalArgumentException("unknown action: " + action);
            }
            show(action.trim());
        }
        stop();
    }

    /** Starts the app as a user does and runs frames until the menu shows. */
    static void start() throws Exception {
        GamePrefs.resetInstance();
        // The same deals on every start, so that a list of actions plays the same game again.
        MathUtils.random.setSeed(1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        for (int i = 0; !CardTable.getInstance().isLoaded() || GameManager.getInstance() == null; i++) {
            if (i > 3000) throw new AssertionError("the menu did not show");
            frames(1);
            Thread.sleep(2);
        }
    }

    static void stop() {
        controller.pause().stop().destroy();
    }

    static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** The back key goes to a showing Android dialog first, as on a device. */
    static void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else activity.onBackPressed();
        frames(3);
    }

    private static float num(String s) {
        return Float.parseFloat(s);
    }

    /** A touch at virtual-screen point (x, y), y up, is screen pixel (x, 720 - y). */
    static void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 720 - y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        // A finger rests about an eighth of a second, so that a picked card has risen.
        frames(8);
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(16, MILLISECONDS);
        }
    }

    static void show(String after) throws Exception {
        StringBuilder out = new StringBuilder("== after " + after + "\n");
        InputScene top = top();
        out.append("scene: ").append(top == null ? "none" : top.getClass().getSimpleName()).append('\n');
        if (dialog() != null) {
            out.append("dialog: ").append(dialog()).append('\n');
            Array<?> modals = field(top, "modalStack");
            for (Object element : (Array<?>) field(modals.peek(), "elements")) {
                if (element instanceof TextBlock) out.append("  ").append((Object) field(element, "text")).append('\n');
            }
        }
        if (top instanceof TrumpGameScreen) {
            Array<TableSeat> seats = field(top, "seats");
            for (TableSeat seat : seats) {
                Array<Card> hand = field(seat, "hand");
                out.append("seat ").append((Object) field(seat, "name")).append(": score ")
                        .append((Object) field(field(seat, "scoreLabel"), "text"))
                        .append(", ").append(hand.size).append(" cards");
                if (seat.getSeat() == 0) {
                    out.append(": ").append(cards(hand, true))
                            .append("; set aside: ").append(cards(field(seat, "selected"), false));
                }
                out.append('\n');
            }
            Trick trick = field(top, "trick");
            out.append("table: ").append(cards(trick.getCards(), false)).append('\n');
            Card.Suit trump = field(top, "trump");
            if (trump != null) out.append("trump: ").append(trump).append('\n');
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            WebView web = dialog.findViewById(com.sakthi.fivethreetwo.R.id.helpContent);
            out.append("android dialog: ").append(dialog.isShowing() ? "showing" : "closed")
                    .append(web == null ? "" : ", page " + shadowOf(web).getLastLoadedUrl()).append('\n');
        }
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            out.append("started: ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
        }
        out.append("finishing: ").append(activity.isFinishing());
        System.out.println(out);
    }

    /** The scene on top, or null. */
    static InputScene top() throws Exception {
        Stack<InputScene> stack = field(GameManager.getInstance(), "screenStack");
        return stack == null || stack.isEmpty() ? null : stack.peek();
    }

    /** The title of the dialog on top of the top scene, or null. */
    static String dialog() throws Exception {
        Array<?> modals = field(top(), "modalStack");
        return modals.size == 0 ? null : field(field(modals.peek(), "titleLabel"), "text");
    }

    /** Cards by rank and suit; with at, each with the x to tap it at (y 60 for the hand). */
    static String cards(Array<Card> cards, boolean at) {
        StringBuilder s = new StringBuilder();
        for (Card c : cards) {
            int r = c.getRank();
            s.append(s.length() > 0 ? " " : "").append(r > 10 ? "JQKA".charAt(r - 11) + "" : r + "")
                    .append(c.getSuit().name().charAt(0)).append(at ? "@" + (int) (c.getX() + 25) : "");
        }
        return s.toString();
    }

    /** Reads a field, private or inherited, of obj. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object obj, String name) throws Exception {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(obj);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
