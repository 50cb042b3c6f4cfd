package com.huawei.rtc.utils;

/**
 * Enum Stream capacity types
 */
public enum HRTCEnums$HRTCStreamType {
    /* LD Stream */
    HRTC_STREAM_TYPE_LD,
    /* SD Stream */
    HRTC_STREAM_TYPE_SD,
    /* HD Stream */
    HRTC_STREAM_TYPE_HD,
    /* FHD Stream */
    HRTC_STREAM_TYPE_FHD;
}
