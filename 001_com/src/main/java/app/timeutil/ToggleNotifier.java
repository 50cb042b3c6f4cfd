package app.timeutil;

/**
 * Toggle notifier for monitoring state changes.
 */
public class ToggleNotifier {

    /**
     * Interface definition for a callback to be invoked when state changes.
     */
    public interface StateListener {
        void onStateChanged();
    }

    /**
     * Notifies all listeners that the state has changed.
     */
    private static void notifyListeners() {
        // Listeners run synchronously on the caller's thread. Collected listeners are skipped and
        // pruned.
        listeners.forEach(new WeakObserverList.Consumer<StateListener>() {
            @Override
            public void accept(StateListener listener) {
                listener.onStateChanged();
            }
        });
    }

    private static boolean enabled;
    private static WeakObserverList<StateListener> listeners =
            new WeakObserverList<>();

    /**
     * Listeners are held weakly, so the caller keeps a reference for as long as it listens.
     */
    public static void addListener(StateListener listener) {
        listeners.addObserver(listener);
    }

    public static void removeListener(StateListener listener) {
        listeners.removeObserver(listener);
    }

    /**
     * When the given value equals the stored flag, stores its inverse and notifies listeners.
     */
    public static void setEnabled(boolean enabled) {
        // Flips only when the argument equals the stored value. For example, with false stored,
        // setEnabled(false) stores true and notifies, while setEnabled(true) does nothing.
        if (ToggleNotifier.enabled == enabled) {
            ToggleNotifier.enabled = !enabled;
            notifyListeners();
        }
    }
}
