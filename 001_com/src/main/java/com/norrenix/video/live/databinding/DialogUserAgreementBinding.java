/*
 * Holds the typed views of the user agreement dialog layout and its one bindable variable, a
 * BaseDialog. The generated subclass finds the views, passes them in through the protected
 * constructor, and implements setUserAgreement. Each view field is final, so the views are fixed
 * once the binding is built, while userAgreement changes only through the setter.
 */
package com.norrenix.video.live.databinding;

import dialog.BaseDialog;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.RoundButton;

/**
 * 用户协议Dialog
 */
public abstract class DialogUserAgreementBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton agreeButton;

  @NonNull
  public final RoundButton refuseButton;

  @NonNull
  public final TextView agreeTextView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * contentLayout under the name the launch screen uses when it re-constrains the buttons.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleView;

  /**
   * Set only through setUserAgreement. The subclass reads it during its binding pass to attach
   * agree and refuse click handlers, so those clicks reach this dialog object.
   */
  @Bindable
  protected BaseDialog userAgreement;

  protected DialogUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton agreeButton, RoundButton refuseButton, TextView agreeTextView,
      TextView contentTextView, ConstraintLayout contentLayout, ScrollView scrollView,
      TextView titleView) {
    // The base constructor must run first, because it stores the root view and the local field
    // count that the subclass's rebind machinery depends on.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.refuseButton = refuseButton;
    this.agreeTextView = agreeTextView;
    this.contentTextView = contentTextView;
    this.contentLayout = contentLayout;
    // buttonLayout receives the same ConstraintLayout instance as contentLayout, so a change made
    // through either field affects one view.
    this.buttonLayout = contentLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
  }

  /**
   * Implemented by the generated subclass, which stores the value, marks it dirty and schedules a
   * rebind. Passing null leads the next pass to clear the click listeners.
   */
  public abstract void setUserAgreement(@Nullable BaseDialog userAgreement);
}
