/*
 * Declares the article-detail screen's views: a scroll view, refresh layout, header and footer,
 * plus two included sub-bindings for the article body and the bottom bar. The constructor stores
 * each include under two names: articleContent is the same object as contentLayout, and bottomBar
 * is the same object as footerLayout.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public abstract class ActivityArticleDetailBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ClassicsFooter footer;
    @NonNull
    public final NewsViewContentLayoutBinding contentLayout;
    @NonNull
    public final BBT_RefreshLayout refreshLayout;
    @NonNull
    public final NewsViewFooterLayoutBinding footerLayout;
    @NonNull
    public final NewsViewContentLayoutBinding articleContent;
    @NonNull
    public final NewsViewFooterLayoutBinding bottomBar;
    @NonNull
    public final ClassicsHeader refreshHeader;

    /**
     * Takes six views; the two include bindings are each written to two fields.
     */
    protected ActivityArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView scrollView
        , ClassicsFooter footer
        , NewsViewContentLayoutBinding contentLayout
        , BBT_RefreshLayout refreshLayout
        , NewsViewFooterLayoutBinding footerLayout
        , ClassicsHeader refreshHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.footer = footer;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.footerLayout = footerLayout;
        // articleContent and bottomBar hold the same instances as contentLayout and footerLayout,
        // so a change made through either name reaches the same binding.
        this.articleContent = contentLayout;
        this.bottomBar = footerLayout;
        this.refreshHeader = refreshHeader;
    }
}
