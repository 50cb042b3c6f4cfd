/*
 * Holds typed references to a screen made of a refresh layout with a header, a video list and a
 * footer. There are no data variables. A concrete subclass passes in the views found in the
 * inflated layout.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

/**
 * Base for the see-more-videos binding: a refreshable list of one department's videos.
 */
public abstract class ActivitySeeMoreVideoBinding extends ViewDataBinding {
    /**
     * The root of the layout itself. The concrete binding passes slot 0 here.
     */
    @NonNull
    public final BBT_RefreshLayout refreshLayout;
    @NonNull
    public final ClassicsHeader headerView;
    /**
     * Only the list is exposed for content. Its adapter and data are set outside the binding.
     */
    @NonNull
    public final RecyclerView videoList;
    @NonNull
    public final ClassicsFooter footerView;

    /**
     * Arguments go from the outer container to its header, list and footer.
     */
    protected ActivitySeeMoreVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BBT_RefreshLayout refreshLayout
        , ClassicsHeader headerView
        , RecyclerView videoList
        , ClassicsFooter footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.headerView = headerView;
        this.videoList = videoList;
        this.footerView = footerView;
    }
}
