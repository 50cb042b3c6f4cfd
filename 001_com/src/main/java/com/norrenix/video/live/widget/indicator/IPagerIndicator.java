/*
 * Callbacks received by a navigator indicator: the pager's scroll events, and after each layout
 * the title views it positions itself against.
 */
package com.norrenix.video.live.widget.indicator;

import android.view.View;

import java.util.List;

/**
 * The mark under the selected title of the navigator strip. Implementations are views.
 */
public interface IPagerIndicator {
    /**
     * Also called by the navigator after layout with offset 0, to snap the indicator to the
     * current page.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The title views, laid out, in page order.
     */
    void onPositionDataProvide(List<View> titleViews);
}
