/*
 * Subclasses pass the row's views into the protected constructor, which keeps five of them in
 * public final fields for callers. Subclasses also implement setGoods to store mGoods and trigger
 * a rebind.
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
import com.norrenix.video.flowlayout.TagFlowLayout;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;

/**
 * Declares the views of a goods search row and its bindable GInfo.
 */
public abstract class ItemSearchGoodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView mCompanyView;

  @NonNull
  public final GlideImageView mImageView;

  @NonNull
  public final TagFlowLayout mTagLayout;

  @NonNull
  public final TextView mProductView;

  @NonNull
  public final LinearLayout mContainer;

  /**
   * Stays null until setGoods is called, and subclasses read it when binding.
   */
  @Bindable
  protected GInfo mGoods;

  /**
   * The argument order is fixed and must match the order in which a subclass takes views out of
   * its bindings array.
   */
  protected ItemSearchGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView CompanyView, FrameLayout TagLayoutContainer, GlideImageView ImageView,
      TagFlowLayout TagLayout, TextView ProductView, LinearLayout Container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCompanyView = CompanyView;
    this.mImageView = ImageView;
    this.mTagLayout = TagLayout;
    this.mProductView = ProductView;
    this.mContainer = Container;
  }

  public abstract void setGoods(@Nullable GInfo Goods);
}
