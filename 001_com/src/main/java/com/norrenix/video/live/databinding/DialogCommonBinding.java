/*
 * Declares the confirm dialog layout's five view handles and its bindable ConfirmDialog handler. A
 * subclass fills the fields through the constructor and attaches the handler's click methods when
 * setHandler triggers a rebind.
 */
package com.norrenix.video.live.databinding;

import dialog.ConfirmDialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCommonBinding extends ViewDataBinding {
  /**
   * Change this through setHandler, which also marks it dirty and schedules a rebind.
   */
  @Bindable
  protected ConfirmDialog handler;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView titleText, TextView messageText, TextView confirmText,
      TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  public abstract void setHandler(@Nullable ConfirmDialog handler);
}
