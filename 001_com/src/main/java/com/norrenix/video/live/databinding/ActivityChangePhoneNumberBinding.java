/*
 * Holds typed references to the views of the phone number change screen, together with the
 * activity variable that the subclass turns into click handlers. The constructor takes nine views
 * and stores each one under its own name. It then stores six of them again under a second name, so
 * codeLayout, phoneInput, confirmInput, phoneLayout, titleView and codeInput point at the same
 * objects as firstLayout, firstEdit, secondEdit, secondLayout, infoText and thirdEdit.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.account.ui.ChangePhoneNumberActivity;

public abstract class ActivityChangePhoneNumberBinding extends ViewDataBinding {
    /**
     * Written only through setActivity and read in the subclass's binding pass; it may be null,
     * which leaves the auth-code view and the next button with no listener.
     */
    @Bindable
    protected ChangePhoneNumberActivity mActivity;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView authCodeView;
    @NonNull
    public final AppCompatEditText firstEdit;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final AppCompatEditText thirdEdit;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final AppCompatEditText secondEdit;
    @NonNull
    public final AppCompatButton nextButton;
    @NonNull
    public final ProgressBar progressBar;
    /** Step one (confirm the old number, enter the new one): firstLayout with firstEdit and secondEdit. */
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final AppCompatEditText phoneInput;
    @NonNull
    public final AppCompatEditText confirmInput;
    /** Step two (enter the code sent to the new number): secondLayout with infoText and thirdEdit. */
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatEditText codeInput;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because it observes
     * no fields.
     */
    protected ActivityChangePhoneNumberBinding(Object bindingComponent, View root, int localFieldCount,
            TextView infoText, TextView authCodeView, AppCompatEditText firstEdit, LinearLayout secondLayout,
            AppCompatEditText thirdEdit, LinearLayout firstLayout, AppCompatEditText secondEdit,
            AppCompatButton nextButton, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.infoText = infoText;
        this.authCodeView = authCodeView;
        this.firstEdit = firstEdit;
        this.secondLayout = secondLayout;
        this.thirdEdit = thirdEdit;
        this.firstLayout = firstLayout;
        this.secondEdit = secondEdit;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        // The aliases are final and refer to the very objects assigned above, so a change made
        // through either name shows up through the other.
        this.codeLayout = firstLayout;
        this.phoneInput = firstEdit;
        this.confirmInput = secondEdit;
        this.phoneLayout = secondLayout;
        this.titleView = infoText;
        this.codeInput = thirdEdit;
    }

    /**
     * Implementations store the activity and schedule a rebind instead of touching the views at
     * once.
     */
    public abstract void setActivity(@Nullable ChangePhoneNumberActivity activity);
}
