/*
 * Abstract data-binding base for the progress dialog layout. It forwards only the binding
 * component, the root view and the local field count to ViewDataBinding.
 */
package com.norrenix.video.apputils.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogProgressBinding extends ViewDataBinding {
  protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogMessageTv, LinearLayout dialogProgressLl, ProgressBar dialogProgressPb) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
