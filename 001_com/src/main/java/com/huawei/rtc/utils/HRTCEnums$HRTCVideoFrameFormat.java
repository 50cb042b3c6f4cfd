package com.huawei.rtc.utils;

/**
 * Enum of the video frame types
 */
public enum HRTCEnums$HRTCVideoFrameFormat {
    /**
     * Sole format, ordinal 0; append new formats to keep it.
     */
    HRTC_VIDEO_FRAME_FORMAT_YUV420P;
}
