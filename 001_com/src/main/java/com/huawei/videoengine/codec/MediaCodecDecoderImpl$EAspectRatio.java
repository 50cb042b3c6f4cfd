package com.huawei.videoengine.codec;

/**
 * Decode aspect ratio mode
 * 
 */
public enum MediaCodecDecoderImpl$EAspectRatio {
    /** no need ratio */
    none,
/** encapsulate */
    encapsulate,
/** crop */
    crop,
/**
 * Ends the constant list; the enum declares no fields or methods.
 */
;
}
