package com.huawei.rtc.utils;

/**
 * Enum of reasons for Audio STREAM state changing
 */
public enum HRTCEnums$HRTCLocalAudioStreamStateReason {
    /* OK */
    HRTC_LOCAL_AUDIO_REASON_ERROR_OK,
    /**failure */
    HRTC_LOCAL_AUDIO_REASON_ERROR_FAILURE,
    /** start record failure*/
    HRTC_LOCAL_AUDIO_REASON_ERROR_RECORD_FAILURE,
    /**  stop record failure*/
    HRTC_LOCAL_AUDIO_REASON_ERROR_STOP_FAILURE;
}
