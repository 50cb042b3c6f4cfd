package com.huawei.videoengine.capture;

/**
 * Capture type
 * 
 */
public enum VideoCaptureFactory$CaptureType {
    /** Surface preview */ 
    CAP_ORDINARY, 

/**
     * GL dummy texture preview
     */
    CAP_DUMMY_TEXTURE,


/**
     * SurfaceTexture preview
     */
    CAP_SURFACETEXTURE;
}
