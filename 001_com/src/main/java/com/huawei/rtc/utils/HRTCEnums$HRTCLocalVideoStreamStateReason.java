package com.huawei.rtc.utils;

/**
 * Enum of reasons for video stream state changing
 */
public enum HRTCEnums$HRTCLocalVideoStreamStateReason {
    /**normal */
    HRTC_LOCAL_VIDEO_REASON_ERROR_OK,
    /**failure */
    HRTC_LOCAL_VIDEO_REASON_ERROR_FAILURE,
    /**Capture failed */
    HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_FAILURE,
    /**stop failure */
    HRTC_LOCAL_VIDEO_REASON_ERROR_STOP_FAILURE;
}
