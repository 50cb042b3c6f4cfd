// Stands in for the Huawei RTC SDK's network types (com.huawei.rtc.internal.network).
package com.huawei.rtc.internal.network;

public enum NetworkType {
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_UNKNOWN
}
