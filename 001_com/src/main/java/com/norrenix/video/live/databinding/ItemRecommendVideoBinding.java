/*
 * Base binding for a recommended-video item. It exposes the container, title, cover, play-count
 * and duration views and keeps the bound VInfo in a @Bindable field, which subclasses set through
 * setVideo. Three extra public fields are aliases rather than separate views: they hold the same
 * objects as container, titleView and durationView.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.player.info.VInfo;

public abstract class ItemRecommendVideoBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected VInfo mVideo;
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final GlideImageView coverImage;

    @NonNull
    public final TextView playCountView;

    @NonNull
    public final TextView durationView;

    // Names the adapter uses: the clickable cover frame, the hot label and the view-count label.
    @NonNull
    public final FrameLayout clItemLayout;

    @NonNull
    public final TextView videoPlaying;

    @NonNull
    public final TextView recommendVideoLayout;


    protected ItemRecommendVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , TextView titleView
        , GlideImageView coverImage
        , TextView playCountView
        , TextView durationView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.playCountView = playCountView;
        this.durationView = durationView;
        // A change made through an alias lands on the aliased view. For example, setting
        // videoPlaying's text replaces the title, and setting recommendVideoLayout's text replaces
        // the duration.
        this.clItemLayout = container;
        this.videoPlaying = titleView;
        this.recommendVideoLayout = durationView;
    }
    //getters and setters
    public abstract void setVideo(@Nullable VInfo video);
}
