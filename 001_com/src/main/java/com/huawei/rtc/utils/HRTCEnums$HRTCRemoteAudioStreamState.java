package com.huawei.rtc.utils;

/**
 * Enum of the Audio stream state of the remote user
 */
public enum HRTCEnums$HRTCRemoteAudioStreamState {
    /** stopped  */
    HRTC_REMOTE_AUDIO_STATE_STOPPED,
    /** starting */
    HRTC_REMOTE_AUDIO_STATE_STARTING;
}
