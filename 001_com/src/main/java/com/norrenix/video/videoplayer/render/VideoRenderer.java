/*
 * Contract for a renderer: it exposes its View and accepts a rotation in degrees.
 */
package com.norrenix.video.videoplayer.render;

import android.view.View;

/**
 * A view that renders video frames.
 */
public interface VideoRenderer {

    View getRenderView();

    void setVideoRotation(int degree);
}
