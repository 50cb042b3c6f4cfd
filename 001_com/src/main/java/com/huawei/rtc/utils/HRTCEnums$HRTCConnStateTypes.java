package com.huawei.rtc.utils;

/**
 * Enum of the Connecting state
 */
public enum HRTCEnums$HRTCConnStateTypes {
    /** disconnect */
    HRTC_CONN_DISCONNECTED,
    /** connecting */
    HRTC_CONN_CONNECTING,
    /**  connected */
    HRTC_CONN_CONNECTED,
    /**  reconnecting */
    HRTC_CONN_RECONNETING,
    /**  connect failed */
    HRTC_CONN_FAILED;
}
