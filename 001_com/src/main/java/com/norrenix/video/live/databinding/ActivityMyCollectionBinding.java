/*
 * Holds the collection screen layout's BBT_Indicator and ViewPager as final public fields filled
 * once by the constructor, while the rebinding cycle stays with ViewDataBinding and the subclass.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.widget.indicator.BBT_Indicator;

public abstract class ActivityMyCollectionBinding extends ViewDataBinding {
    @NonNull
    public final BBT_Indicator indicator;
    @NonNull
    public final ViewPager viewPager;
    protected ActivityMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, BBT_Indicator indicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

}
