/*
 * Tracks the selected page, the title count and the pager scroll state for a navigator, and turns
 * pager events into per-title calls on its TitleListener. onPageSelected sends selected or
 * deselected to every title. onPageScrolled picks the two titles under the scroll and reports how
 * far each one is entered or left.
 */
package com.norrenix.video.live.widget.indicator;

/**
 * Keeps the selected page of a navigator and tells its titles which is selected, entered or
 * left.
 */
public class NavigatorHelper {
    interface TitleListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
    }

    private final TitleListener listener;
    private int totalCount;
    private int currentIndex;
    private int scrollState;

    NavigatorHelper(TitleListener listener) {
        this.listener = listener;
    }

    void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Keeps the selection inside the new count: currentIndex 4 with count 3 becomes 2, and
        // count 0 gives 0.
        if (currentIndex >= totalCount) {
            currentIndex = Math.max(0, totalCount - 1);
        }
    }

    int getTotalCount() {
        return totalCount;
    }

    int getCurrentIndex() {
        return currentIndex;
    }

    int getScrollState() {
        return scrollState;
    }

    /**
     * Marks index as the selected page and every other title as not selected.
     */
    public void onPageSelected(int index) {
        // The index is stored unchecked; an index outside 0..totalCount-1 leaves every title
        // deselected.
        currentIndex = index;
        for (int i = 0; i < totalCount; i++) {
            if (i == index) {
                listener.onSelected(i, totalCount);
            } else {
                listener.onDeselected(i, totalCount);
            }
        }
    }

    void onPageScrolled(int position, float positionOffset) {
        // Out-of-range positions are dropped so the listener never sees an index past the titles.
        if (position < 0 || position >= totalCount) {
            return;
        }
        // The pager reports as position the page at the left of the viewport, so a position at or
        // past the selection means moving right. Example: selected 2, position 2, offset 0.3 makes
        // title 2 leave by 0.3 and title 3 enter by 0.3.
        boolean leftToRight = position >= currentIndex;
        if (leftToRight) {
            listener.onLeave(position, totalCount, positionOffset, leftToRight);
            if (position + 1 < totalCount) {
                listener.onEnter(position + 1, totalCount, positionOffset, leftToRight);
            }
        } else {
            // When moving left, position is the page being entered. Example: selected 2, position
            // 1, offset 0.3 gives title 1 entered by 0.7 and title 2 left by 0.7.
            listener.onEnter(position, totalCount, 1f - positionOffset, leftToRight);
            if (position + 1 < totalCount) {
                listener.onLeave(position + 1, totalCount, 1f - positionOffset, leftToRight);
            }
        }
    }

    void onPageScrollStateChanged(int state) {
        // Stored only so the navigator can tell whether the pager is idle.
        scrollState = state;
    }
}
