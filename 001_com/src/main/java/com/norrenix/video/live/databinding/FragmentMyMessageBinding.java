/*
 * Declares the abstract binding type for a layout with a refresh layout, a RecyclerView, a
 * LinearLayout and a text view. It exposes them as final fields and holds a BaseMessageFragment as
 * a bindable variable. The concrete subclass passes the views in and implements setFragment to
 * attach the text view's click listener.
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

import com.norrenix.video.live.bbt_video.personal.message.ui.BaseMessageFragment;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public abstract class FragmentMyMessageBinding extends ViewDataBinding {
    /**
     * Typed as the base fragment class, so any subclass can be bound. It is written through
     * setFragment so a rebind is scheduled.
     */
    @Bindable
    protected BaseMessageFragment fragment;

    @NonNull
    public final ClassicsFooter footer;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BBT_RefreshLayout refreshLayout;

    /**
     * The argument order must match the subclass's super call, which casts each argument from its
     * bindings-array slot.
     */
    protected FragmentMyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClassicsFooter footer, ClassicsHeader header, TextView textView, LinearLayout linearLayout
        , RecyclerView recyclerView, BBT_RefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setFragment(@Nullable BaseMessageFragment fragment);

}
