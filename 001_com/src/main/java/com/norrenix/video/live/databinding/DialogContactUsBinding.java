/*
 * Declares the views and handler that a contact-us dialog binding exposes. Two edit fields and a
 * submit text view are public fields, and the click handler lives in a bindable field that the
 * subclass fills in.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.widget.dialog.ContactUsHandler;

public abstract class DialogContactUsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText contactEdit;
    @NonNull
    public final AppCompatEditText feedbackEdit;
    @NonNull
    public final AppCompatTextView submitView;
    /**
     * The subclass writes this through its setter, which also marks the binding dirty and
     * schedules a rebind.
     */
    @Bindable
    protected ContactUsHandler contactUsHandler;

    protected DialogContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText contactEdit, AppCompatEditText feedbackEdit, TextView textView5, AppCompatTextView submitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactEdit = contactEdit;
        this.feedbackEdit = feedbackEdit;
        this.submitView = submitView;
    }
}
