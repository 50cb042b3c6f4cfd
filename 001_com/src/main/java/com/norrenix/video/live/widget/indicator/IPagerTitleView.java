/*
 * Callbacks received by a navigator title: whether it is the selected page, and how far the pager
 * has moved towards it or away from it.
 */
package com.norrenix.video.live.widget.indicator;

/**
 * A title of the navigator strip, told how the pager moves relative to it. Implementations are
 * views.
 */
public interface IPagerTitleView {
    /**
     * Called for every title on each page selection, rebuilds included; the selected index gets
     * onSelected and all the others get onDeselected.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The pager is moving away from this title; leavePercent runs from 0 to 1.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The pager is moving towards this title; enterPercent runs from 0 to 1.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
