package com.huawei.videoengine.gip;

/**
     * Input data format.
     * 
     */
    public enum GLFilter$InputDataFormat {
        /** NV21 */
        NV21,
        /** RGBA */
        RGBA,
        /** OES */
        OES
    }
