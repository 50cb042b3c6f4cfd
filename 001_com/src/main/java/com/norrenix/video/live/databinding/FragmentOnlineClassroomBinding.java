/*
 * Declares an abstract binding type with no bindable variables. It only exposes a refresh layout,
 * its footer and a custom RecyclerView as final fields supplied by a concrete subclass.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.widget.recyclerview.BBT_RecyclerView;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public abstract class FragmentOnlineClassroomBinding extends ViewDataBinding {

    @NonNull
    public final ClassicsFooter footer;

    @NonNull
    public final BBT_RecyclerView recyclerView;

    @NonNull
    public final BBT_RefreshLayout refreshLayout;

    /**
     * The arguments must arrive in the order the subclass's super call passes them from the
     * bindings array.
     */
    protected FragmentOnlineClassroomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClassicsFooter footer, ClassicsHeader header, BBT_RecyclerView recyclerView, BBT_RefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
