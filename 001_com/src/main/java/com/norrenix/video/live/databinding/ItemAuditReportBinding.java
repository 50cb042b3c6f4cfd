/*
 * Declares the views and the data of an audit-report list row: a container and a title view, both
 * non-null, plus a bindable AuditReportInfo that a concrete subclass renders into text and
 * visibility.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;

public abstract class ItemAuditReportBinding extends ViewDataBinding {
  /**
   * Protected so the implementing subclass can store it in setInfo and read it when rebinding.
   */
  @Bindable
  protected AuditReportInfo mInfo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  protected ItemAuditReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
  }

  /**
   * ItemAuditReportBindingImpl stores the info, sets a dirty bit and schedules a rebind. Null is
   * accepted.
   */
  public abstract void setInfo(@Nullable AuditReportInfo info);
}
