/*
 * Declares the views of a user row with avatar, nickname, description and follow button, plus the
 * bindable UserInfo they show. ItemFollowFansBindingImpl casts its bindings array into this
 * constructor and implements setUserInfo. The FrameLayout and CircleImageView arguments are not
 * kept as fields.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.BBT_ProgressButton;
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

public abstract class ItemFollowFansBinding extends ViewDataBinding {
    @NonNull
    public final TextView descText;
    @NonNull
    public final BBT_ProgressButton followButton;
    @NonNull
    public final GlideImageView avatarImage;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView nicknameText;
    @Bindable
    protected UserInfo mUserInfo;

    protected ItemFollowFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView descText, BBT_ProgressButton followButton, FrameLayout layout, GlideImageView avatarImage,
            RelativeLayout itemLayout, CircleImageView imageView, TextView nicknameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descText = descText;
        this.followButton = followButton;
        this.avatarImage = avatarImage;
        this.itemLayout = itemLayout;
        this.nicknameText = nicknameText;
    }

    /**
     * Implementations keep the object, raise dirty bit 0x1 and request a rebind. A null userInfo
     * clears both texts and hands a null url to the avatar loader.
     */
    public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
