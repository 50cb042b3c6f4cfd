package com.huawei.rtc.utils;

/**
 * Enum of the Network Quality Level
 */
public enum HRTCEnums$HRTCNetworkQualityLevel {
    /**Excellent Quality  */
    HRTC_NETWORK_LEVEL_1,
    /**Good Quality  */
    HRTC_NETWORK_LEVEL_2,
    /**  Poor Quality*/
    HRTC_NETWORK_LEVEL_3,
    /**  Very Poor Quality */
    HRTC_NETWORK_LEVEL_4;
}
