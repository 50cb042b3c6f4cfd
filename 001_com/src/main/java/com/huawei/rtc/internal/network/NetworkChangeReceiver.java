package com.huawei.rtc.internal.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Single process-wide instance; listeners sit in a copy-on-write list, so dispatch iterates a
 * snapshot and listeners may add or remove themselves mid-dispatch.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private CopyOnWriteArrayList<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Holds the single network change receiver instance
     */
    private static class Holder {
        /**
         * Created on first use of Holder; JVM class initialization makes this lazy and
         * thread-safe.
         */
        private static final NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();
    }

    /**Method for registering a network change receiver to a specific context
     * Parameters used:
     *   Context - {@link Context} to register receiver to */
    public static void register(Context context) {
        if (context == null) {
            return;
        }

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(Holder.INSTANCE, filter);
    }

    /**Method for unregistering a network change receiver from a specific context
     * Parameters used:
     *   context - {@link Context} to unregister receiver from */
    public static void unregister(Context context) {
        if (context == null) {
            return;
        }

        // Needs a prior register on the same context; Android throws IllegalArgumentException for
        // a receiver that is not registered.
        context.unregisterReceiver(Holder.INSTANCE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            dispatchNetworkChange(NetworkTypeResolver.resolveNetworkType(context));
        }
    }

    /**Method for removing listener from active listeners
     * Parameters used:
     *   listener - {@link NetworkChangeListener} to be removed */
    public static void removeListener(NetworkChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (Holder.INSTANCE.listeners == null) {
            return;
        }
        Holder.INSTANCE.listeners.remove(listener);
    }

    /**Method for adding a listener for network change receiver
     * Parameters used:
     *   listener - {@link NetworkChangeListener} <b>(implementation)</b> to be added */
    public static void addListener(NetworkChangeListener listener) {
        if (listener == null) {
            return;
        }

        // Duplicates are skipped so a listener gets one callback per change.
        if (!Holder.INSTANCE.listeners.contains(listener)) {
            Holder.INSTANCE.listeners.add(listener);
        }
    }

    /**Method for dispatching network change type
     * Parameters used:
     *   type - Type of network {@link NetworkType} */
    private void dispatchNetworkChange(NetworkType type) {
        // Loss goes only to onNetworkLost; every other result, null included, goes to
        // onNetworkChanged.
        if (type == NetworkType.NETWORK_NO) {
            for (NetworkChangeListener listener : listeners) {
                listener.onNetworkLost();
            }
        } else {
            for (NetworkChangeListener listener : listeners) {
                listener.onNetworkChanged(type);
            }
        }
    }


}
