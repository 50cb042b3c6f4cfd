/*
 * Exposes the comment detail screen's image view and its included comment detail layout binding,
 * both set once by the generated subclass.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 评论详情
 */
public abstract class FragmentCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding. The subclass invalidates it, checks it for pending work and executes it
   * together with this binding.
   */
  @NonNull
  public final LayoutCommentDetailBinding commentDetailLayout;

  protected FragmentCommentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bar, ImageView imageView,
      LayoutCommentDetailBinding commentDetailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.commentDetailLayout = commentDetailLayout;
  }
}
