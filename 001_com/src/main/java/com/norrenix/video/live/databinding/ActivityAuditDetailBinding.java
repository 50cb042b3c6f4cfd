/*
 * Declares the data-binding base for the audit detail screen: public final references to its radio
 * groups, layouts, image grid, input and submit button, plus two bindable variables, the
 * AuditDetailInfo being shown and the AuditDetailActivity whose methods handle clicks. A concrete
 * subclass maps the inflated views, passes them to the constructor in parameter order, and
 * implements the setters so that setting either variable schedules a rebind.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.ui.AuditDetailActivity;

public abstract class ActivityAuditDetailBinding extends ViewDataBinding {
    /**
     * Read by the subclass only when bindings execute; assigning it directly sets no dirty flag,
     * so changes go through setInfo.
     */
    @Bindable
    protected AuditDetailInfo info;
    /**
     * Supplies the click handlers; when it is null the subclass attaches no listeners to the bound
     * views.
     */
    @Bindable
    protected AuditDetailActivity activity;
    @NonNull
    public final LinearLayout checkResultLayout;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final RadioButton radioPass;
    @NonNull
    public final LinearLayout rejectLayout;
    @NonNull
    public final RadioGroup dealGroup;
    @NonNull
    public final LinearLayout explainLayout;
    @NonNull
    public final LinearLayout dealResultLayout;
    @NonNull
    public final RadioButton radioReject;
    @NonNull
    public final RadioButton radioPending;
    @NonNull
    public final RadioGroup checkGroup;
    @NonNull
    public final RadioButton radioOther;
    @NonNull
    public final GridView imageGrid;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final RoundButton submitButton;
    @NonNull
    public final AppCompatEditText explainInput;
    @NonNull
    public final TextView titleView;
    /**
     * Parameters are matched by position, so the subclass must pass views in exactly this order;
     * each stored view is assigned once here and never changes.
     */
    protected ActivityAuditDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout checkResultLayout, TextView headerText, RadioButton radioPass,
            LinearLayout rejectLayout, RadioGroup dealGroup, LinearLayout explainLayout,
            LinearLayout dealResultLayout, RadioButton radioButton, RadioButton radioReject,
            RadioButton radioPending, RadioGroup checkGroup, RadioButton radioOther, GridView imageGrid,
            LinearLayout imageLayout, RadioButton noGroup, RoundButton submitButton,
            AppCompatEditText explainInput, TextView titleView, RadioGroup audioGroup, RadioButton noAudio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkResultLayout = checkResultLayout;
        this.headerText = headerText;
        this.radioPass = radioPass;
        this.rejectLayout = rejectLayout;
        this.dealGroup = dealGroup;
        this.explainLayout = explainLayout;
        this.dealResultLayout = dealResultLayout;
        this.radioReject = radioReject;
        this.radioPending = radioPending;
        this.checkGroup = checkGroup;
        this.radioOther = radioOther;
        this.imageGrid = imageGrid;
        this.imageLayout = imageLayout;
        this.submitButton = submitButton;
        this.explainInput = explainInput;
        this.titleView = titleView;
    }

    /**
     * Returns the last value given to setInfo, or null before any call.
     */
    @Nullable
    public AuditDetailInfo getInfo() {
        return this.info;
    }

    public abstract void setInfo(@Nullable AuditDetailInfo info);

    public abstract void setActivity(@Nullable AuditDetailActivity activity);

}
