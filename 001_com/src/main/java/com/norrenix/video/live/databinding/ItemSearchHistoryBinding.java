/*
 * Abstract base with no views or variables of its own; it only forwards its constructor arguments
 * to ViewDataBinding.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
  protected ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
