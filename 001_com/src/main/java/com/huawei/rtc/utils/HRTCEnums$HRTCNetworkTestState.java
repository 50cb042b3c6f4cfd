package com.huawei.rtc.utils;

/**
 * Enum of network test results
 */
public enum HRTCEnums$HRTCNetworkTestState {
    /* network is normal*/
    HRTC_NETWORK_TEST_OK,
    /* network is not available */
    HRTC_NETWORK_TEST_FAIL;
}
