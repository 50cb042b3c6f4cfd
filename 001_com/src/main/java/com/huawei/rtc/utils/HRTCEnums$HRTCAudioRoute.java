package com.huawei.rtc.utils;

/**
 * Enum of the Audio route
 */
public enum HRTCEnums$HRTCAudioRoute {
    /* using loud speaker to play audio */
    HRTC_AUDIO_ROUTE_SPEAKER,
    /* Audio played by Bluetooth headset */
    HRTC_AUDIO_ROUTE_BLUETOOTH,
    /* audio played by earpiece */
    HRTC_AUDIO_ROUTE_RECEIVER,
    /**audio played by Headset */
    HRTC_AUDIO_ROUTE_HEADSET;
}
