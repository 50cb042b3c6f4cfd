/*
 * Carries no views or variables: the empty row is used through its root alone, with the rebind
 * bookkeeping left to the subclass.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the row shown when a list has no content.
 */
public abstract class ItemEmptyContentBinding extends ViewDataBinding {

    protected ItemEmptyContentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
