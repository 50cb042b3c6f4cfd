/*
 * Exposes four views of a profile editing layout with no bound variable, and gives each a second
 * name: bioInput, bioLayout, labelView and nicknameLayout refer to the same objects as inputEdit,
 * firstLayout, labelText and secondLayout.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final AppCompatEditText inputEdit;
    /** The input, its counter row (firstLayout with labelText) and its clear button (secondLayout). */
    @NonNull
    public final AppCompatEditText bioInput;
    @NonNull
    public final RelativeLayout bioLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final RelativeLayout nicknameLayout;

    /**
     * No setter is declared, so a subclass has only these views to hold; localFieldCount is passed
     * to ViewDataBinding unchanged.
     */
    protected ActivityEditProfileBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout firstLayout, TextView labelText, RelativeLayout secondLayout, AppCompatEditText inputEdit) {
        super(bindingComponent, root, localFieldCount);
        this.firstLayout = firstLayout;
        this.labelText = labelText;
        this.secondLayout = secondLayout;
        this.inputEdit = inputEdit;
        // Assigned after the primary fields, so both final fields of each pair hold the same view
        // object.
        this.bioInput = inputEdit;
        this.bioLayout = firstLayout;
        this.labelView = labelText;
        this.nicknameLayout = secondLayout;
    }
}
