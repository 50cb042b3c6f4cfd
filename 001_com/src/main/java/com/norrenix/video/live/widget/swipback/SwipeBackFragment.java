package com.norrenix.video.live.widget.swipback;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment that the user can close by dragging its view off to the right; closing it presses
 * Back in its activity.
 */
public class SwipeBackFragment extends Fragment {
    private SwipeBackLayout swipeBackLayout;

    private SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(requireContext());
        }
        return swipeBackLayout;
    }

    /**
     * Wraps the fragment's view; onCreateView returns the result.
     */
    protected View attachToSwipeBack(View view) {
        getSwipeBackLayout().attachToFragment(this, view);
        return swipeBackLayout;
    }

    protected void setEdgeLevel(SwipeBackLayout.EdgeLevel level) {
        getSwipeBackLayout().setEdgeLevel(level);
    }

    protected void releaseSwipeBack() {
        if (swipeBackLayout != null) {
            swipeBackLayout.release();
        }
    }
}
