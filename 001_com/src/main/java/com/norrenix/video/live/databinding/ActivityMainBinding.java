/*
 * Holds typed references to the main screen's page container and its four bottom tab labels, and
 * declares the setter that hands the screen's activity to the binding. A concrete subclass
 * supplies the views from the inflated layout and implements the setter.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.widget.NoScrollViewPager;

/**
 * Base for the main screen binding: the page container and the four bottom tabs.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final NoScrollViewPager viewPager;
    @NonNull
    public final TextView secondTab;
    @NonNull
    public final TextView firstTab;
    @NonNull
    public final TextView fourthTab;
    @NonNull
    public final TextView thirdTab;

    /**
     * The views arrive already found in the inflated layout, and the superclass constructor runs
     * before the fields are set. Each tab label is stored under its own field, so they can be told
     * apart without searching the view tree.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout tabLayout
        , NoScrollViewPager viewPager
        , TextView secondTab
        , TextView firstTab
        , TextView fourthTab
        , TextView thirdTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.secondTab = secondTab;
        this.firstTab = firstTab;
        this.fourthTab = fourthTab;
        this.thirdTab = thirdTab;
    }

    /**
     * Implemented by the concrete binding, which decides how the activity reaches the layout's
     * expressions.
     */
    public abstract void setMainActivity(@Nullable MainActivity mainActivity);
}
