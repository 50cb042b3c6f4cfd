/*
 * Abstract binding for an upload-state layout; it exposes its container and state text as fields
 * and declares no bindable variables.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.CircleImageView;

public abstract class LayoutUploadStateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final AppCompatTextView stateText;

  /**
   * Keeps the container and text references after the base constructor records the root and the
   * field count.
   */
  protected LayoutUploadStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, CircleImageView stateView, AppCompatTextView stateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.stateText = stateText;
  }
}
