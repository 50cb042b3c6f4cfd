/*
 * Holds typed references to the log-off reason screen: a reason list, a free-text input, a text
 * view and a picture grid. It also keeps the activity variable used by the submit button. A
 * concrete subclass finds the views, passes them in this order and implements the setter.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.account.ui.SelectLogoffReasonActivity;

/**
 * Base for the log-off reason binding: the reason list, the explanation input with its length
 * counter and the picture grid.
 */
public abstract class ActivitySelectLogoffReasonBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView reasonList;
    /**
     * An input only. The binding attaches no listener to it.
     */
    @NonNull
    public final AppCompatEditText reasonInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final GridView reasonGrid;
    /**
     * Written by the subclass setter and read when the submit listener is rebuilt.
     */
    @Bindable
    protected SelectLogoffReasonActivity mActivity;

    /**
     * The submit button is not a parameter. The concrete binding keeps that view for itself.
     */
    protected ActivitySelectLogoffReasonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView reasonList
        , AppCompatEditText reasonInput
        , TextView titleText
        , GridView reasonGrid
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonList = reasonList;
        this.reasonInput = reasonInput;
        this.titleText = titleText;
        this.reasonGrid = reasonGrid;
    }

    /**
     * Null is accepted, and the submit button then loses its click handler.
     */
    public abstract void setActivity(@Nullable SelectLogoffReasonActivity activity);
}
