package com.norrenix.video.live.widget.swipback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a page's view and lets the user drag it off to the right from the left edge. A drag
 * released past a third of the width (or flung right) slides the page out and closes it: an
 * activity finishes, a fragment goes back as if Back was pressed.
 */
public class SwipeBackLayout extends FrameLayout {
    /** How far from the edge a drag may start: the default edge strip, or anywhere. */
    public enum EdgeLevel {
        MIN, MAX
    }

    public interface SwipeListener {
        /** 0 = idle, 1 = dragging, 2 = settling (ViewDragHelper states). */
        void onSwipeStateChanged(int state);

        /** A drag began at this edge (1 = left, 2 = right). */
        void onSwipeStarted(int edge);

        /** Share of the width the page has moved, 0 to 1. */
        void onSwipeProgress(float fraction);
    }

    private static final float CLOSE_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private View contentView;
    private Activity activity;
    private Fragment fragment;
    private SwipeBackActivity swipeBackActivity;
    private int edges = ViewDragHelper.EDGE_LEFT;
    private float fraction;
    private boolean enabled = true;

    /** Moves the released page one frame further until it rests. */
    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) {
                postOnAnimation(this);
            }
        }
    };

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edges);
    }

    /**
     * Moves the activity's window content into this layout.
     */
    public void attachToActivity(SwipeBackActivity activity) {
        this.activity = activity;
        this.swipeBackActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts the fragment's view into this layout; the caller returns this layout from
     * onCreateView.
     */
    public void attachToFragment(Fragment fragment, View view) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        if (contentView != null) {
            removeView(contentView);
        }
        addView(view);
        contentView = view;
    }

    /**
     * Drops the page and the listeners, so this layout keeps nothing alive.
     */
    public void release() {
        listeners.clear();
        activity = null;
        fragment = null;
        swipeBackActivity = null;
    }

    public void setEnableGesture(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Edges a drag may start from: 1 = left, 2 = right, 3 = both.
     */
    public void setEdgeOrientation(int edges) {
        this.edges = edges;
        dragHelper.setEdgeTrackingEnabled(edges);
    }

    public void setEdgeLevel(EdgeLevel level) {
        if (level == EdgeLevel.MAX) {
            dragHelper.setEdgeSize(getResources().getDisplayMetrics().widthPixels);
        } else {
            dragHelper.setEdgeSize(dragHelper.getDefaultEdgeSize());
        }
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    private boolean canSwipe() {
        if (!enabled || contentView == null) {
            return false;
        }
        return swipeBackActivity == null || swipeBackActivity.isSwipeBackEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    private void close() {
        if (fragment != null) {
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private int capturedEdge;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            if (child != contentView) {
                return false;
            }
            if (dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId) && (edges & ViewDragHelper.EDGE_LEFT) != 0) {
                capturedEdge = ViewDragHelper.EDGE_LEFT;
            } else if (dragHelper.isEdgeTouched(ViewDragHelper.EDGE_RIGHT, pointerId) && (edges & ViewDragHelper.EDGE_RIGHT) != 0) {
                capturedEdge = ViewDragHelper.EDGE_RIGHT;
            } else {
                return false;
            }
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onSwipeStarted(capturedEdge);
            }
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (capturedEdge == ViewDragHelper.EDGE_LEFT) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            return Math.max(-child.getWidth(), Math.min(left, 0));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            fraction = Math.abs((float) left / changedView.getWidth());
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onSwipeProgress(fraction);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int left = 0;
            if (capturedEdge == ViewDragHelper.EDGE_LEFT && (xvel > 0 || (xvel == 0 && fraction > CLOSE_THRESHOLD))) {
                left = width;
            } else if (capturedEdge == ViewDragHelper.EDGE_RIGHT && (xvel < 0 || (xvel == 0 && fraction > CLOSE_THRESHOLD))) {
                left = -width;
            }
            if (dragHelper.settleCapturedViewAt(left, 0)) {
                postOnAnimation(settleRunnable);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onSwipeStateChanged(state);
            }
            if (state == ViewDragHelper.STATE_IDLE && fraction >= 1f) {
                close();
            }
        }
    }
}
