/*
 * Holds the view references of the registration screen: an auth-code text view, several edit-text
 * inputs, a next button and a progress bar. It also has the bindable activity that handles clicks.
 * The constructor stores each argument once in a final field, so the references stay fixed for the
 * inflated layout. An implementation fills the views from its bindings array and writes the
 * activity field in its setActivity.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.login.ui.RegisterActivity;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView authCodeView;

  @NonNull
  public final AppCompatEditText accountInput;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final AppCompatEditText confirmPasswordInput;

  @NonNull
  public final AppCompatEditText verifyCodeInput;

  @NonNull
  public final AppCompatEditText nicknameInput;

  /**
   * This is protected so the implementation's executeBindings can read it. Setting it marks the
   * binding dirty.
   */
  @Bindable
  protected RegisterActivity activity;

  /**
   * Arguments map by position to the fields of the same name, so the caller's order decides which
   * view each field holds.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authCodeView, AppCompatEditText accountInput, AppCompatButton nextButton,
      ProgressBar progressBar, AppCompatEditText passwordInput,
      AppCompatEditText confirmPasswordInput, AppCompatEditText verifyCodeInput,
      AppCompatEditText nicknameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCodeView = authCodeView;
    this.accountInput = accountInput;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.verifyCodeInput = verifyCodeInput;
    this.nicknameInput = nicknameInput;
  }

  public abstract void setActivity(@Nullable RegisterActivity activity);
}
