package com.huawei.rtc.utils;

/**
 * Enum of Mirror modes
 */
public enum HRTCEnums$HRTCVideoMirrorType {
    /* Mirror mode is auto*/
    HRTC_VIDEO_MIRROR_TYPE_AUTO,
    /* Mirror mode is enabled*/
    HRTC_VIDEO_MIRROR_TYPE_ENABLE,
    /* Mirror mode is disabled*/
    HRTC_VIDEO_MIRROR_TYPE_DISABLE;
}
