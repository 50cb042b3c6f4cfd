/*
 * Holds per-playback player settings as public fields, built only through Builder. Only
 * addToPlayerManager is copied from the builder; the other fields keep their Java defaults of
 * false and null unless someone assigns them on the built object.
 */
package com.norrenix.video.videoplayer.info;

import engine.AbstractPlayer;

/**
 * Settings for one playback of a player view. Built through Builder; anything the builder does
 * not set keeps its default: the built-in engine, a TextureView, no looping, no cache and no
 * rotation by the sensor.
 */
public class PlayerConfig {
    public boolean isLooping;
    public boolean enableMediaCodec;
    public boolean isCache;
    public boolean mAutoRotate;
    public boolean usingSurfaceView;
    public AbstractPlayer mAbstractPlayer;
    // The view registers with PlayerManager when it starts, so only one plays at a time.
    public boolean addToPlayerManager;

    /**
     * Private, so a config can only come from Builder.build.
     */
    private PlayerConfig(Builder builder) {
        addToPlayerManager = builder.addToPlayerManager;
    }

    public static class Builder {
        private boolean addToPlayerManager;

        /**
         * The flag can only be turned on; build yields false unless this ran at least once.
         */
        public Builder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
