/*
 * Base binding for the authentication screen. It exposes two GlideImageView fields, for the front
 * and back images, and two TextViews, for name and status, stored in the order the constructor
 * receives them. The bindable MyAuthenticationActivity is set by a subclass through
 * setMyAuthenticationActivity.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.personal.authentication.ui.MyAuthenticationActivity;

public abstract class ActivityMyAuthenticationBinding extends ViewDataBinding {
    @NonNull
    public final GlideImageView frontImageView;
    @NonNull
    public final GlideImageView backImageView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @Bindable
    protected MyAuthenticationActivity mMyAuthenticationActivity;

    protected ActivityMyAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GlideImageView frontImageView, GlideImageView backImageView, TextView nameText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frontImageView = frontImageView;
        this.backImageView = backImageView;
        this.nameText = nameText;
        this.statusText = statusText;
    }
    public abstract void setMyAuthenticationActivity(@Nullable MyAuthenticationActivity MyAuthenticationActivity);
}
