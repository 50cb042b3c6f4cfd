package com.huawei.videoengine.gles;

/**
     * Prefabricated shape modes.
     * 
     */
    public enum Drawable2d$Prefab {
        /** Triangle buffer */
        TRIANGLE, 
        /** Rectangle buffer */
        RECTANGLE, 
        /** Full rectangle buffer */
        FULL_RECTANGLE,
    }
