/*
 * Declares the views of one comment row and the bindable CommentsInfo they display. The generated
 * ItemCommentBindingImpl finds the views, passes them to the constructor and implements
 * setCommentsInfo. setCommentsInfo stores into mCommentsInfo and schedules a bind that fills the
 * avatar, nickname, time and content. The reply button and the reply list are exposed as fields
 * only; the binding never fills them.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;

/**
 * Base for a comment row: avatar, nickname, time, the comment, the reply button and the list of
 * its first replies.
 */
public abstract class ItemCommentBinding extends ViewDataBinding {
    @NonNull
    public final GlideImageView avatarImage;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final FrameLayout avatarContainer;
    @NonNull
    public final TextView replyButton;
    @NonNull
    public final RecyclerView replyRecyclerView;
    /**
     * Read by the subclass's executeBindings and replaced, not merged, on each setCommentsInfo
     * call.
     */
    @Bindable
    protected CommentsInfo mCommentsInfo;

    /**
     * The parameter order matches the slot order, 1 to 7, that the subclass casts from its binding
     * array.
     */
    protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GlideImageView avatarImage
        , TextView nicknameText
        , TextView timeText
        , TextView contentText
        , FrameLayout avatarContainer
        , TextView replyButton
        , RecyclerView replyRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.avatarContainer = avatarContainer;
        this.replyButton = replyButton;
        this.replyRecyclerView = replyRecyclerView;
    }

    /**
     * A null info makes the next bind pass null strings to the avatar loader and the text views.
     */
    public abstract void setCommentsInfo(@Nullable CommentsInfo commentsInfo);
}
