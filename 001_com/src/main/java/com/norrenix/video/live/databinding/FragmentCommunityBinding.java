/*
 * Exposes the community screen's banner and icon images, title, indicator, inner layout and view
 * pager as final fields, assigned once by the generated subclass through the protected
 * constructor. It also declares a bindable CommunityFragment, which only the abstract setter
 * assigns.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment;
import com.norrenix.video.live.widget.indicator.BBT_Indicator;

/**
 * 社区
 */
public abstract class FragmentCommunityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final BBT_Indicator indicator;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView iconView;

  @Bindable
  protected CommunityFragment communityFragment;

  protected FragmentCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, TextView titleView, BBT_Indicator indicator,
      RelativeLayout rootLayout, ViewPager viewPager, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.titleView = titleView;
    this.indicator = indicator;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.iconView = iconView;
  }

  /**
   * The generated subclass supplies the implementation. This class only declares the setter that
   * the binding's setVariable routes to.
   */
  public abstract void setCommunityFragment(@Nullable CommunityFragment communityFragment);
}
