// Stands in for the Huawei RTC SDK's network change listener (com.huawei.rtc.internal.network).
package com.huawei.rtc.internal.network;

public interface NetworkChangeListener {
    void onNetworkChanged(NetworkType type);

    void onNetworkLost();
}
