/*
 * Declares the views of one collected-video row and the bindable VInfo they show. A generated
 * subclass finds the views, passes them to the constructor in parameter order and implements
 * setVideoInfo. The constructor stores each view once in a final field, so a view holder can keep
 * the binding and reach its views without further lookups.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.player.info.VInfo;

/**
 * Holds the views of the video collect row and the bound VInfo. The cover frame (videoLayout)
 * holds the cover image and the duration; the row itself is coverLayout.
 */
public abstract class ItemCollectVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView commentView;
    @NonNull
    public final TextView collectCountView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final FrameLayout videoLayout;
    @NonNull
    public final GlideImageView coverImage;
    @NonNull
    public final RelativeLayout coverLayout;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected VInfo mVideoInfo;

    /**
     * The views arrive in the fixed order the subclass casts them from its mapped array. Two
     * TextViews swapped there would still compile but show data in the wrong place.
     */
    protected ItemCollectVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , LinearLayout nameLayout
        , LinearLayout timeTitleLayout
        , TextView commentView
        , TextView collectCountView
        , TextView durationView
        , TextView nameView
        , FrameLayout videoLayout
        , GlideImageView coverImage
        , RelativeLayout coverLayout
        , TextView timeView
        , TextView titleView
    ) {
        // Passes the binding component, the root and the local field count to ViewDataBinding
        // before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.commentView = commentView;
        this.collectCountView = collectCountView;
        this.durationView = durationView;
        this.nameView = nameView;
        this.videoLayout = videoLayout;
        this.coverImage = coverImage;
        this.coverLayout = coverLayout;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    /**
     * A null info is allowed by the annotation; what the row shows then is decided by the
     * subclass.
     */
    public abstract void setVideoInfo(@Nullable VInfo videoInfo);
}
