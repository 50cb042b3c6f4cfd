/*
 * Declares the view references and the bindable ArticleInfo for an article row. A subclass
 * supplies the views from its mapped array and implements setArticleInfo.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;

public abstract class ItemCollectArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView collectCountView;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final GlideImageView coverImage;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected ArticleInfo mArticleInfo;

  protected ItemCollectArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView collectCountView, FrameLayout coverLayout, GlideImageView coverImage,
      RelativeLayout footerLayout, TextView timeView, TextView titleView, ImageView iconView,
      LinearLayout nameLayout, LinearLayout timeTitleLayout, TextView commentView,
      TextView nameView) {
    // The local field count is passed up unchanged; the subclass passes 0, so no observable fields
    // are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.collectCountView = collectCountView;
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.footerLayout = footerLayout;
    this.timeView = timeView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.commentView = commentView;
    this.nameView = nameView;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; null is allowed.
   */
  public abstract void setArticleInfo(@Nullable ArticleInfo ArticleInfo);
}
