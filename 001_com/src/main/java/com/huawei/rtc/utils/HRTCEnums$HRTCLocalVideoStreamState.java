package com.huawei.rtc.utils;

/**
 * Enum of video stream state of the local user upon which to return
 */
public enum HRTCEnums$HRTCLocalVideoStreamState {
    /** stopped */
    HRTC_LOCAL_VIDEO_STATE_STOPPED,
    /** capturing */
    HRTC_LOCAL_VIDEO_STATE_CAPTURING,
    /** failed */
    HRTC_LOCAL_VIDEO_STATE_FAILED;
}
