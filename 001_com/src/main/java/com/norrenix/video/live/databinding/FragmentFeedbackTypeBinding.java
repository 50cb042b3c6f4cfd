/*
 * Gives the feedback type picker typed references to its two rows, passed in by a subclass; the
 * layout has no bindable variable.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the feedback type picker binding: one row per type (feedback, complaint).
 */
public abstract class FragmentFeedbackTypeBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    protected FragmentFeedbackTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
    ) {
        // _localFieldCount goes straight to ViewDataBinding; both rows must be non-null, as the
        // field annotations promise.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
