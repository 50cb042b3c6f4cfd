package com.huawei.rtc.utils;

/**
 * Enum of reasons for Audio state changing
 */
public enum HRTCEnums$HRTCRemoteAudioStreamStateReason {
    /** Offline */
    HRTC_REMOTE_AUDIO_REASON_REMOTE_OFFLINE,
    /** mute */
    HRTC_REMOTE_AUDIO_REASON_REMOTE_MUTED,
    /** unmute */
    HRTC_REMOTE_AUDIO_REASON_REMOTE_UNMUTED;
}
