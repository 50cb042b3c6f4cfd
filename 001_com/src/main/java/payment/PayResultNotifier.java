/*
 * Process-wide fan-out of payment results. Screens register a PayCallback while they are open and
 * unregister it when they close. notifyResult calls every registered callback, in the order they
 * were registered.
 */
package payment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the result code of a payment (0 paid, -1 failed, -2 cancelled) to the pay screens that are
 * open.
 */
public class PayResultNotifier {
    private static PayResultNotifier instance;

    /**
     * Iteration runs over a snapshot of the copy-on-write list, so a callback may unregister
     * itself inside onPayResult without breaking the loop.
     */
    private final List<PayCallback> callbacks = new CopyOnWriteArrayList<>();

    public static synchronized PayResultNotifier getInstance() {
        if (instance == null) {
            instance = new PayResultNotifier();
        }
        return instance;
    }

    public void register(PayCallback callback) {
        // A second register of the same callback is ignored, so each result is delivered once per
        // callback.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(PayCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyResult(int resultCode) {
        for (PayCallback callback : callbacks) {
            callback.onPayResult(resultCode);
        }
    }

    public interface PayCallback {
        void onPayResult(int resultCode);
    }
}
