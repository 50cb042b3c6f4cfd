/*
 * Base binding for a layout whose only exposed view is a FrameLayout, stored as contentFrame from
 * the view the subclass passes in.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyArticleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;

    protected ActivityMyArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
    }
}
