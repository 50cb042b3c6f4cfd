package com.huawei.rtc.utils;

/**
 * Enum of the rotation type
 */
public enum HRTCEnums$HRTCRotationType {
    /* Not be rotated*/
    HRTC_ROTATION_TYPE_0,
    /* rotate 90 degrees Clockwise*/
    HRTC_ROTATION_TYPE_90,
    /* rotate 180 degrees Clockwise */
    HRTC_ROTATION_TYPE_180,
    /* rotate 270 degrees Clockwise*/
    HRTC_ROTATION_TYPE_270;
}
