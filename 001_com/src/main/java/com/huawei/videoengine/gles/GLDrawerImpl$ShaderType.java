package com.huawei.videoengine.gles;

/**
     * GLDrawer shader types.
     * 
     */
    public enum GLDrawerImpl$ShaderType {
        /** Shader for external OES textures. */
        OES,
        /** Standard RGBA shader. */
        RGBA,
        /** Shader that handles I420 input. */
        I420,
        /** Shader that handles NV21 input. */
        NV21,
        /** Unknown shader. */
        UNKNOWN
    }
