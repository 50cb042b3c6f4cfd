package com.huawei.videoengine;

/** Enum Front facing camera types */
public enum VideoCaptureDeviceInfo$FrontFacingCameraType {
    /** None */
    None,
    /** GalaxyS */
    GalaxyS,
    /** HTCEvo */
    HTCEvo,
    /** Android23 */
    Android23,
}
