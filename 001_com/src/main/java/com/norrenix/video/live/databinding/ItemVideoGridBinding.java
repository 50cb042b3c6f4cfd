/*
 * Declares the public views and the bindable VInfo of a grid item; the subclass implements
 * setVideoInfo and keeps the remaining views in private fields.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.player.info.VInfo;

public abstract class ItemVideoGridBinding extends ViewDataBinding {
    @NonNull
    public final TextView hotView;
    @NonNull
    public final LinearLayout rootLayout;
    @Bindable
    protected VInfo mVideoInfo;
    /**
     * Arguments arrive in the order the subclass casts them from its bindings array, so reordering
     * these parameters requires changing both places.
     */
    protected ItemVideoGridBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout coverLayout, TextView hotView, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotView = hotView;
        this.rootLayout = rootLayout;
    }
    public abstract void setVideoInfo(@Nullable VInfo videoInfo);
}
