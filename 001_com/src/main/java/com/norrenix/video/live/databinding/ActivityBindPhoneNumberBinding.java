/*
 * Declares the binding for a phone-number binding screen. It exposes the auth-code button, phone
 * and code inputs, bind button and progress bar, and holds the activity variable; the
 * implementation overrides the setter to mark the binding dirty and rebind.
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

import com.norrenix.video.live.bbt_video.login.ui.BindPhoneNumberActivity;

public abstract class ActivityBindPhoneNumberBinding extends ViewDataBinding {
    @Bindable
    protected BindPhoneNumberActivity mActivity;
    @NonNull
    public final TextView authCodeButton;
    @NonNull
    public final AppCompatEditText phoneInput;
    @NonNull
    public final AppCompatButton bindButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatEditText codeInput;
    /**
     * Parameters run authCodeButton, phoneInput, bindButton, progressBar, codeInput. Callers must
     * pass views in exactly this order, since the two inputs share the AppCompatEditText type and
     * a swap would still compile.
     */
    protected ActivityBindPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
         TextView authCodeButton, AppCompatEditText phoneInput, AppCompatButton bindButton,
         ProgressBar progressBar, AppCompatEditText codeInput){
            super(_bindingComponent, _root, _localFieldCount);
        this.authCodeButton = authCodeButton;
        this.phoneInput = phoneInput;
        this.bindButton = bindButton;
        this.progressBar = progressBar;
        this.codeInput = codeInput;
    }
    public abstract void setActivity(@Nullable BindPhoneNumberActivity activity);
}
