/*
 * Abstract binding for the report detail screen. It exposes the screen's views, from the title and
 * radio groups to the image grid, description input and submit button, as final fields set once in
 * the constructor. Two of those fields are second references to views already held. The activity
 * and the report info are bindable properties changed through abstract setters, and getInfo
 * returns the current info.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity;

public abstract class ActivityAuditReportDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final LinearLayout optionOneLayout;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final LinearLayout optionTwoLayout;

  @NonNull
  public final LinearLayout optionThreeLayout;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioGroup secondGroup;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final GridView imageGrid;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final RoundButton submitButton;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final TextView counterText;

  /**
   * The result block (container) and the option block (optionThreeLayout) under the names the
   * implementation uses; each shows for one state of the report.
   */
  @NonNull
  public final LinearLayout auditResultLayout;

  @NonNull
  public final LinearLayout auditOptionLayout;

  @Bindable
  protected AuditReportDetailActivity mActivity;

  /**
   * Starts as null; getInfo returns this field directly.
   */
  @Bindable
  protected AuditReportDetailInfo mInfo;

  /**
   * The subclass must pass views in exactly this parameter order. Each field takes the argument of
   * the same name.
   */
  protected ActivityAuditReportDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView titleText, RadioButton radioOne,
      LinearLayout optionOneLayout, RadioGroup optionGroup, LinearLayout optionTwoLayout,
      LinearLayout optionThreeLayout, RadioButton extraRadio, RadioButton radioTwo, RadioButton radioThree,
      RadioGroup secondGroup, RadioButton radioFour, GridView imageGrid, LinearLayout uploadLayout,
      RadioButton raidoFour, RoundButton submitButton, AppCompatEditText descriptionInput,
      TextView counterText, RadioGroup firstGroup, RadioButton radioTwo2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.radioOne = radioOne;
    this.optionOneLayout = optionOneLayout;
    this.optionGroup = optionGroup;
    this.optionTwoLayout = optionTwoLayout;
    this.optionThreeLayout = optionThreeLayout;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.secondGroup = secondGroup;
    this.radioFour = radioFour;
    this.imageGrid = imageGrid;
    this.uploadLayout = uploadLayout;
    this.submitButton = submitButton;
    this.descriptionInput = descriptionInput;
    this.counterText = counterText;
    // These make the aliases the very same objects as container and optionThreeLayout, so changing
    // either name changes one view.
    this.auditResultLayout = container;
    this.auditOptionLayout = optionThreeLayout;
  }

  public abstract void setActivity(@Nullable AuditReportDetailActivity activity);

  public abstract void setInfo(@Nullable AuditReportDetailInfo info);

  @Nullable
  public AuditReportDetailInfo getInfo() {
    return mInfo;
  }
}
