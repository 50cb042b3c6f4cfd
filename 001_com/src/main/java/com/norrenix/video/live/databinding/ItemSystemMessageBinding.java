/*
 * Exposes a system message row and keeps the Message it shows, which getMessage returns. The
 * subclass passes the views in layout order and implements setMessage. operateView and
 * operateButton are assigned the same TextView, so a click listener or text set through one name
 * applies to the other.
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

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.live.bbt_video.personal.message.info.Message;

/**
 * Base for a system message row: sender avatar and name, the message, its time and the operation
 * text, which is also the operate button. itemLayout is the clickable content.
 */
public abstract class ItemSystemMessageBinding extends ViewDataBinding {
    @NonNull
    public final GlideImageView avatarView;
    @NonNull
    public final FrameLayout itemLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView operateView;
    @NonNull
    public final TextView operateButton;
    @NonNull
    public final TextView timeView;
    /**
     * Written by the subclass through setMessage and read back by getMessage.
     */
    @Bindable
    protected Message mMessage;

    /**
     * Eight views arrive in this fixed order, with selectIcon and operateLayout taking their
     * places between nameView and contentView.
     */
    protected ItemSystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GlideImageView avatarView
        , FrameLayout itemLayout
        , TextView nameView
        , CircleImageView selectIcon
        , LinearLayout operateLayout
        , TextView contentView
        , TextView operateView
        , TextView timeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.itemLayout = itemLayout;
        this.nameView = nameView;
        this.contentView = contentView;
        this.operateView = operateView;
        // Two names for one view: a listener set on operateButton replaces one set on operateView.
        this.operateButton = operateView;
        this.timeView = timeView;
    }

    /** The message shown, or null before one is set. */
    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    public abstract void setMessage(@Nullable Message message);
}
