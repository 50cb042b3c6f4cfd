/*
 * Touch handling for a TextView that holds clickable spans. onTouchEvent maps the touch point to a
 * character offset. If a ClickableSpan covers that offset, it consumes the DOWN and fires the span
 * on the UP. It keeps no per-view state, so one shared instance serves every text view.
 */
package movement;

import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Passes taps on ClickableSpans to the span, and lets every other touch go to the TextView's
 * own click handling (unlike LinkMovementMethod, which takes them all).
 */
public class ClickableMovementMethod extends BaseMovementMethod {
    private static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Moves and cancels are never consumed, so the view's own handling sees them.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return false;
        }
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        // For example, a touch at x=50 with left padding 10 and scrollX 0 lands at layout x 40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (widget.getLayout() == null) {
            return false;
        }
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Returning false when no span is hit lets the TextView treat the tap as its own click.
        if (spans.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // Only the first span at the offset fires. The DOWN is consumed as well, so the UP
            // that follows is routed here.
            spans[0].onClick(widget);
        }
        return true;
    }
}
