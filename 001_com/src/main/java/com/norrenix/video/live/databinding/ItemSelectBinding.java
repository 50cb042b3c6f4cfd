/*
 * Holds the check icon and row layout views of a selectable list item plus the bindable
 * SelectInfo; the subclass implements setSelectInfo to store it and schedule a rebind.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemSelectBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView checkIcon;
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  /**
   * Protected so the subclass can write it in the setter and read it when binding.
   */
  @Bindable
  protected com.norrenix.video.live.bbt_video.personal.report.info.SelectInfo mSelectInfo;

  protected ItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView checkIcon, android.widget.LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.rootLayout = rootLayout;
  }

  public abstract void setSelectInfo(@Nullable com.norrenix.video.live.bbt_video.personal.report.info.SelectInfo selectInfo);
}
