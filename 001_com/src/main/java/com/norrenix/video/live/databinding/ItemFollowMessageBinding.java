/*
 * Declares the views of a message row and the bindable Message they show.
 * ItemFollowMessageBindingImpl casts its bindings array into this constructor and implements
 * setMessage. Of the nine views passed in, five are kept as fields; the position text, frame,
 * circle image and date layout arguments have none.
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
import com.norrenix.video.apputils.widget.BBT_ProgressButton;
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.live.bbt_video.personal.message.info.Message;

public abstract class ItemFollowMessageBinding extends ViewDataBinding {
    @NonNull
    public final BBT_ProgressButton followButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final GlideImageView avatarImage;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView timeText;
    @Bindable
    protected Message mMessage;

    protected ItemFollowMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BBT_ProgressButton followButton, LinearLayout contentLayout, TextView positionText,
            GlideImageView avatarImage, FrameLayout layout, CircleImageView imageView, LinearLayout dateLayout,
            TextView nicknameText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
    }

    /**
     * Implementations store the message, raise dirty bit 0x1 and schedule a rebind. A null message
     * leaves the nickname and time texts empty.
     */
    public abstract void setMessage(@Nullable Message message);
}
