package com.huawei.rtc.utils;

/**
 * Enum of the Audio stream state
 */
public enum HRTCEnums$HRTCLocalAudioStreamState {
    /* stopped state*/
    HRTC_LOCAL_AUDIO_STATE_STOPPED,
    /**recording state*/
    HRTC_LOCAL_AUDIO_STATE_RECORDING,
    /** recording failed*/
    HRTC_LOCAL_AUDIO_STATE_FAILED;
}
