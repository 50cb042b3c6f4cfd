package com.huawei.rtc.utils;

/**
 * Enumerated type of the video encoder dynamic resolution modes
 */
public enum HRTCEnums$HRTCVideoEncodeResolutionMode {
    /* do not use  dynamic resolution*/
    HRTC_VIDEO_ENCODE_RESOLUTION_MODE_NONE,
    /* use dynamic resolution according to stream type*/
    HRTC_VIDEO_ENCODE_RESOLUTION_MODE_CONST_RATIO;
}
