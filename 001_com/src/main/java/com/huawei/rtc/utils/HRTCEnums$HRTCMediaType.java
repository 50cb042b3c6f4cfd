package com.huawei.rtc.utils;

/**
 * Enum of the media types
 */
public enum HRTCEnums$HRTCMediaType {
    /* Audio stream*/
    HRTC_MEDIA_TYPE_AUDIO,
    /* video stream*/
    HRTC_MEDIA_TYPE_VIDEO;
}
