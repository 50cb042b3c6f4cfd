package com.huawei.rtc.utils;

/**
 * Enumeration of Video stream types
 */
public enum HRTCEnums$HRTCVideoStreamType {
    /* High definition stream*/
    HRTC_VIDEO_STREAM_TYPE_BIG,
    /* Low definition stream*/
    HRTC_VIDEO_STREAM_TYPE_SMALL;
}
