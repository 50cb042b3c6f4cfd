/*
 * Keeps the application context used by network detection and registers, at most once, a
 * NetworkMonitorReceiver for connectivity broadcasts. init must run before NetworkUtils is first
 * used, since that class reads appContext while loading. destroy unregisters the receiver and
 * drops the context.
 */
package app.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.norrenix.video.apputils.network.NetworkMonitorReceiver;

import app.timeutil.LogUtils;
import app.timeutil.ObserverRegistry;
import app.timeutil.StackTraceUtils;

public class NetworkManager {
    public static Context appContext;
    private static NetworkMonitorReceiver networkReceiver;
    private static volatile boolean initialized;

    private static ObserverRegistry.Observer stateListener = new ObserverRegistry.Observer() {};

    /**
     * appContext is overwritten on every call, but only the first call registers the receiver,
     * guarded by double-checked locking on the volatile flag. A failed registration is logged and
     * still marks initialization done, so it is not retried. Passing true adds stateListener to
     * ObserverRegistry on each such call.
     */
    public static void init(Context context, boolean initMobHttpDns2) {
        appContext = context.getApplicationContext();
        if (!initialized) {
            synchronized (NetworkManager.class) {
                if (!initialized) {
                    try {
                        registerReceiver();
                    } catch (Exception e) {
                        LogUtils.log("NetworkManager",
                                StackTraceUtils.stackTraceToString(e));
                    }
                    initialized = true;
                }
            }
        }

        if (initMobHttpDns2) {
            ObserverRegistry.addObserver(stateListener);
        }
    }

    private static void registerReceiver() {
        networkReceiver = new NetworkMonitorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        appContext.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * initialized is not reset here, so a later init stores a context but does not register the
     * receiver again.
     */
    public static void destroy() {
        appContext.unregisterReceiver(networkReceiver);
        appContext = null;
    }
}
