/*
 * Gives every scroll the same length: both startScroll overloads pass the stored field to the
 * framework, so setDuration affects only scrolls started after it.
 */
package ui.scroll;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that ignores the requested duration and always uses the configured one.
 */
public class FixedDurationScroller extends Scroller {
    /**
     * Milliseconds, as the framework Scroller expects.
     */
    private int duration = 800;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
