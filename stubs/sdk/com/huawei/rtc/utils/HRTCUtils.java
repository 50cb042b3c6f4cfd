// Stands in for the Huawei RTC SDK's utilities (com.huawei.rtc.utils): the context the engine was
// started with, and the network and carrier it reports to the service.
package com.huawei.rtc.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.rtc.internal.network.NetworkTypeResolver;

public class HRTCUtils {
    private static Context context;

    public static void init(Context context) {
        HRTCUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The kind of network in use, e.g. NETWORK_WIFI.
     */
    public static String getAccessNet() {
        return context == null ? "" : NetworkTypeResolver.resolveNetworkType(context).name();
    }

    /**
     * The mobile carrier's name, empty when unknown.
     */
    public static String getCarrier() {
        if (context == null) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
