/*
 * Abstract binding for the no-pass reason screen. It exposes the header text, the reason input box
 * and the reason list as final fields, and keeps a bindable activity whose submit method the
 * subclass attaches to the layout's button.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditNoPassReasonActivity;

public abstract class ActivityAuditNoPassReasonBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final AppCompatEditText reasonInput;

  @NonNull
  public final RecyclerView reasonList;

  @Bindable
  protected AuditNoPassReasonActivity activity;

  protected ActivityAuditNoPassReasonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText, AppCompatEditText reasonInput,
      RecyclerView reasonList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.reasonInput = reasonInput;
    this.reasonList = reasonList;
  }

  /**
   * The generated subclass stores the activity and requests a rebind. Passing null leaves the
   * button with no click handler.
   */
  public abstract void setActivity(@Nullable AuditNoPassReasonActivity activity);
}
