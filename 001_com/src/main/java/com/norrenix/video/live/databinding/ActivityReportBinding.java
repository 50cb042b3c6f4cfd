/*
 * Holds the view references of the report screen, namely a title, a grid, two edit-text inputs, an
 * options layout and an image list. It also has the bindable activity that an implementation
 * writes in setActivity. The constructor sets each final field once, in parameter order.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final AppCompatEditText contentInput;

  @NonNull
  public final AppCompatEditText tagInput;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RecyclerView imageList;

  /**
   * This is protected so an implementation can read it when binding. Setting it marks the binding
   * dirty.
   */
  @Bindable
  protected ReportActivity activity;

  /**
   * Arguments are stored by position in the fields of the same name, so callers must keep this
   * order.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, GridView gridView, AppCompatEditText contentInput,
      AppCompatEditText tagInput, LinearLayout optionsLayout, RecyclerView imageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.gridView = gridView;
    this.contentInput = contentInput;
    this.tagInput = tagInput;
    this.optionsLayout = optionsLayout;
    this.imageList = imageList;
  }

  public abstract void setActivity(@Nullable ReportActivity activity);
}
