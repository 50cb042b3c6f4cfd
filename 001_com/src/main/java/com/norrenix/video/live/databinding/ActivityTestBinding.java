/*
 * Holds the views of a screen with a video player and a list, and declares no bound variables;
 * ActivityTestBindingImpl fills these fields from the inflated layout and passes its root
 * LinearLayout as contentLayout.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityTestBinding extends androidx.databinding.ViewDataBinding {
    // 视频播放器
    @NonNull
    public final com.norrenix.video.videoplayer.player.BBT_VideoView videoView;
    // 列表
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // 内容区域
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    // contentLayout under the name the screen uses for the status bar spacer
    @NonNull
    public final android.widget.LinearLayout container;

    protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout contentLayout
            , com.norrenix.video.apputils.glide.GlideImageView fireworksAnim
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.norrenix.video.videoplayer.player.BBT_VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        // Both fields refer to the one LinearLayout object, so anything set through either name
        // affects the same view.
        this.container = contentLayout;
        this.recyclerView = recyclerView;
        this.videoView = videoView;
    }
}
