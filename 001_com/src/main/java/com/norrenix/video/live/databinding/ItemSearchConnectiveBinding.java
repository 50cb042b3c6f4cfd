/*
 * Abstract binding for a search-connective row that exposes the root LinearLayout and one TextView
 * as public final fields; the concrete subclass passes both views in through the constructor.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchConnectiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mRootLayout;

  @NonNull
  public final TextView mTextView;

  protected ItemSearchConnectiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout RootLayout, TextView TextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRootLayout = RootLayout;
    this.mTextView = TextView;
  }
}
