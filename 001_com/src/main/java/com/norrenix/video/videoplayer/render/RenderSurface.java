package com.norrenix.video.videoplayer.render;

/**
 * A surface a renderer hands to its callback when it is created, changed or destroyed.
 */
public interface RenderSurface {
}
