/*
 * Classifies the current connection into an APN value using ConnectivityManager, WifiManager and
 * TelephonyManager, and caches the result in currentState. The type, name, 2G/3G/LTE/Wi-Fi and
 * NetworkInfo queries read that cache through getNetworkState instead of asking the system again.
 * refreshNetwork re-detects and swaps the cache. When the APN or Wi-Fi SSID moved, it tells
 * ApnNotifier whether the network connected, disconnected or changed. getOperatorCode turns
 * operator strings into the codes that select the per-operator tables in detectMobileApn.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norrenix.video.apputils.network.APN;

import app.timeutil.LogUtils;

public class NetworkUtils {

    /**
     * Detection runs once when the class loads and reads NetworkManager.appContext. With a null
     * context it ends in detectMobileApn dereferencing that context, so NetworkManager.init must
     * have run first.
     */
    private static NetworkState currentState = detectNetworkState(NetworkManager.appContext);

    public static APN getApn() {
        return getNetworkState().apn;
    }

    /**
     * 返回当前网络类型的代号
     * <p>
     * 1为2G
     * 2为3G
     * 5为4G
     * 3为wifi
     * 4为无网或其他
     *
     * @return 当前网络类型的代号，4为无网或其他
     */
    public static int getNetworkTypeCode() {
        if (NetworkUtils.isWifi()) {
            return 3;
        } else if (NetworkUtils.isLte()) {
            return 5;
        } else if (NetworkUtils.isMobile3G()) {
            return 2;
        } else if (NetworkUtils.isMobile2G()) {
            return 1;
        } else {
            return 4;
        }
    }

    /**
     * 返回网络类型名称
     */
    public static String getNetworkTypeName() {
        if (NetworkUtils.isWifi()) {
            return "wifi";
        } else if (NetworkUtils.isLte()) {
            return "4G";
        } else if (NetworkUtils.isMobile3G()) {
            return "3G";
        } else if (NetworkUtils.isMobile2G()) {
            return "2G";
        } else {
            return "unknown";
        }
    }

    /**
     * Fills the passed state in place and returns it: it records the proxy flag, then picks the
     * APN from network type, operator code and proxy. With a proxy each branch picks the WAP
     * variant, otherwise the NET one. For example, operator code 1 on HSPA without a proxy gives
     * NET3G, which isMobile3G accepts and getNetworkTypeCode reports as 2.
     */
    private static NetworkState detectMobileApn(Context context,
                                                NetworkState lastNetInfo) {
        boolean isProxySet = isProxySet();
        lastNetInfo.proxyEnabled = isProxySet;

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator();
        int networkType = telephonyManager.getNetworkType();

        // LTE is decided before the operator switch, so it applies to any operator, including
        // unrecognized ones.
        if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            lastNetInfo.apn = APN.LTE;
            return lastNetInfo;
        }

        // An empty or unlisted operator string makes getOperatorCode return -1, which sends this
        // switch to its default branch.
        switch (getOperatorCode(networkOperator)) {
            case 0: // China Mobile
                switch (networkType) {
                    // For operator code 0, UMTS is not in this list, so it lands in default as
                    // UNKNOWN or UNKNOW_WAP, which none of the isMobile* tests accept.
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        if (isProxySet) {
                            lastNetInfo.apn = APN.WAP3G;
                        } else {
                            lastNetInfo.apn = APN.NET3G;
                        }
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        if (isProxySet) {
                            lastNetInfo.apn = APN.CMWAP;
                        } else {
                            lastNetInfo.apn = APN.CMNET;
                        }
                        break;
                    default:
                        if (isProxySet) {
                            lastNetInfo.apn = APN.UNKNOW_WAP;
                        } else {
                            lastNetInfo.apn = APN.UNKNOWN;
                        }
                        break;
                }
                break;
            case 1: // China Unicom
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        if (isProxySet) {
                            lastNetInfo.apn = APN.WAP3G;
                        } else {
                            lastNetInfo.apn = APN.NET3G;
                        }
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        if (isProxySet) {
                            lastNetInfo.apn = APN.UNIWAP;
                        } else {
                            lastNetInfo.apn = APN.UNINET;
                        }
                        break;
                    default:
                        if (isProxySet) {
                            lastNetInfo.apn = APN.UNKNOW_WAP;
                        } else {
                            lastNetInfo.apn = APN.UNKNOWN;
                        }
                        break;
                }
                break;
            case 2: // China Telecom
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        if (isProxySet) {
                            lastNetInfo.apn = APN.CTWAP;
                        } else {
                            lastNetInfo.apn = APN.CTNET;
                        }
                        break;
                    // For operator code 2, GPRS, EDGE and every non-EVDO type share the UNIWAP and
                    // UNINET values also used by code 1, so isMobile2G counts them as 2G.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    default:
                        if (isProxySet) {
                            lastNetInfo.apn = APN.UNIWAP;
                        } else {
                            lastNetInfo.apn = APN.UNINET;
                        }
                        break;
                }
                break;
            default:
                if (isProxySet) {
                    lastNetInfo.apn = APN.UNKNOW_WAP;
                } else {
                    lastNetInfo.apn = APN.UNKNOWN;
                }
                break;
        }
        return lastNetInfo;
    }

    /**
     * Synchronized access to the cache; re-detection happens only while apn is still UN_DETECT.
     * Every path of detectNetworkState that returns sets apn to a detected value. This normally
     * returns the cached snapshot, which changes only through refreshNetwork.
     */
    public synchronized static NetworkState getNetworkState() {
        if (currentState.apn == APN.UN_DETECT) {
            refreshNetwork();
        }
        return currentState;
    }

    /**
     * Builds a fresh state. With no ConnectivityManager, no active network or an unavailable one,
     * it returns NO_NETWORK with networkInfo kept. An exception during the lookup is swallowed,
     * and classification continues with whatever info was obtained.
     */
    private static NetworkState detectNetworkState(Context context) {

        NetworkState detectedState = new NetworkState();
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != cm) {
                info = cm.getActiveNetworkInfo();
            }
            detectedState.networkInfo = info;
            if (info != null && info.isAvailable()) {
                // pass
            } else {
                detectedState.apn = APN.NO_NETWORK;
                return detectedState;
            }
        } catch (Exception e) {
            // pass
        }


        // For Wi-Fi the SSID is read through NetworkManager.appContext rather than the context
        // argument. Any failure is printed and ssid stays empty. refreshNetwork compares this SSID
        // to spot a switch between Wi-Fi networks.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            detectedState.apn = APN.WIFI;

            WifiManager wifiManager = (WifiManager) NetworkManager.appContext
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                try {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        wifiInfo.getBSSID();
                        String ssid = wifiInfo.getSSID();
                        detectedState.ssid = ssid;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
            return detectedState;
        }

        // Ethernet returns without touching TelephonyManager. Any other type, including a null
        // info after a swallowed exception, goes to detectMobileApn.
        if (info != null && info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            detectedState.apn = APN.ETHERNET;
            return detectedState;
        }

        return detectMobileApn(context, detectedState);
    }

    public static NetworkInfo getNetworkInfo() {
        return getNetworkState().networkInfo;
    }

    /**
     * Maps a network operator string to the code used by detectMobileApn; for example, "46001"
     * gives 1. Null, empty or unlisted strings give -1.
     */
    public static int getOperatorCode(String operator) {
        int OperatorCode = -1;
        if (!TextUtils.isEmpty(operator)) {
            if (operator.equals("46000")
                    || operator.equals("46002")
                    || operator.equals("46007")) {
                OperatorCode = 0;
            } else if (operator.equals("46001")) {
                OperatorCode = 1;
            } else if (operator.equals("46003")) {
                OperatorCode = 2;
            }
        }
        return OperatorCode;
    }

    /**
     * Uses the same operator strings as getOperatorCode but returns display names, and it reads
     * TelephonyManager live rather than the cache. "unknown" covers a null context, a missing
     * service, an empty operator and unlisted codes.
     */
    public static String getOperatorName() {
        if (NetworkManager.appContext == null) {
            return "unknown";
        }
        TelephonyManager telephonyManager = (TelephonyManager) NetworkManager.appContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = null;
        if (telephonyManager != null) {
            networkOperator = telephonyManager.getNetworkOperator();
        }
        if (!TextUtils.isEmpty(networkOperator)) {
            if (networkOperator.equals("46000")
                    || networkOperator.equals("46002")
                    || networkOperator.equals("46007")) {
                return "China Mobile";
            } else if (networkOperator.equals("46001")) {
                return "China Unicom";
            } else if (networkOperator.equals("46003")) {
                return "China Telecom";
            }
        }
        return "unknown";
    }

    /**
     * detectMobileApn also assigns UNINET and UNIWAP to operator code 2 outside EVDO, so those
     * connections count as 2G here too.
     */
    public static boolean isMobile2G() {
        APN apn = NetworkUtils.getApn();
        return apn == APN.CMNET || apn == APN.CMWAP || apn == APN.UNINET
                || apn == APN.UNIWAP;
    }

    /**
     * CTWAP and CTNET come only from EVDO on operator code 2. WAP3G and NET3G come from the 3G
     * types listed for codes 0 and 1.
     */
    public static boolean isMobile3G() {
        APN apn = NetworkUtils.getApn();
        return apn == APN.CTWAP || apn == APN.CTNET || apn == APN.WAP3G
                || apn == APN.NET3G;
    }

    public static boolean isLte() {
        APN apn = NetworkUtils.getApn();
        return apn == APN.LTE;
    }

    /**
     * Reads the NetworkInfo cached at the last detection, so the answer reflects the last
     * refreshNetwork rather than a live query.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo netInfo = NetworkUtils.getNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    /**
     * Any non-empty default proxy host from android.net.Proxy counts as a proxy; detectMobileApn
     * uses this to choose WAP over NET APNs.
     */
    public static boolean isProxySet() {
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    public static boolean isWifi() {
        NetworkState networkState = NetworkUtils.getNetworkState();
        return networkState.apn == APN.WIFI;
    }

    /**
     * Keeps the previous APN and SSID, swaps in a fresh detection, then notifies. The cache is
     * replaced before notifying, so listeners calling getNetworkState see the new state.
     */
    public static void refreshNetwork() {
        NetworkState lastNetworkState = NetworkUtils.currentState;

        final APN lastAPN = lastNetworkState.apn;
        final String lastSsid = lastNetworkState.ssid;

        final NetworkState newNetworkState = NetworkUtils.detectNetworkState(NetworkManager.appContext);

        currentState = newNetworkState;

        LogUtils.log("AppNetworkUtils", "refreshNetwork 1, netInfo.apn = " + currentState.apn + ", lastApn = " + lastAPN);

        if (lastAPN != newNetworkState.apn) {
            LogUtils.log("AppNetworkUtils", "refreshNetwork 2, netInfo.apn = " + currentState.apn + ", lastApn = " + lastAPN);
            // 无网变有网、有网变无网、apn切换分别通知
            if (lastAPN == APN.NO_NETWORK) {
                ApnNotifier.getInstance().notifyNetworkConnected(currentState.apn);
            } else if (newNetworkState.apn == APN.NO_NETWORK) {
                ApnNotifier.getInstance().notifyNetworkDisconnected(lastAPN);
            } else {
                ApnNotifier.getInstance().notifyApnChanged(lastAPN, currentState.apn);
            }
        } else if (lastAPN == APN.WIFI && newNetworkState.apn == APN.WIFI && !TextUtils.isEmpty(lastSsid) && !lastSsid.equals(newNetworkState.ssid)) {
            LogUtils.log("AppNetworkUtils", "refreshNetwork 3, netInfo.apn = " + currentState.apn + ", lastApn = " + lastAPN);
            ApnNotifier.getInstance().notifyApnChanged(lastAPN, currentState.apn);
        }
    }
}
