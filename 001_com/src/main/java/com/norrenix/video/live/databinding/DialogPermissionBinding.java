/*
 * Base binding for the permission dialog layout; it holds a bindable PermissionDialogHandler and
 * declares setHandler for a subclass to implement.
 */
package com.norrenix.video.live.databinding;

import dialog.PermissionDialogHandler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPermissionBinding extends ViewDataBinding {
  /**
   * Change this through setHandler, which also schedules the rebind.
   */
  @Bindable
  protected PermissionDialogHandler handler;

  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView permissionTip) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandler(@Nullable PermissionDialogHandler handler);
}
