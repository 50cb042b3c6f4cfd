/*
 * Abstract binding for the login screen, holding the views LoginActivity reads and toggles: both
 * phone fields, the password and code inputs, the two form containers, the QQ and WeChat images,
 * and the agreement row. The constructor gets all views in layout order and assigns them by name.
 * A subclass stores the loginActivity variable through setLoginActivity.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;

/**
 * Base for the login binding. The password form and the SMS-code form are two layouts of which one
 * is shown; the agreement row holds the check box the login actions test.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreementCheck;
    @NonNull
    public final LinearLayout agreementLayout;
    @NonNull
    public final TextView policyText;
    /**
     * Container of the SMS-code form, shown in place of passwordLayout.
     */
    @NonNull
    public final LinearLayout authCodeLayout;
    /**
     * Phone field of the code form. It is separate from pwdPhoneEdit, so each form keeps its own
     * number.
     */
    @NonNull
    public final AppCompatEditText authCodePhoneEdit;
    @NonNull
    public final ImageView qqLoginImage;
    @NonNull
    public final ImageView wxLoginImage;
    @NonNull
    public final ImageView closeImage;
    /** The title over the forms; it names the login mode that is shown. */
    @NonNull
    public final TextView forgetPasswordText;
    @NonNull
    public final AppCompatEditText passwordEdit;
    @NonNull
    public final AppCompatButton phoneLoginButton;
    /**
     * Container of the password form, shown in place of authCodeLayout.
     */
    @NonNull
    public final LinearLayout passwordLayout;
    /**
     * Phone field of the password form.
     */
    @NonNull
    public final AppCompatEditText pwdPhoneEdit;
    @NonNull
    public final AppCompatButton sendAuthCodeButton;
    @NonNull
    public final ImageView pwdDisplayHidingImage;
    @Bindable
    protected LoginActivity loginActivity;

    /**
     * Several parameters share a type, such as the three AppCompatEditText fields and two
     * AppCompatButton fields. A caller that swaps two of them still compiles but binds the wrong
     * view, so the arguments must follow the declared order.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox agreementCheck
        , LinearLayout agreementLayout
        , TextView policyText
        , LinearLayout authCodeLayout
        , AppCompatEditText authCodePhoneEdit
        , ImageView qqLoginImage
        , ImageView wxLoginImage
        , ImageView closeImage
        , TextView forgetPasswordText
        , AppCompatEditText passwordEdit
        , LinearLayout otherLoginLayout
        , AppCompatButton phoneLoginButton
        , LinearLayout passwordLayout
        , AppCompatEditText pwdPhoneEdit
        , AppCompatButton sendAuthCodeButton
        , ImageView pwdDisplayHidingImage
    ) {
        // The component, root and count of local observed fields go to ViewDataBinding first; then
        // each view is stored into the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementCheck = agreementCheck;
        this.agreementLayout = agreementLayout;
        this.policyText = policyText;
        this.authCodeLayout = authCodeLayout;
        this.authCodePhoneEdit = authCodePhoneEdit;
        this.qqLoginImage = qqLoginImage;
        this.wxLoginImage = wxLoginImage;
        this.closeImage = closeImage;
        this.forgetPasswordText = forgetPasswordText;
        this.passwordEdit = passwordEdit;
        this.phoneLoginButton = phoneLoginButton;
        this.passwordLayout = passwordLayout;
        this.pwdPhoneEdit = pwdPhoneEdit;
        this.sendAuthCodeButton = sendAuthCodeButton;
        this.pwdDisplayHidingImage = pwdDisplayHidingImage;
    }

    public abstract void setLoginActivity(@Nullable LoginActivity loginActivity);
}
