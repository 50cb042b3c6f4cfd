package app.timeutil;

/**
 * Observer registry using WeakObserverList for automatic memory management.
 * <p>
 * This registry uses WeakReferences to hold observers, preventing memory leaks.
 * When an observer is no longer referenced elsewhere, it can be garbage collected.
 */
public class ObserverRegistry {

    /**
     * WeakObserverList with weak observer references.
     * Weak references prevent memory leaks while providing notification to active observers.
     */
    private static WeakObserverList<Observer> observers = new WeakObserverList<>();

    /**
     * Adds an observer to the registry.
     *
     * @param observer The observer to add
     */
    public static void addObserver(Observer observer) {
        // Null is ignored and an observer already held is not added twice. It is held weakly, so
        // it stays only while referenced elsewhere.
        observers.addObserver(observer);
    }

    /**
     * Generic observer interface.
     */
    public interface Observer {
    }
}
