/*
 * Base binding for the nickname screen. It exposes the title text and the nickname edit field to
 * callers and holds the bindable MakeNicknameActivity that a subclass uses to wire its submit
 * button.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.login.ui.MakeNicknameActivity;

public abstract class ActivityMakeNicknameBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatEditText nicknameEdit;
    /**
     * Written by the subclass's setMakeNicknameActivity, which also requests the rebind.
     */
    @Bindable
    protected MakeNicknameActivity makeNicknameActivity;

    protected ActivityMakeNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox agreeCheckBox, TextView titleText, AppCompatEditText nicknameEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.nicknameEdit = nicknameEdit;
    }
    public abstract void setMakeNicknameActivity(@Nullable MakeNicknameActivity MakeNicknameActivity);
}
