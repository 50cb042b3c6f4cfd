/*
 * Lays out the content with a header just above it and a footer just below, and slides all three
 * together by one shared offset, spinner, applied as translationY. A vertical drag is claimed only
 * when the content cannot scroll further that way; finger travel moves spinner at half rate and
 * steps the state through pull, release, working and finish, which both indicators are told of.
 * Release, or a watched RecyclerView reaching its end, calls the listener with the indicator held
 * open; the page must then call finishRefresh or finishLoadMore to close it. New drags start only
 * in state None.
 */
package com.norrenix.video.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.refreshlayout.api.RefreshLayout;
import com.norrenix.video.refreshlayout.constant.RefreshState;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;
import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;
import com.norrenix.video.refreshlayout.listener.OnRefreshListener;
import com.norrenix.video.refreshlayout.listener.RefreshLoadMoreListener;

/**
 * Pull-to-refresh container: a header above the content, the content, and a footer below it.
 * Pulling the content down past the header's height refreshes; pulling it up past the footer's
 * height, or scrolling a list to its end, loads more. The listener is told, and the page ends
 * the work with finishRefresh / finishLoadMore. A ClassicsHeader and a ClassicsFooter among the
 * children are used as such; missing ones are created.
 */
public class BBT_RefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * Finger travel is halved: a 240 px drag moves the content 120 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    /**
     * Drags start only in None; every other state blocks onInterceptTouchEvent, and the finish
     * steps check the state before acting.
     */
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /** Set once the page turned loading more on or off itself. */
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    /** Offset of the content: positive while the header shows, negative for the footer. */
    private int spinner;
    private ValueAnimator animator;
    /**
     * Minimum finger travel before a drag counts as a pull, so taps and small jitters reach the
     * content.
     */
    private final int touchSlop;
    private float downY;
    /** 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise. */
    private int dragDirection;
    /**
     * The RecyclerView currently carrying endListener, kept so the listener can be moved when the
     * content changes.
     */
    private RecyclerView watchedList;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // dy > 0 means the list moved towards its end and canScrollVertically(1) false means
            // it is there; startLoadMore refuses when busy or when loading is off, so repeated
            // calls during one scroll are ignored.
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public BBT_RefreshLayout(Context context) {
        this(context, null);
    }

    public BBT_RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation the XML children exist, so a header or footer placed in the layout is
        // adopted instead of a new one being created.
        ensureHeaderAndFooter();
    }

    private void ensureHeaderAndFooter() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (footer == null && child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            // Created indicators are appended after the content, so they do not change which child
            // getContentView finds first.
            addView(header);
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer);
        }
    }

    /**
     * The first child that is neither header nor footer (it may be replaced, e.g. by a wrapper).
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /**
     * The scrolling view inside the content, which decides whether a pull may start.
     */
    private View findScrollTarget(View view) {
        // Depth-first search returning the first view of a known scrolling type; e.g. a
        // RecyclerView inside a FrameLayout is found through the group.
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = findScrollTarget(group.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        View target = findScrollTarget(content);
        // Falls back to the content itself when nothing scrollable is inside; direction -1 asks
        // whether it can still scroll up, 1 down.
        return (target != null ? target : content).canScrollVertically(direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (header == null || footer == null) {
            ensureHeaderAndFooter();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        // Header and footer get an unbounded height so they take their natural height, which sets
        // the pull thresholds.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(childWidthSpec, unspecified);
        footer.measure(childWidthSpec, unspecified);
        View content = getContentView();
        int contentHeight = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentHeight = content.getMeasuredHeight();
        }
        // The layout's own height comes from the content alone; header and footer sit outside it.
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            View target = findScrollTarget(content);
            watchList(target instanceof RecyclerView ? (RecyclerView) target : null);
        }
        // The header ends exactly at the content top and the footer starts at the bottom edge, so
        // at spinner 0 both lie outside the content area.
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        // Re-applies the current offset so a relayout during a pull or refresh keeps the views
        // where they were.
        moveSpinner(spinner);
    }

    private void watchList(RecyclerView list) {
        if (list == watchedList) {
            return;
        }
        if (watchedList != null) {
            watchedList.removeOnScrollListener(endListener);
        }
        watchedList = list;
        if (list != null) {
            list.addOnScrollListener(endListener);
        }
    }

    private void moveSpinner(int value) {
        spinner = value;
        View content = getContentView();
        if (content != null) {
            // The same translation on all three keeps the header attached to the content top and
            // the footer to its bottom; spinner 120 reveals 120 px of header.
            content.setTranslationY(value);
        }
        header.setTranslationY(value);
        footer.setTranslationY(value);
    }

    private void animateSpinner(int to, final Runnable end) {
        if (animator != null) {
            // A new target replaces any running animation, which then reports cancel and skips its
            // end action.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator calls onAnimationEnd after a cancel too; this flag keeps the end
                // action, such as returning to None, from running for a superseded animation.
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        state = newState;
        header.onStateChanged(newState);
        footer.onStateChanged(newState);
    }

    public RefreshState getState() {
        return state;
    }

    private boolean canLoadMore() {
        // A pull up can start with only enableLoadMore set, but a load starts only when this also
        // holds, so without a listener or after no more data the footer just springs back.
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disabled, or busy refreshing, loading or finishing, the layout leaves every touch to its
        // children.
        if (!isEnabled() || state != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Down past the slop with the content at its top starts a header pull; up past the
                // slop at its bottom starts a footer pull. Returning true then takes the rest of
                // the gesture from the child.
                if (dy > touchSlop && enableRefresh && !canContentScroll(-1)) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && enableLoadMore && !canContentScroll(1)) {
                    dragDirection = -1;
                }
                break;
            default:
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims a down no child took while idle, so the following moves arrive here even
                // over empty space.
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    // Runs the same slop and scroll checks as interception, against the downY
                    // stored by the down event.
                    onInterceptTouchEvent(event);
                    return dragDirection != 0;
                }
                // Distance from the down point at DRAG_RATE; e.g. a header 120 px high needs 240
                // px of finger travel to reach ReleaseToRefresh.
                int offset = (int) ((event.getY() - downY) * DRAG_RATE);
                if (dragDirection > 0) {
                    // Clamped at zero so pulling back past the start does not move the content the
                    // other way.
                    moveSpinner(Math.max(0, offset));
                    setState(spinner >= header.getMeasuredHeight()
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveSpinner(Math.min(0, offset));
                    setState(-spinner >= footer.getMeasuredHeight()
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    dragDirection = 0;
                    onRelease();
                    return true;
                }
                return false;
            default:
                return dragDirection != 0;
        }
    }

    private void onRelease() {
        // Only a pull that reached its threshold starts work; anything short of it sets None and
        // animates back to 0.
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad && canLoadMore()) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0, null);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        // Holds the header fully open during the refresh; with no listener the refresh is finished
        // at once, since no page would end it.
        animateSpinner(header.getMeasuredHeight(), null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        // Accepts None, for the end-of-list trigger, and ReleaseToLoad, for a pull; during a
        // refresh or a running load the request is dropped.
        if ((state != RefreshState.None && state != RefreshState.ReleaseToLoad) || !canLoadMore()) {
            return;
        }
        setState(RefreshState.Loading);
        animateSpinner(-footer.getMeasuredHeight(), null);
        loadMoreListener.onLoadMore(this);
    }

    /**
     * Shows the header and refreshes as if the user had pulled; false when refreshing is off or
     * the layout is busy.
     */
    public boolean autoRefresh() {
        return autoRefresh(0, ANIMATION_DURATION, 1f, false);
    }

    /**
     * Like autoRefresh(), after delayed ms; with animationOnly the listener is not told.
     */
    public boolean autoRefresh(int delayed, final int duration, final float dragRate, final boolean animationOnly) {
        // Checked now to report false, and again when the delayed task runs, since a pull may have
        // started in the meantime.
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.None) {
                    return;
                }
                if (animationOnly) {
                    // The header opens to dragRate times its height, e.g. 0.5 opens it halfway,
                    // and stays in Refreshing until finishRefresh closes it.
                    setState(RefreshState.Refreshing);
                    animateSpinner((int) (header.getMeasuredHeight() * dragRate), null);
                } else {
                    startRefresh();
                }
            }
        }, delayed);
        return true;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * Ends a refresh: the header shows the result, then closes. A refresh also ends any earlier
     * "no more data".
     */
    public void finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return;
        }
        setNoMoreData(false);
        setState(RefreshState.RefreshFinish);
        // The header decides how long its result stays on screen; state returns to None only when
        // the closing animation ends.
        int delay = header.onFinish(success);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        setState(RefreshState.None);
                    }
                });
            }
        }, delay);
    }

    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(0, true, true);
    }

    /**
     * Ends a load after delayed ms: the footer shows the result, then closes; with noMoreData
     * loading stops until a refresh or setNoMoreData(false).
     */
    public void finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A finish that arrives outside a load still records no more data, so the flag
                // takes effect even after the load has ended.
                if (state != RefreshState.Loading) {
                    if (noMoreData) {
                        setNoMoreData(true);
                    }
                    return;
                }
                setState(RefreshState.LoadFinish);
                int delay = footer.onFinish(success);
                if (noMoreData) {
                    setNoMoreData(true);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateSpinner(0, new Runnable() {
                            @Override
                            public void run() {
                                setState(RefreshState.None);
                            }
                        });
                    }
                }, delay);
            }
        }, delayed);
    }

    public void setNoMoreData(boolean noMoreData) {
        if (header == null || footer == null) {
            ensureHeaderAndFooter();
        }
        this.noMoreData = noMoreData;
        footer.setNoMoreData(noMoreData);
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        // From now on setOnLoadMoreListener no longer switches loading more on by itself.
        manualLoadMore = true;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Also turns loading more on when a listener is given, unless the page set it itself.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // Only turns loading on, never off: with no earlier setEnableLoadMore call, passing a
        // listener enables it, and a later null listener leaves it on while canLoadMore still
        // blocks loads.
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
    }

    public void setOnRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    /**
     * Background colour of the header and the footer.
     */
    public void setPrimaryColor(int color) {
        if (header == null || footer == null) {
            ensureHeaderAndFooter();
        }
        header.setPrimaryColor(color);
        footer.setPrimaryColor(color);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // end() jumps the animation to its target and runs its end action, so a closing
            // indicator ends in state None rather than halfway.
            animator.end();
        }
    }
}
