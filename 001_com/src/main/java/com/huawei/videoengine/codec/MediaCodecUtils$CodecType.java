package com.huawei.videoengine.codec;

/**
     * Codec type, Encoder or decoder.
     * 
     */
    public enum MediaCodecUtils$CodecType {
        /**
         * Encoder
         */
        ENCODER,
        /**
         * Decoder
         */
        DECODER,
    }
