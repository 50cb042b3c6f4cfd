/*
 * Broadcasts network transitions to registered ApnListeners. NetworkUtils.refreshNetwork
 * classifies each change and calls one of the three notify methods on the lazily created shared
 * instance, which passes it to each listener in the WeakObserverList. Listeners join and leave
 * through addListener and removeListener.
 */
package app.network;

import com.norrenix.video.apputils.network.APN;

import app.timeutil.WeakObserverList;

public class ApnNotifier {
    private static ApnNotifier instance;
    private WeakObserverList<ApnListener> listeners = new WeakObserverList<>();

    protected ApnNotifier() {

    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the protected
     * constructor still permits subclasses.
     */
    public static synchronized ApnNotifier getInstance() {
        if (instance == null) {
            instance = new ApnNotifier();

        }
        return instance;
    }

    /**
     * Each notify method wraps its final arguments in a Consumer and lets WeakObserverList visit
     * its observers with it.
     */
    protected void notifyApnChanged(final APN oldAPN, final APN newAPN) {
        listeners.forEach(new WeakObserverList.Consumer<ApnListener>() {
            @Override
            public void accept(ApnListener observer) {
                observer.onApnChanged(oldAPN, newAPN);
            }
        });
    }

    protected void notifyNetworkConnected(final APN apn) {
        listeners.forEach(new WeakObserverList.Consumer<ApnListener>() {
            @Override
            public void accept(ApnListener observer) {
                observer.onNetworkConnected(apn);
            }
        });
    }

    protected void notifyNetworkDisconnected(final APN apn) {
        listeners.forEach(new WeakObserverList.Consumer<ApnListener>() {
            @Override
            public void accept(ApnListener observer) {
                observer.onNetworkDisconnected(apn);
            }
        });
    }

    public void addListener(ApnListener listener) {
        listeners.addObserver(listener);
    }

    public void removeListener(ApnListener listener) {
        listeners.removeObserver(listener);
    }

    public interface ApnListener {
        /**
         * 有网状态下apn改变时触发这个回调（没有网到有网、有网到没网不走这里），
         * 另外wifi之间的切换也会触发这个回调
         *
         * @param oldAPN 改变之前的网络
         * @param newAPN 新的网络
         */
        void onApnChanged(APN oldAPN, APN newAPN);

        /**
         * 网络连接上
         *
         * @param apn 当前的网络
         */
        void onNetworkConnected(APN apn);

        /**
         * 网络断开
         *
         * @param apn 断开之前的网络
         */
        void onNetworkDisconnected(APN apn);
    }
}
