/*
 * Lets the user drag the first child down with a finger; on release it either slides the child out
 * or springs it back, depending on how far it moved. onInterceptTouchEvent takes the gesture from
 * the child only after the finger has moved down past the touch slop and the child can't scroll up
 * any further. onTouchEvent then moves the child with translationY. Every change of offset,
 * including those during the settle animation, reaches the listener as onDrag with the fraction
 * still open. onClose comes only after the slide-out, and only the first child is ever moved.
 */
package com.norrenix.video.apputils.widget.bottompopupwiew;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container of a bottom popup's content that the user can drag down to close. The listener
 * hears how open it is (1 = fully open) and when it has closed.
 */
public class PopupDrawerLayout extends FrameLayout {
    public interface OnCloseListener {
        void onOpen();

        void onDrag(float fraction);

        void onClose();
    }

    /**
     * A share of the content's height: released at or below 30% of it, the content springs back;
     * beyond that, it closes.
     */
    private static final float CLOSE_THRESHOLD = 0.3f;

    private OnCloseListener onCloseListener;
    private boolean dragEnabled = true;
    /**
     * Minimum travel in px before a downward move counts as a drag, so taps and small jitters
     * still reach the child.
     */
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public PopupDrawerLayout(Context context) {
        this(context, null);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContent();
        if (content != null) {
            // Clears a translation left over from a previous slide-out when the layout is attached
            // again, and reports it fully open.
            content.setTranslationY(0);
        }
        if (onCloseListener != null) {
            onCloseListener.onOpen();
            onCloseListener.onDrag(1f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnabled || getContent() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Kept for onTouchEvent, which gets only the later events once the gesture is
                // taken, and measures from this same point.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward moves never drag. canScrollVertically(-1) is true while the child can
                // still scroll up, and the gesture stays with the child then. Once this returns
                // true the child gets a cancel and the rest of the gesture comes to onTouchEvent.
                dragging = ev.getY() - downY > touchSlop && !getContent().canScrollVertically(-1);
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContent();
        if (!dragEnabled || content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Claiming the down event lets this view get the rest of a gesture that no child
                // took.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0 so the content can't be pulled above its resting place.
                float offset = Math.max(0f, event.getY() - downY);
                content.setTranslationY(offset);
                notifyDrag(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: content 500 px tall closes when released at 160 px (over 150) and
                // springs back at 140.
                if (content.getTranslationY() > content.getHeight() * CLOSE_THRESHOLD) {
                    close();
                } else {
                    settle(0, false);
                }
                return true;
            default:
                return true;
        }
    }

    private void notifyDrag(float offset) {
        View content = getContent();
        if (onCloseListener != null && content != null && content.getHeight() > 0) {
            // The fraction still open: an offset of 125 on a height of 500 gives 0.75, and it
            // stays at 0 once the content is fully off. It is skipped while the height is 0,
            // before layout, so there is no division by zero.
            onCloseListener.onDrag(1f - Math.min(1f, offset / content.getHeight()));
        }
    }

    /**
     * Slides the content down and out, then tells the listener onClose.
     */
    private void close() {
        View content = getContent();
        if (content == null) {
            return;
        }
        settle(content.getHeight(), true);
    }

    private void settle(float to, final boolean closing) {
        final View content = getContent();
        // Both closing and springing back take 200 ms.
        content.animate().translationY(to).setDuration(200)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Reports the offset on every frame so the dimming follows the settle
                        // animation as well as the finger.
                        notifyDrag(content.getTranslationY());
                    }
                })
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's animator is shared and reused, so both listeners are cleared
                        // before any later animation runs.
                        content.animate().setListener(null).setUpdateListener(null);
                        if (closing && onCloseListener != null) {
                            onCloseListener.onClose();
                        }
                    }
                }).start();
    }
}
