/*
 * Holds references to an article row's avatar, title, comment, name and layout views and the
 * bindable ArticleInfo, leaving setArticleInfo to the subclass to store the object and schedule a
 * rebind.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemTextArticleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.norrenix.video.apputils.glide.GlideImageView avatarView;
  @NonNull
  public final android.widget.TextView titleView;
  @NonNull
  public final android.widget.TextView commentView;
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  @NonNull
  public final android.widget.TextView nameView;
  /**
   * Protected so the subclass's setter can write it and its executeBindings can read it.
   */
  @Bindable
  protected com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo mArticleInfo;

  protected ItemTextArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.norrenix.video.apputils.glide.GlideImageView avatarView,
      android.widget.FrameLayout articleLayout, android.widget.TextView commentView,
      android.widget.TextView descView, android.widget.LinearLayout rootLayout,
      android.widget.TextView nameView, com.norrenix.video.apputils.widget.CircleImageView translateView) {
    // The local field count goes to ViewDataBinding; the subclass passes 0, so no observable
    // fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.titleView = commentView;
    this.commentView = descView;
    this.rootLayout = rootLayout;
    this.nameView = nameView;
  }

  public abstract void setArticleInfo(@Nullable com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo articleInfo);
}
