/*
 * Exposes the create-room screen's views (the photo area, cover image, room name input, start
 * button, content frame and a ViewStub proxy) and the activity that the subclass wires to the
 * photo area and the start button. The constructor stores the views it keeps. It then assigns
 * avatarView, previewLayout and roomNameInput to the same objects as photoImage, contentFrame and
 * inputEdit, so code may use either name.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.live.bbt_video.live.ui.CreateRoomActivity;

public abstract class ActivityCreateRoomBinding extends ViewDataBinding {
    /**
     * Written by setActivity and read in the binding pass; null leaves both click targets without
     * a listener.
     */
    @Bindable
    protected CreateRoomActivity mActivity;
    @NonNull
    public final RelativeLayout photoLayout;
    @NonNull
    public final GlideImageView photoImage;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatEditText inputEdit;
    @NonNull
    public final RoundButton startButton;
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * Wraps a ViewStub whose layout is inflated later. Until then getBinding returns null, and the
     * subclass checks for that before rebinding it.
     */
    @NonNull
    public final ViewStubProxy stubProxy;
    /** The picked cover (photoImage), the frame that shows it (contentFrame) and the room name input. */
    @NonNull
    public final GlideImageView avatarView;
    @NonNull
    public final FrameLayout previewLayout;
    @NonNull
    public final AppCompatEditText roomNameInput;

    /**
     * localFieldCount is passed on unchanged; the subclass passes 0.
     */
    protected ActivityCreateRoomBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView,
            RelativeLayout photoLayout, GlideImageView photoImage, AppCompatImageView iconView,
            AppCompatEditText inputEdit, RoundButton startButton, RelativeLayout headerLayout, TextView textView,
            CircleImageView circleImage, FrameLayout contentFrame, ViewStubProxy stubProxy) {
        super(bindingComponent, root, localFieldCount);
        this.photoLayout = photoLayout;
        this.photoImage = photoImage;
        this.iconView = iconView;
        this.inputEdit = inputEdit;
        this.startButton = startButton;
        this.contentFrame = contentFrame;
        this.stubProxy = stubProxy;
        this.avatarView = photoImage;
        this.previewLayout = contentFrame;
        this.roomNameInput = inputEdit;
    }

    /**
     * Implementations store the activity and schedule a rebind of both click listeners.
     */
    public abstract void setActivity(@Nullable CreateRoomActivity activity);
}
