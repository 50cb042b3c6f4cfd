/*
 * Connects a ViewPager to a BBT_Indicator by registering a page-change listener that passes each
 * event straight through.
 */
package com.norrenix.video.live.widget.indicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    /**
     * Lets the indicator follow the pager's scrolling and page changes.
     */
    public static void bind(final BBT_Indicator indicator, ViewPager viewPager) {
        // The listener is added rather than set, so other listeners stay. Binding twice delivers
        // every event twice. The listener keeps a reference to the indicator for as long as the
        // pager holds it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
