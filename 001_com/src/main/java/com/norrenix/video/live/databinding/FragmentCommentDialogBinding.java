/*
 * Exposes the comment dialog's submit button, text input and inner layout as final fields,
 * assigned once by the generated subclass. No bindable variables are declared, so callers work
 * with the views directly.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.BBT_ProgressButton;

/**
 * 评论
 */
public abstract class FragmentCommentDialogBinding extends ViewDataBinding {
  @NonNull
  public final BBT_ProgressButton submitButton;

  @NonNull
  public final AppCompatEditText commentEditText;

  /**
   * An inner layout, not the binding's root. The subclass keeps the actual root separately as
   * rootLayout2.
   */
  @NonNull
  public final LinearLayout rootLayout;

  protected FragmentCommentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BBT_ProgressButton submitButton, AppCompatEditText commentEditText,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.commentEditText = commentEditText;
    this.rootLayout = rootLayout;
  }
}
