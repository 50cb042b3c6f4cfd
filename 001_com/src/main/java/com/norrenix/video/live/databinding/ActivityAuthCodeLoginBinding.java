/*
 * Declares the binding for an auth-code login screen. It exposes the tip text, code input and
 * resend button views as final fields and holds the activity variable; the implementation
 * overrides the abstract setter to mark the binding dirty and rebind.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.login.ui.AuthCodeLoginActivity;
import com.norrenix.video.live.widget.edittext.SeparatedEditText;

public abstract class ActivityAuthCodeLoginBinding extends ViewDataBinding {
    @Bindable
    protected AuthCodeLoginActivity mActivity;
    @NonNull
    public final TextView resendButton;
    @NonNull
    public final SeparatedEditText codeInput;
    @NonNull
    public final TextView tipText;
    /**
     * Parameters run tipText, codeInput, resendButton, so callers must pass views in that order.
     */
    protected ActivityAuthCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
         TextView tipText, SeparatedEditText codeInput, TextView resendButton){
            super(_bindingComponent, _root, _localFieldCount);
        this.tipText = tipText;
        this.codeInput = codeInput;
        this.resendButton = resendButton;
    }
    public abstract void setActivity(@Nullable AuthCodeLoginActivity activity);
}
