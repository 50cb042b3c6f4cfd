/*
 * Exposes the views of a reply row in the comment detail list and keeps the CommentsInfo the row
 * shows. The subclass passes every view to the constructor and implements setCommentsInfo, which
 * stores the value in mCommentsInfo and schedules a rebind. avatarContainer, avatarView and
 * contentText get no binding expression, so callers fill them by hand.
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
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;

/**
 * Base for a reply row in the comment detail list: avatar with its frame, nickname, time and the
 * reply text, which the view holder builds.
 */
public abstract class ItemDetailCommentReplyBinding extends ViewDataBinding {
    @NonNull
    public final GlideImageView avatarImage;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final FrameLayout avatarContainer;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final TextView contentText;
    /**
     * Read during each binding pass; null leaves the avatar, nickname and time empty.
     */
    @Bindable
    protected CommentsInfo mCommentsInfo;

    protected ItemDetailCommentReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GlideImageView avatarImage
        , TextView nicknameText
        , TextView timeText
        , FrameLayout avatarContainer
        , CircleImageView avatarView
        , TextView contentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
        this.avatarContainer = avatarContainer;
        this.avatarView = avatarView;
        this.contentText = contentText;
    }

    public abstract void setCommentsInfo(@Nullable CommentsInfo commentsInfo);
}
