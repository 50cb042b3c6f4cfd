/*
 * Declares the view references and the bindable GInfo for a goods row. A subclass maps seven views
 * from the layout and implements setGoodInfo.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.flowlayout.TagFlowLayout;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;

public abstract class ItemCollectGoodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView companyView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final GlideImageView imageView;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView productNameView;

  @Bindable
  protected GInfo mGoodInfo;

  protected ItemCollectGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeView, TextView companyView, FrameLayout containerLayout,
      GlideImageView imageView, RelativeLayout footerLayout, TagFlowLayout tagLayout,
      TextView productNameView) {
    // Passes the local field count up; the subclass supplies 0, so nothing inside GInfo is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.companyView = companyView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.footerLayout = footerLayout;
    this.tagLayout = tagLayout;
    this.productNameView = productNameView;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; null is allowed.
   */
  public abstract void setGoodInfo(@Nullable GInfo GoodInfo);
}
