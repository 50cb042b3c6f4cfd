/*
 * Holds the search-my-works layout's root container, which the subclass passes as index 0, and the
 * fragment variable set through the abstract setFragment. Nothing else is bound in this layout.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.article.ui.SearchMyArticleFragment;

/**
 * Base for the search-my-works binding. Its views are found by id in the fragment; the root
 * layout takes the status bar spacer.
 */
public abstract class FragmentSearchMyArticleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout articleContainer;
    /**
     * The subclass stores the fragment here, but its rebind reads nothing from it.
     */
    @Bindable
    protected SearchMyArticleFragment mFragment;

    protected FragmentSearchMyArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout articleContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleContainer = articleContainer;
    }

    public abstract void setFragment(@Nullable SearchMyArticleFragment fragment);
}
