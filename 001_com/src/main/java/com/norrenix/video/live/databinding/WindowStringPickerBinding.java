/*
 * Base of the string picker window's binding; it exposes no views and only passes the root and
 * binding component up to ViewDataBinding.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the string picker window. Its views are found by id.
 */
public abstract class WindowStringPickerBinding extends ViewDataBinding {

    protected WindowStringPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
