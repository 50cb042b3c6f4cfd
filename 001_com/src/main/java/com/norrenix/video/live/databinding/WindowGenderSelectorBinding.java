/*
 * Declares the two gender texts of the picker layout and has no variables. The constructor stores
 * the two text views it is given, and the subclass's slot order decides which view lands in which
 * field.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the gender picker window: one text per gender.
 */
public abstract class WindowGenderSelectorBinding extends ViewDataBinding {
    @NonNull
    public final TextView maleText;
    @NonNull
    public final TextView femaleText;

    protected WindowGenderSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView maleText
        , TextView femaleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maleText = maleText;
        this.femaleText = femaleText;
    }
}
