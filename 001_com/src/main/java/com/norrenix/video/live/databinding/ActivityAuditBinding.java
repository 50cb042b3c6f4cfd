/*
 * Abstract binding for the audit screen layout. It exposes the tab indicator and the view pager as
 * final fields, which a generated subclass fills from the inflated view tree.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.widget.indicator.BBT_Indicator;

public abstract class ActivityAuditBinding extends ViewDataBinding {
  @NonNull
  public final BBT_Indicator indicator;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityAuditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BBT_Indicator indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }
}
