/*
 * Abstract data-binding holder for a comment header layout: it exposes the avatar, content, info,
 * nickname and time views as fields and holds the bound CommentsInfo. Concrete subclasses
 * implement the two abstract setters, and the getter reads back the stored comment.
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
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;

public abstract class LayoutCommentHeadviewBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView avatarImage;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView commentTimeText;

  /**
   * Bindable field holding the current comment; the concrete setter assigns it before scheduling a
   * rebind.
   */
  @Bindable
  protected CommentsInfo mCommentsInfo;

  /**
   * Keeps five of the views it receives after the base constructor records the root and the local
   * field count.
   */
  protected LayoutCommentHeadviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlideImageView avatarImage, TextView commentContent, LinearLayout infoLayout,
      TextView litImageLayout, FrameLayout titleLayout, TextView nickNameText,
      LinearLayout commentCountText, TextView commentTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.commentContent = commentContent;
    this.infoLayout = infoLayout;
    this.nickNameText = nickNameText;
    this.commentTimeText = commentTimeText;
  }

  public abstract void setCommentDetailActivity(@Nullable CommentDetailActivity commentDetailActivity);

  public abstract void setCommentsInfo(@Nullable CommentsInfo commentsInfo);

  /**
   * Returns the stored comments info, or null before any value was assigned.
   */
  @Nullable
  public CommentsInfo getCommentsInfo() {
    return mCommentsInfo;
  }
}
