/*
 * A static relay between game objects and a single listener: post forwards events with their
 * arguments and send forwards actions, each to whichever listener was set last.
 */
package app.events;

/**
 * Hands game events and actions to the one registered listener at once. Nothing happens while no
 * listener is set.
 */
public final class EventBus {
    /**
     * Shared by all callers; setListener replaces any earlier listener, as TrumpGameScreen.newGame
     * does when it registers itself.
     */
    private static Listener listener;

    private EventBus() {
    }

    public static Listener getListener() {
        return listener;
    }

    public static void setListener(Listener listener) {
        EventBus.listener = listener;
    }

    /**
     * Arguments pass through untyped; the listener must cast them, as TrumpGameScreen does with a
     * seat and a card.
     */
    public static void post(Event event, Object... args) {
        if (listener != null) {
            listener.onEvent(event, args);
        }
    }

    public static void send(Action action, Object arg) {
        if (listener != null) {
            listener.onAction(action, arg);
        }
    }

    public enum Event {
        ON_FIRSTDEAL_COMPLETE,
        ON_DEAL_COMPLETE,
        ON_DEALER_SWITCHED,
        ON_CARD_DROP,
        ON_CARD_DROPPED,
        ON_HINT_STATE_CHANGED
    }

    public enum Action {
        SWITCH_DEALER
    }

    public interface Listener {
        void onEvent(Event event, Object... args);

        void onAction(Action action, Object arg);
    }

    public interface Callback {
        void invoke();
    }
}
