package com.huawei.rtc.utils;

/**
 * Enum of the Display modes
 */
public enum HRTCEnums$HRTCVideoDisplayMode {
    /* Displayed according to the autmatic adjustment ratio of SDK*/
    HRTC_VIDEO_DISPLAY_MODE_FIT,
    /* Not display the last frame video */
    HRTC_VIDEO_DISPLAY_MODE_HIDDEN,
    /* Zoom image Automatically */
    HRTC_VIDEO_DISPLAY_MODE_FILL,
    /* adaptive display */
    HRTC_VIDEO_DISPLAY_MODE_ADAPT;
}
