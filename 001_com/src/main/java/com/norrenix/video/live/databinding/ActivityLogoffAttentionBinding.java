/*
 * Declares the typed view fields and the bindable LogoffAttentionActivity variable for the logoff
 * attention screen; a subclass locates the views and implements setLogoffActivity. The constructor
 * stores its contentView argument as descriptionText, so the field name and the parameter name
 * differ.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.BBT_ProgressButton;
import com.norrenix.video.live.bbt_video.personal.account.ui.LogoffAttentionActivity;

public abstract class ActivityLogoffAttentionBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final BBT_ProgressButton logoffButton;
    /**
     * Written by the subclass's setLogoffActivity, which also schedules the pass that wires the
     * logoff button.
     */
    @Bindable
    protected LogoffAttentionActivity logoffActivity;

    protected ActivityLogoffAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox agreeCheckBox, View bottomView, RelativeLayout container, TextView contentView
        , BBT_ProgressButton logoffButton, TextView titleText, View topLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheckBox = agreeCheckBox;
        this.descriptionText = contentView;
        this.logoffButton = logoffButton;
    }
    public abstract void setLogoffActivity(@Nullable LogoffAttentionActivity LogoffActivity);
}
