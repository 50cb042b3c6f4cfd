/*
 * Hosts a single BBT_CommonNavigator as a full-size child and forwards pager events to it; while
 * no navigator is set, those events do nothing.
 */
package com.norrenix.video.live.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Tab strip above a pager: shows a BBT_CommonNavigator and passes the pager's scroll events to
 * it (see ViewPagerHelper.bind).
 */
public class BBT_Indicator extends FrameLayout {
    private BBT_CommonNavigator navigator;

    public BBT_Indicator(Context context) {
        this(context, null);
    }

    public BBT_Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(BBT_CommonNavigator navigator) {
        // Setting the same navigator again keeps it attached instead of removing it and adding it
        // back.
        if (this.navigator == navigator) {
            return;
        }
        // Any previous navigator is removed first; passing null leaves the indicator empty.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
