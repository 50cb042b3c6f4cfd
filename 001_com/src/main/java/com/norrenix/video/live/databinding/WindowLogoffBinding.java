/*
 * Declares the cancel and confirm buttons and the window variable of the log-off layout, and
 * leaves the binding to a subclass. The constructor stores both buttons, and setWindow hands the
 * subclass the window that receives their clicks.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.widget.popupwindow.LogoffWindow;

/**
 * Base for the log-off confirmation window: the message and the cancel and confirm buttons.
 */
public abstract class WindowLogoffBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;
    @Bindable
    protected LogoffWindow mWindow;

    protected WindowLogoffBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelButton
        , TextView confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    /**
     * A null window removes both buttons' click handlers at the next binding pass.
     */
    public abstract void setWindow(@Nullable LogoffWindow window);
}
