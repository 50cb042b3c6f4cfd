/*
 * Checks that FixedDurationScroller ignores the duration given to startScroll, using 800 until
 * setDuration changes it.
 */
package ui.scroll;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FixedDurationScrollerTest {

    @Test
    public void everyScrollTakesTheSetDurationWhateverTheCallerAsks() {
        FixedDurationScroller scroller = new FixedDurationScroller(RuntimeEnvironment.getApplication());
        // Asks for 50 over 300 pixels; the scroller uses 800 instead, and the final X is 0 + 300.
        scroller.startScroll(0, 0, 300, 0, 50);
        assertEquals(800, scroller.getDuration());
        scroller.setDuration(400);
        scroller.startScroll(0, 0, 300, 0);
        assertEquals(400, scroller.getDuration());
        assertEquals(300, scroller.getFinalX());
    }
}
