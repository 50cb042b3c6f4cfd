package com.huawei.videoengine.gip;

/**
     * Input data format.
     * 
     */
    public enum GLCameraProcess$InputFormat{
        /**
         * NV21  format
         */
        INPUT_FORMAT_NV21,
        /**
         * OES texture format
         */
        INPUT_FORMAT_OES_TEXTURE
    }
