/*
 * Holds the two views of the operation-live layout that code reaches, the banner and the list, set
 * once by the constructor from views the subclass found. The layout has no variables, so there are
 * no setters.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.widget.banner.Banner;

/**
 * Base for the operation-live page binding: the banner and the video groups below it.
 */
public abstract class FragmentOperationLiveBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentOperationLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.recyclerView = recyclerView;
    }
}
