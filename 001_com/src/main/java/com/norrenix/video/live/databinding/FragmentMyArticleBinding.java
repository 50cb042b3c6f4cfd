/*
 * Declares the abstract binding type for a layout with a refresh layout, its header and footer, a
 * RecyclerView and a clickable image. The views are exposed as final fields, and a
 * MyArticleFragment is held as a bindable variable. The concrete subclass supplies the views
 * through the constructor and implements setFragment to store the fragment and schedule a rebind.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.article.ui.MyArticleFragment;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public abstract class FragmentMyArticleBinding extends ViewDataBinding {
    /**
     * Written through setFragment, so the subclass can set its dirty bit and rebind the click
     * listeners.
     */
    @Bindable
    protected MyArticleFragment fragment;

    @NonNull
    public final ClassicsFooter footer;

    @NonNull
    public final ClassicsHeader header;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final BBT_RefreshLayout refreshLayout;

    /**
     * Assigned from the same argument as footer, so both fields refer to one view. refreshHeader
     * and header are likewise one view.
     */
    @NonNull
    public final ClassicsFooter refreshFooter;

    @NonNull
    public final ClassicsHeader refreshHeader;

    /**
     * The parameters arrive in the order the subclass's super call passes them, each cast from its
     * slot in the bindings array.
     */
    protected FragmentMyArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClassicsFooter footer, ClassicsHeader header, ImageView imageView
        , TextView textView, LinearLayout contentLayout, RecyclerView recyclerView
        , RelativeLayout relativeLayout, BBT_RefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.refreshLayout = refreshLayout;
        this.refreshFooter = footer;
        this.refreshHeader = header;
    }

    public abstract void setFragment(@Nullable MyArticleFragment fragment);

}
