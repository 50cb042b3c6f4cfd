package com.norrenix.video.live.widget.swipback;

import android.os.Bundle;

import com.norrenix.video.live.bbt_video.base.BaseActivity;

/**
 * Activity that the user can close by dragging it off to the right from the left edge.
 */
public class SwipeBackActivity extends BaseActivity {
    /** Read on every drag, so a subclass may change it at any time. */
    protected boolean swipeBackEnabled = true;

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSwipeBackLayout().attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnabled = enable;
    }

    /**
     * Edges a drag may start from: 1 = left, 2 = right, 3 = both.
     */
    public void setSwipeBackMode(int edges) {
        getSwipeBackLayout().setEdgeOrientation(edges);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (swipeBackLayout != null) {
            swipeBackLayout.release();
        }
    }
}
