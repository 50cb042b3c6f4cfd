/*
 * Base type for the launch screen's binding; it exposes no views or variables, only what
 * ViewDataBinding itself holds.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLaunchBinding extends ViewDataBinding {
    protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
