/*
 * Gives callers typed access to the share window's two views, the action list and the cancel text,
 * which the implementing binding hands in once and which are never reassigned.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the share window: the row of actions and the cancel button.
 */
public abstract class WindowShareBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView cancelButton;

    protected WindowShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView cancelButton
    ) {
        // The base keeps the root and the binding component; the views are stored only after it
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.cancelButton = cancelButton;
    }
}
