/*
 * Contract a renderer calls as its surface is created, resized or destroyed, passing the surface
 * and its size.
 */
package com.norrenix.video.videoplayer.render;

/**
 * Receives the surface lifecycle of a video renderer.
 */
public interface RenderCallback {

    void onSurfaceCreated(RenderSurface surface, int width, int height);

    void onSurfaceChanged(RenderSurface surface, int format, int width, int height);

    void onSurfaceDestroyed(RenderSurface surface);
}
