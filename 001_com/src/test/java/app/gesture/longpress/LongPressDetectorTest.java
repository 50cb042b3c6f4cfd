/*
 * Checks when LongPressDetector reports a press to its listener. Only a down and an up that stay
 * within the touch slop, and end no later than the long-press timeout, are counted. So it fires
 * for a release in time, not for holding.
 */
package app.gesture.longpress;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LongPressDetectorTest {
    private int heard;

    /**
     * Sends a down at (50, 50) and an up moveBy pixels to the right, holdMillis later; both events
     * share the down time 1000.
     */
    private void press(LongPressDetector detector, float moveBy, long holdMillis) {
        detector.onTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 50, 50, 0));
        detector.onTouchEvent(MotionEvent.obtain(1000, 1000 + holdMillis, MotionEvent.ACTION_UP, 50 + moveBy, 50, 0));
    }

    @Test
    public void aStillPressReleasedInTimeIsHeardButAMovedOrOverlongOneIsNot() {
        LongPressDetector detector = LongPressDetector.create(RuntimeEnvironment.getApplication());
        detector.setListener(new LongPressDetector.LongPressListener() {
            @Override
            public boolean onLongPress() {
                heard++;
                return true;
            }
        });
        int slop = ViewConfiguration.get(RuntimeEnvironment.getApplication()).getScaledTouchSlop();
        int timeout = ViewConfiguration.getLongPressTimeout();
        // Held exactly the timeout: the boundary still counts, so heard becomes 1.
        press(detector, 0, timeout);
        assertEquals(1, heard);
        // One pixel beyond the slop spoils the press, even though it is quick.
        press(detector, slop + 1, 100);
        // One millisecond past the timeout is too long; heard stays at 1 after both presses.
        press(detector, 0, timeout + 1);
        assertEquals(1, heard);
    }
}
