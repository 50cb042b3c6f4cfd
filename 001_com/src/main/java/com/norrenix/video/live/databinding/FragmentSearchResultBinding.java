/*
 * Holds the search results layout's tab indicator and result pager, set once by the constructor
 * from views the subclass found. The layout has no variables, so there are no setters.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.widget.indicator.BBT_Indicator;

/**
 * Base for the search results binding: the tab indicator and the result pages.
 */
public abstract class FragmentSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final BBT_Indicator indicator;
    @NonNull
    public final ViewPager viewPager;

    protected FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BBT_Indicator indicator
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
