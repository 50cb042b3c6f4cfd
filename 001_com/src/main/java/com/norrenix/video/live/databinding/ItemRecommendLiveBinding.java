/*
 * Declares what a recommended-live list item binding exposes: the root FrameLayout, a title text
 * and a GlideImageView cover as public fields, plus a bindable VInfo that the subclass receives
 * through setVideoInfo.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.player.info.VInfo;

public abstract class ItemRecommendLiveBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final GlideImageView coverImage;
    @Bindable
    protected VInfo videoInfo;

    /**
     * The frameLayout and bannerImage arguments are stored in rootLayout and coverImage.
     */
    protected ItemRecommendLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, TextView titleText, GlideImageView bannerImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = frameLayout;
        this.titleText = titleText;
        this.coverImage = bannerImage;
    }

    public abstract void setVideoInfo(@Nullable VInfo videoInfo);
}
