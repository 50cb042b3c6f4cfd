/*
 * Declares the abstract binding type for a layout with a refresh layout, a RecyclerView, a toolbar
 * row and three text views. The fields are final, and a BaseCollectFragment is held as a bindable
 * variable. The concrete subclass passes the views in through the constructor and implements
 * setFragment to rebind the text views' click listeners.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.collect.ui.BaseCollectFragment;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public abstract class FragmentMyCollectBinding extends ViewDataBinding {
    /**
     * Typed as BaseCollectFragment, so any subclass of it can be bound. It is written through
     * setFragment so the subclass can mark it dirty.
     */
    @Bindable
    protected BaseCollectFragment fragment;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final  ClassicsFooter footer;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final BBT_RefreshLayout refreshLayout;

    /**
     * The parameter order must match the subclass's super call, which casts each argument from a
     * fixed slot of the bindings array.
     */
    protected FragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearLayout, RecyclerView recyclerView, TextView textView
        , ClassicsFooter footer,  ClassicsHeader header, TextView countText
        , LinearLayout toolbarLayout, TextView statusText, BBT_RefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.footer = footer;
        this.countText = countText;
        this.toolbarLayout = toolbarLayout;
        this.statusText = statusText;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setFragment(@Nullable BaseCollectFragment fragment);

}
