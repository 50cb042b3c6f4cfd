package com.huawei.rtc.utils;

/**
 * Enum of the audio frame type
 */
public enum HRTCEnums$HRTCAudioFrameType {
    /**
     * Only value, ordinal 0; adding constants after it keeps that ordinal.
     */
    HRTC_AUDIO_FRAME_TYPE_PCM16;
}
