/*
 * Caches the device's connection type and availability in static fields so repeated queries skip
 * ConnectivityManager. Each value is -1 until it is first computed. After that the cached result
 * is returned until refreshNetworkState sets forceRefresh, recomputes both values and clears the
 * flag. Type codes are 0 for none or unknown, 1 for Wi-Fi, and 2, 3 or 4 for the mobile
 * generation.
 */
package com.norrenix.video.apputils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

class NetworkStateHelper {
    private static int cachedNetworkType = -1;
    /**
     * -1 means unknown, 1 means available and 0 means not available.
     */
    private static int cachedAvailability = -1;
    private static boolean forceRefresh = false;

    public static int getNetworkType(Context context) {
        if (cachedNetworkType != -1 && !forceRefresh) {
            return cachedNetworkType;
        }
        // A null context returns 0 without touching the cache, so a later call with a context
        // still queries the system.
        if (context == null) {
            return 0;
        }
        // Reset before querying, so a missing service, null info or a disconnected network leaves
        // 0 cached instead of the previous value.
        cachedNetworkType = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    switch (info.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                            // Mobile connections are classified by subtype; for example,
                            // NETWORK_TYPE_LTE yields 4 and NETWORK_TYPE_HSPA yields 3.
                            cachedNetworkType = getNetworkGeneration(info.getSubtype());
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            cachedNetworkType = 1;
                            break;
                        default:
                            cachedNetworkType = 0;
                    }
                }
            }
        }
        catch (Throwable e) {
            cachedNetworkType = 0;
        }
        return cachedNetworkType;
    }

    /**
     * Unlisted subtypes, including any not named in these cases, give 0.
     */
    private static int getNetworkGeneration(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            default:
                return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (cachedAvailability != -1 && !forceRefresh) {
            return cachedAvailability == 1;
        }
        // With a null context nothing is queried, so a cache of -1 stays -1, the call returns
        // false, and the next call tries again.
        if (context != null) {
            // Any exception is swallowed and leaves cachedAvailability unchanged, which during a
            // forced refresh is the previous result.
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    cachedAvailability = 0;
                } else {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isAvailable()) {
                        cachedAvailability = 0;
                    } else {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            cachedAvailability = 1;
                        } else {
                            cachedAvailability = 0;
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
        return cachedAvailability == 1;
    }

    /**
     * Availability is recomputed before the type. Both getters read forceRefresh, so it must be
     * set first and cleared last, or they would return stale cached values.
     */
    public static void refreshNetworkState(Context context) {
        forceRefresh = true;
        isNetworkAvailable(context);
        onNetworkRefreshed(context);
        getNetworkType(context);
        forceRefresh = false;
    }

    private static void onNetworkRefreshed(Context context) {
    }
}
