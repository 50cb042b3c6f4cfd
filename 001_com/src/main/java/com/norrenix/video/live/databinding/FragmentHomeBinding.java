/*
 * Holds the Home layout's views that the code reaches by id: the top container, the channel
 * indicator and the pager. The constructor sets each once from views the subclass has already
 * found. The fragment variable lives in mFragment and changes only through setFragment, which the
 * subclass implements.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.bbt_video.fragment.ui.HomeFragment;
import com.norrenix.video.live.widget.indicator.BBT_Indicator;

/**
 * Base for the Home tab binding: the top bar, the channel indicator and the pages.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout firstContainer;
    @NonNull
    public final BBT_Indicator indicatorView;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Set through setFragment; the subclass reads it when it rebinds the two click listeners.
     */
    @Bindable
    protected HomeFragment mFragment;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout firstContainer
        , BBT_Indicator indicatorView
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstContainer = firstContainer;
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }

    public abstract void setFragment(@Nullable HomeFragment fragment);
}
