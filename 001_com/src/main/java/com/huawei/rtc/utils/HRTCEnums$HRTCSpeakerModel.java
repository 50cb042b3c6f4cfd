package com.huawei.rtc.utils;

/**
 * Enum of the speaker modes
 */
public enum HRTCEnums$HRTCSpeakerModel {
    /**
     * EARPIECE is ordinal 0 and SPEAKER 1; reordering swaps them.
     */
    HRTC_SPEAKER_MODE_EARPIECE,
    HRTC_SPEAKER_MODE_SPEAKER;
}
