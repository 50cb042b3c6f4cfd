package com.huawei.rtc.utils;

/**
 * Enum of reasons for video state changing
 */
public enum HRTCEnums$HRTCRemoteVideoStreamStateReason {
    /**Offline */
    HRTC_REMOTE_VIDEO_REASON_REMOTE_OFFLINE,
    /** Mute */
    HRTC_REMOTE_VIDEO_REASON_REMOTE_MUTED,
    /**  Unmute */
    HRTC_REMOTE_VIDEO_REASON_REMOTE_UNMUTED;
}
