/*
 * Declares the views of one message row and the bindable Message behind them. The generated
 * ItemCommentMessageBindingImpl finds the views, hands them to the constructor and implements
 * setMessage. Its bind fills only the avatar, name and time, so titleText, contentText,
 * replyButton and itemLayout are not filled by the binding.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.personal.message.info.Message;

/**
 * Base for a comment or collect message row: sender avatar, name and time, the action line
 * (titleText), the quoted content and the reply button. itemLayout is the clickable row.
 */
public abstract class ItemCommentMessageBinding extends ViewDataBinding {
    @NonNull
    public final GlideImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView replyButton;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    /**
     * Replaced by each setMessage call in the subclass and read there during the bind.
     */
    @Bindable
    protected Message mMessage;

    /**
     * Parameters follow slots 1 to 7 of the subclass's binding array; keeping that order is what
     * puts each view in the right field.
     */
    protected ItemCommentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GlideImageView avatarImage
        , TextView nameText
        , TextView timeText
        , TextView replyButton
        , LinearLayout itemLayout
        , TextView titleText
        , TextView contentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.replyButton = replyButton;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    /**
     * A null message is allowed; the next bind then passes null to the avatar loader and to both
     * text views.
     */
    public abstract void setMessage(@Nullable Message message);
}
