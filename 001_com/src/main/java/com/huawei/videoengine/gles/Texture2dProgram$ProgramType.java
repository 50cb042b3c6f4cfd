package com.huawei.videoengine.gles;

/**
     * Identifies a particular shader.
     * 
     */
    public enum Texture2dProgram$ProgramType {
        /**
         * Each constant names one shader; declaration order fixes its ordinal() value.
         */
        TEXTURE_2D, TEXTURE_EXT, TEXTURE_EXT_BW, TEXTURE_EXT_FILT
    }
