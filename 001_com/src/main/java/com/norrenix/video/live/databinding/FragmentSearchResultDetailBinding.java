/*
 * Declares the three views of a search result tab: the refresh layout, the list inside it and the
 * footer. A generated subclass finds these views and hands them to the constructor, which stores
 * each one once in a final field.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;

/**
 * Base for one tab of the search results: a list that loads more at its end.
 */
public abstract class FragmentSearchResultDetailBinding extends ViewDataBinding {
    @NonNull
    public final BBT_RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ClassicsFooter footer;

    /**
     * Only subclasses reach this constructor. The three views arrive already found, and the field
     * count goes straight to ViewDataBinding.
     */
    protected FragmentSearchResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BBT_RefreshLayout refreshLayout
        , RecyclerView recyclerView
        , ClassicsFooter footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }
}
