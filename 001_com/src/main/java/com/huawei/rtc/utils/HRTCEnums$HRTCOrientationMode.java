package com.huawei.rtc.utils;

/**
 * Enum of the Screen direction modes
 */
public enum HRTCEnums$HRTCOrientationMode {
    /* Vertical screen */
    HRTC_ORIENTATION_MODE_PORTRAIT,
    /**  horizontal screen*/
    HRTC_ORIENTATION_MODE_LANDSCAPE,
    /* horizontal screen following the sensor */
    HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE,
    /* Automatically adjust the screen orientation */
    HRTC_ORIENTATION_MODE_SENSOR;
}
