/*
 * Abstract binding for a search-history header layout; it exposes one icon view and declares no
 * bindable variables.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHistorySearchHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  protected LayoutHistorySearchHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }
}
