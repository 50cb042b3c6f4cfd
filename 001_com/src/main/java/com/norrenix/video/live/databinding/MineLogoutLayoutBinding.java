/*
 * Declares the logged-out Mine header binding: one public container view and a bindable
 * MineFragment that a subclass stores through setFragment and attaches to the login button.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.fragment.ui.MineFragment;

/**
 * Base for the logged-out header of the Mine tab: the prompt with the login button.
 */
public abstract class MineLogoutLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected MineFragment mFragment;

    protected MineLogoutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    /**
     * Implementations accept null, store the fragment and schedule a rebind.
     */
    public abstract void setFragment(@Nullable MineFragment fragment);
}
