/*
 * Gives the feedback category picker typed references to its container row and category list,
 * which a subclass looks up and passes in; the layout has no bindable variable.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the feedback category picker binding: the row that goes up one level and the
 * category list.
 */
public abstract class FragmentFeedbackCategoryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView categoryList;

    /**
     * _localFieldCount goes straight to ViewDataBinding; both views must be non-null, as the field
     * annotations promise.
     */
    protected FragmentFeedbackCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , RecyclerView categoryList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.categoryList = categoryList;
    }
}
