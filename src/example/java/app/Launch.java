package app;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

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
import app.screen.DialogScreen;
import app.screen.GameManager;
import app.screen.InputScene;
import app.screen.TrumpGameScreen;
import game.GamePrefs;
import game.Trick;

/**
 * The start: runs the game on Robolectric, applies the actions given in the system property
 * {@code actions} (e.g. "tap 960 330; wait 2") and prints what a player would see after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private MainActivity activity;

    @Test
    public void run() throws Exception {
        GamePrefs.resetInstance();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        for (int i = 0; !CardTable.getInstance().isLoaded() || GameManager.getInstance() == null; i++) {
            if (i > 3000) throw new AssertionError("the menu did not show");
            ShadowLooper.idleMainLooper(16, MILLISECONDS);
            Thread.sleep(2);
        }
        show("start");
        String actions = System.getProperty("actions", "");
        for (String action : actions.split(";")) {
            String[] w = action.trim().split("\\s+");
            switch (w[0]) {
                case "": continue;
                case "tap":
                    touch(MotionEvent.ACTION_DOWN, num(w[1]), num(w[2]));
                    touch(MotionEvent.ACTION_UP, num(w[1]), num(w[2]));
                    break;
                case "drag":
                    float x1 = num(w[1]), y1 = num(w[2]), x2 = num(w[3]), y2 = num(w[4]);
                    touch(MotionEvent.ACTION_DOWN, x1, y1);
                    for (int i = 1; i <= 5; i++) {
                        touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
                    }
                    touch(MotionEvent.ACTION_UP, x2, y2);
                    break;
                case "back":
                    activity.onBackPressed();
                    frames(3);
                    break;
                case "wait":
                    frames(Math.round(num(w[1]) * 60));
                    break;
                default:
                    throw new IllegalArgumentException("unknown action: " + action);
            }
            show(action.trim());
        }
        controller.pause().stop().destroy();
    }

    private static float num(String s) {
        return Float.parseFloat(s);
    }

    /** A touch at virtual-screen point (x, y), y up, is screen pixel (x, 720 - y). */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 720 - y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        frames(3);
    }

    private static void frames(int n) {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(16, MILLISECONDS);
        }
    }

    private void show(String after) throws Exception {
        StringBuilder out = new StringBuilder("== after " + after + "\n");
        Stack<InputScene> stack = field(GameManager.getInstance(), "screenStack");
        InputScene top = stack == null || stack.isEmpty() ? null : stack.peek();
        out.append("scene: ").append(top == null ? "none" : top.getClass().getSimpleName()).append('\n');
        if (top != null) {
            Array<?> modals = field(top, "modalStack");
            if (modals.size > 0) {
                Object modal = modals.peek();
                Object title = modal instanceof DialogScreen
                        ? field(field(modal, "titleLabel"), "text") : modal.getClass().getSimpleName();
                out.append("dialog: ").append(title).append('\n');
            }
        }
        if (top instanceof TrumpGameScreen) {
            Array<TableSeat> seats = field(top, "seats");
            for (TableSeat seat : seats) {
                Array<Card> hand = field(seat, "hand");
                out.append("seat ").append((Object) field(seat, "name")).append(": score ")
                        .append((Object) field(field(seat, "scoreLabel"), "text"))
                        .append(", ").append(hand.size).append(" cards");
                if ((int) field(seat, "seatNumber") == 0) {
                    out.append(": ").append(cards(hand))
                            .append("; set aside: ").append(cards(field(seat, "selected")));
                }
                out.append('\n');
            }
            Trick trick = field(top, "trick");
            out.append("table: ").append(cards(trick.getCards())).append('\n');
            Card.Suit trump = field(top, "trump");
            if (trump != null) out.append("trump: ").append(trump).append('\n');
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            WebView web = dialog.findViewById(com.sakthi.fivethreetwo.R.id.helpContent);
            out.append("android dialog: ").append(dialog.isShowing() ? "showing" : "closed")
                    .append(web == null ? "" : ", page " + shadowOf(web).getLastLoadedUrl()).append('\n');
        }
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            out.append("started: ").append(i.getAction()).append(' ').append(i.getData()).append('\n');
        }
        out.append("finishing: ").append(activity.isFinishing());
        System.out.println(out);
    }

    private static String cards(Array<Card> cards) {
        StringBuilder s = new StringBuilder();
        for (Card c : cards) {
            int r = c.getRank();
            s.append(s.length() > 0 ? " " : "").append(r > 10 ? "JQKA".charAt(r - 11) + "" : r + "")
                    .append(c.getSuit() == null ? "?" : c.getSuit().name().charAt(0));
        }
        return s.toString();
    }

    /** Reads a field, private or inherited, of obj. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object obj, String name) throws Exception {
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
