/*
 * Tracks one touch sequence from MotionEvents. ACTION_DOWN records the time and position. MOVE and
 * UP cancel the pending callback once the pointer strays past the touch slop. UP fires the
 * listener only if the press lasted no longer than the system long-press timeout. Callers pass
 * every event to onTouchEvent. reset also drops the listener, so it must be set again afterwards.
 */
package app.gesture.longpress;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 触摸检测：按下后未移动且在长按超时之前抬起时回调
 */
public class LongPressDetector {

    LongPressListener listener;

    final float touchSlop;
    boolean pressed;//按下
    boolean longPressPending;//是否仍可触发回调
    long downTime;
    float downX;
    float downY;

    public LongPressDetector(Context mContext) {
        touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        reset();
    }

    public static LongPressDetector create(Context mContext) {
        return new LongPressDetector(mContext);
    }

    public void reset() {
        listener = null;
        clearPressState();
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is not masked, so multi-pointer actions such as ACTION_POINTER_DOWN fall to
        // default and change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                longPressPending = true;
                downTime = event.getEventTime();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                // Rechecked on UP because the final position may not have arrived in a MOVE event.
                // For example, with slop 16, down at (100,100) and up at (110,118): dy is 18 > 16,
                // so there is no callback.
                if (Math.abs(event.getX() - downX) > touchSlop ||
                        Math.abs(event.getY() - downY) > touchSlop) {
                    // 当监听到移动时，不触发回调
                    longPressPending = false;
                }
                // Example: with a 400 ms timeout, down at 1000 and up at 1300 gives 300 ≤ 400, so
                // the listener runs; up at 1500 gives 500 and it does not.
                if (longPressPending && (event.getEventTime() - downTime) <= ViewConfiguration.getLongPressTimeout()) {
                    if (listener != null) {
                        listener.onLongPress();
                    }
                }
                longPressPending = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                longPressPending = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop ||
                        Math.abs(event.getY() - downY) > touchSlop) {
                    // 当监听到移动时，不触发回调
                    longPressPending = false;
                }
                break;

            default:
                break;
        }

        return true;
    }

    public void clearPressState() {
        pressed = false;
        longPressPending = false;
    }

    public void setListener(LongPressListener listener) {
        this.listener = listener;
    }

    public interface LongPressListener {

        boolean onLongPress();

    }
}
