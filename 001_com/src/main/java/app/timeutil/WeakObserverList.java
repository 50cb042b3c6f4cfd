package app.timeutil;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Utility class to notify observers with weak references.
 * Observers are stored in a weak collection and will be removed if they're not used elsewhere.
 */
public class WeakObserverList<T> {
    /**
     * Weak references are enqueued here after their observers are collected, so addObserver can
     * prune them.
     */
    private ReferenceQueue<T> referenceQueue = new ReferenceQueue<>();

    private ConcurrentLinkedQueue<WeakReference<T>> weakRefs = new ConcurrentLinkedQueue<>();

    /**
     * Interface implemented by a delegate method.
     * @param <T> The type of the object operated on.
     */
    public interface Consumer<T> {
        void accept(T o);
    }

    public void addObserver(T observer) {
        if (observer == null) {
            return;
        }
        synchronized (this) {
            // Clear recycled weak references first.
            Reference<? extends T> ref;
            // Drops collected entries before the duplicate check, so the list does not grow with
            // dead references.
            while ((ref = referenceQueue.poll()) != null) {
                weakRefs.remove(ref);
            }
            // Iterate over existing weak references to determine if the to be
            // added observer was already in the list.
            for (Reference<T> obs : weakRefs) {
                // When the given observer is part of the list, early out.
                if (obs.get() == observer) {
                    // Identity comparison, so an equal but distinct object is still added.
                    return;
                }
            }
            // Add the given observer as a weak reference.
            weakRefs.add(new WeakReference<T>(observer, referenceQueue));
        }
    }

    /**
     * The delegate runs while holding the lock. Java monitors are reentrant, so the delegate may
     * call addObserver or removeObserver on this list. The weakly consistent iterator does not
     * throw on concurrent changes.
     */
    public void forEach(Consumer<T> delegate) {
        synchronized (this) {
            Iterator<WeakReference<T>> iterator = weakRefs.iterator();
            while (iterator.hasNext()) {
                // May be null once collected. Such entries are removed here lazily.
                T obs = iterator.next().get();
                if (obs == null) {
                    // The weak reference is recycled at this point.
                    // Remove it from the list.
                    iterator.remove();
                } else {
                    delegate.accept(obs);
                }
            }
        }
    }

    /**
     * Removes an observer from the observer list.
     *
     * @param obs The observer to remove.
     */
    public void removeObserver(T obs) {
        // Ignore null observers.
        if (obs == null) {
            return;
        }
        synchronized (this) {
            // Remove the first reference to the observer.
            for (WeakReference<T> obsRef : weakRefs) {
                // addObserver prevents duplicates, so at most one reference matches.
                if (obsRef.get() == obs) {
                    weakRefs.remove(obsRef);
                    return;
                }
            }
        }
    }
}
