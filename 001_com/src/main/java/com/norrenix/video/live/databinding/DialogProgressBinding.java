/*
 * Base type for the progress dialog binding. It holds no view fields or variables and passes only
 * the component, the root and the local field count on to ViewDataBinding.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogProgressBinding extends ViewDataBinding {
    protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView progressText, LinearLayout rootLayout, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
