/*
 * Builds a horizontal tab strip from a CommonNavigatorAdapter and keeps it in step with a pager.
 * notifyDataSetChanged throws away every child and rebuilds the strip: a FrameLayout holds a
 * LinearLayout of title views, and the adapter's indicator sits over it. When scrollable, that
 * FrameLayout is wrapped in a HorizontalScrollView. Each pager event goes first to the shared
 * NavigatorHelper, which records the state and calls back onSelected, onDeselected, onEnter and
 * onLeave here to reach the titles; the event then goes on to the indicator. onLayout hands the
 * laid-out titles to the indicator, because their positions are only known after layout.
 */
package com.norrenix.video.live.widget.indicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator strip of a BBT_Indicator: the adapter's titles in a row with its indicator over
 * them. Scrollable, the titles keep their own widths and the row scrolls to the selected one;
 * otherwise they share the width equally.
 */
public class BBT_CommonNavigator extends FrameLayout implements NavigatorHelper.TitleListener {
    /**
     * Created with this navigator as its TitleListener, so its callbacks land in the onSelected
     * and onEnter family below; it keeps currentIndex across rebuilds.
     */
    private final NavigatorHelper helper = new NavigatorHelper(this);
    private CommonNavigatorAdapter adapter;
    /**
     * Read only by notifyDataSetChanged, so a change takes effect at the next rebuild, through
     * setAdapter or notifyDataSetChanged.
     */
    private boolean scrollable;
    /**
     * Null when not scrollable, which is how scrollToCurrent knows to do nothing.
     */
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    /**
     * Kept in adapter index order; the TitleListener callbacks index into it and cast each entry
     * to IPagerTitleView.
     */
    private final List<View> titleViews = new ArrayList<>();

    public BBT_CommonNavigator(Context context) {
        super(context);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Detaches the old adapter so that its notifyDataSetChanged no longer rebuilds this
        // navigator.
        if (this.adapter != null) {
            this.adapter.setNavigator(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setNavigator(this);
        }
        notifyDataSetChanged();
    }

    public NavigatorHelper getHelper() {
        return helper;
    }

    /**
     * Rebuilds the titles and the indicator from the adapter; the selected page is kept.
     */
    public void notifyDataSetChanged() {
        // Everything is rebuilt from scratch: old title views and the old indicator are dropped,
        // not reused.
        removeAllViews();
        titleViews.clear();
        indicator = null;
        scrollView = null;
        if (adapter == null) {
            // With a count of zero, setTotalCount clamps currentIndex to 0 and the strip stays
            // empty.
            helper.setTotalCount(0);
            return;
        }
        // Setting the count first clamps a stale selection before the loop and the final
        // onPageSelected use it, e.g. index 5 with 3 titles becomes 2.
        helper.setTotalCount(adapter.getCount());
        Context context = getContext();
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout content = new FrameLayout(context);
        // When scrollable, the row wraps its titles so it can be wider than the view; otherwise it
        // fills the width for the weighted titles.
        content.addView(titleContainer, new LayoutParams(scrollable ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        for (int i = 0; i < helper.getTotalCount(); i++) {
            // The adapter must return a View that implements IPagerTitleView; this cast and the
            // casts in the callbacks below fail otherwise.
            View titleView = (View) adapter.getTitleView(context, i);
            LinearLayout.LayoutParams params;
            if (scrollable) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                // Width 0 with weight 1 splits the row evenly, e.g. 4 titles in 400px get 100px
                // each.
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            }
            titleContainer.addView(titleView, params);
            titleViews.add(titleView);
        }
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            // Added after titleContainer, so the indicator draws above the titles.
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (scrollable) {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            // Fill viewport stretches the content to the full width when the titles are narrower
            // than the scroller.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Replays the kept selection so that every new title gets its onSelected or onDeselected
        // state.
        helper.onPageSelected(helper.getCurrentIndex());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            // Title positions are only valid after layout, so the indicator is given them again on
            // every layout pass.
            indicator.onPositionDataProvide(titleViews);
            // The indicator is snapped to the current page only while the pager is idle (state 0);
            // during a drag the scroll events place it.
            if (helper.getScrollState() == 0) {
                indicator.onPageSelected(helper.getCurrentIndex());
                // Offset 0 places the indicator exactly on the current title.
                indicator.onPageScrolled(helper.getCurrentIndex(), 0f, 0);
            }
        }
        scrollToCurrent();
    }

    private void scrollToCurrent() {
        int index = helper.getCurrentIndex();
        // Does nothing when the strip is not scrollable or the index lies outside the titles.
        if (scrollView != null && index >= 0 && index < titleViews.size()) {
            View title = titleViews.get(index);
            int center = title.getLeft() + title.getWidth() / 2;
            // Centres the title in the scroller: a title at left 300, width 100, in a 400px
            // scroller gives centre 350 and scrollX 150. Titles near the start clamp to 0.
            scrollView.smoothScrollTo(Math.max(0, center - scrollView.getWidth() / 2), 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The helper turns the raw offset into onEnter and onLeave calls for the two titles under
        // the scroll.
        helper.onPageScrolled(position, positionOffset);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        helper.onPageSelected(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        scrollToCurrent();
    }

    public void onPageScrollStateChanged(int state) {
        helper.onPageScrollStateChanged(state);
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Indices at or past the end of the title list are ignored.
        if (index < titleViews.size()) {
            ((IPagerTitleView) titleViews.get(index)).onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (index < titleViews.size()) {
            ((IPagerTitleView) titleViews.get(index)).onDeselected(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (index < titleViews.size()) {
            ((IPagerTitleView) titleViews.get(index)).onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (index < titleViews.size()) {
            ((IPagerTitleView) titleViews.get(index)).onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }
}
