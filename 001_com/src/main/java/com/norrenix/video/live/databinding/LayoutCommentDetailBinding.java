/*
 * Holds references to a refresh layout, its list and its footer for a comment-detail screen, with
 * no bindable variables; callers reach these views through the fields.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.widget.recyclerview.BBT_RecyclerView;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;

public abstract class LayoutCommentDetailBinding extends ViewDataBinding {
    @NonNull
    public final ClassicsFooter footer;
    @NonNull
    public final BBT_RefreshLayout refreshLayout;
    @NonNull
    public final BBT_RecyclerView recyclerView;
    /**
     * refreshLayout comes from slot 0 of the subclass's bindings array, while the list and footer
     * come from the slots found by id.
     */
    protected LayoutCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ClassicsFooter footer, BBT_RefreshLayout refreshLayout, BBT_RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

}
