/*
 * Holds typed references to the reset-password form: a phone input, a verification code input, two
 * password inputs, a text that requests a code, the next button and a progress bar. It also keeps
 * the activity variable that the layout's click handlers call. A concrete subclass finds the views
 * and implements the setter.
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

import com.norrenix.video.live.bbt_video.login.ui.ResetPasswordActivity;

/**
 * Base for the reset-password binding: the phone, code and two password inputs, the send-code
 * text, the next button and the progress bar.
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
    /**
     * A plain TextView rather than a button. The concrete binding makes it clickable by attaching
     * the activity's code-request handler.
     */
    @NonNull
    public final TextView authCodeView;
    @NonNull
    public final AppCompatButton nextButton;
    @NonNull
    public final AppCompatEditText passwordInput;
    @NonNull
    public final AppCompatEditText phoneInput;
    @NonNull
    public final AppCompatEditText codeInput;
    @NonNull
    public final AppCompatEditText confirmPasswordInput;
    /**
     * Kept as a field so the activity can show or hide progress directly. No binding expression
     * touches it.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Written by the subclass setter, and read when click listeners are rebuilt.
     */
    @Bindable
    protected ResetPasswordActivity mResetPasswordActivity;

    /**
     * The views are passed in the order the base class stores them. The concrete subclass maps its
     * slots onto this order.
     */
    protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView authCodeView
        , AppCompatButton nextButton
        , AppCompatEditText passwordInput
        , AppCompatEditText phoneInput
        , AppCompatEditText codeInput
        , AppCompatEditText confirmPasswordInput
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authCodeView = authCodeView;
        this.nextButton = nextButton;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.progressBar = progressBar;
    }

    /**
     * Passing null is allowed. The concrete binding then removes both click handlers.
     */
    public abstract void setResetPasswordActivity(@Nullable ResetPasswordActivity resetPasswordActivity);
}
