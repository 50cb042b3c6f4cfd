/*
 * Mutable snapshot that NetworkUtils detection fills: APN, proxy flag, Wi-Fi SSID and platform
 * NetworkInfo.
 */
package app.network;

import android.net.NetworkInfo;

import com.norrenix.video.apputils.network.APN;

public class NetworkState {
    public APN apn = APN.UN_DETECT;

    public boolean proxyEnabled;

    public String ssid = "";

    public NetworkInfo networkInfo;
}
