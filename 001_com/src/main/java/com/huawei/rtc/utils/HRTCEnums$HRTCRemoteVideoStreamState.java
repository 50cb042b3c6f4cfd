package com.huawei.rtc.utils;

/**
 * Enum of video stream state of the remote user
 */
public enum HRTCEnums$HRTCRemoteVideoStreamState {
    /** stopped  */
    HRTC_REMOTE_VIDEO_STATE_STOPPED,
    /** start streaming */
    HRTC_REMOTE_VIDEO_STATE_STARTING;
}
