package com.huawei.videoengine.gip;

/**
     * Output format.
     * 
     */
    public enum GLCameraProcess$OutputFormat{
        /**
         * Raw format
         */
        RAW,
        /**
         * PBO texture format
         */
        PBO,
        /**
         * Texture format
         */
        TEXTURE,
    }
