/*
 * Holds the search home layout's two lists, set once by the constructor from views the subclass
 * found. By the ids the subclass maps them from, the first is the search history list and the
 * second is the hot words list.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the search home binding: the search history list and the hot words list.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView firstRecycler;
    @NonNull
    public final RecyclerView secondRecycler;

    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView firstRecycler
        , RecyclerView secondRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
    }
}
