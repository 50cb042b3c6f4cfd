/*
 * Turns network events into a link-type integer for native code through jniNetWorkChanged,
 * ignoring its return value; loss and NETWORK_NO both report unreachable.
 */
package com.huawei.rtc.internal.network;

import android.util.Log;

public class NetworkChangeManager implements NetworkChangeListener {
    private static final String TAG = "NetworkChangeManager";


    @Override
    public void onNetworkLost() {
        jniNetWorkChanged(NetworkLinkType.HRTC_UNREACHABLE.ordinal());
    }

    @Override
    public void onNetworkChanged(final NetworkType type) {
        Log.i(TAG, "networkType:" + type);
        if (type == NetworkType.NETWORK_NO) {
            jniNetWorkChanged(NetworkLinkType.HRTC_UNREACHABLE.ordinal());

        } else if (type == NetworkType.NETWORK_WIFI) {
            jniNetWorkChanged(NetworkLinkType.HRTC_WIFI.ordinal());

        } else {
            // Every other NetworkType, not only mobile data, is reported as HRTC_WWLAN.
            jniNetWorkChanged(NetworkLinkType.HRTC_WWLAN.ordinal());

        }
    }

    private native int jniNetWorkChanged(int type);


    // Link types passed to the native layer by ordinal
    enum NetworkLinkType {
        /**
         * Reordering or inserting constants changes the integers the native code receives; for
         * example, HRTC_WIFI is 1.
         */
        HRTC_UNREACHABLE, HRTC_WIFI,
        HRTC_WWLAN;

    }

}
