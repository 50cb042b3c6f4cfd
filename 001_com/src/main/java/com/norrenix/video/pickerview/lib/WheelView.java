/*
 * Draws a vertical picker of strings: the current item is centred between two divider lines in the
 * centre paint, neighbours above and below in the outer paint. Dragging feeds vertical motion into
 * offset and steps currentItem each time half a row passes the centre; releasing animates offset
 * back to zero and reports the index to the listener. With cyclic on, indexes wrap around the
 * list; otherwise the wheel stops at the first and last item. All sizes derive from one row height
 * computed from text size and line spacing.
 */
package com.norrenix.video.pickerview.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected item sits between two divider lines in the centre, a few
 * items show above and below it, and dragging turns the wheel to the nearest item.
 */
public class WheelView extends View {
    /** Divider lines across the whole width, or only under the text. */
    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Rows that fit the measured height; onDraw draws one more on each side so rows sliding in at
     * the edges are never blank.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic;
    private int currentItem;
    /** Scroll offset from the current item, in px; positive moves towards later items. */
    private float offset;
    private float downY;
    private ValueAnimator settleAnimator;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        setTextSize(18);
        centerPaint.setColor(0xFF2A2A2A);
        outerPaint.setColor(0xFFA8A8A8);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(1);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        // Keeps the old selection when it still exists; an empty list gives min(..., -1) = -1 and
        // then max(0, -1) = 0.
        currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        currentItem = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        // Converts sp to px with the scaled density, e.g. 18 sp at scaledDensity 3 gives 54 px;
        // row height changes with it, hence requestLayout.
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        requestLayout();
    }

    public void setCenterTextColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerWidth(int width) {
        dividerPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // Font height from top to bottom times the spacing multiplier; e.g. a 50 px font at 1.6
        // gives 80 px rows, and every position and threshold is a multiple of this.
        return (metrics.bottom - metrics.top) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private String itemAt(int index) {
        if (items.isEmpty()) {
            return null;
        }
        if (cyclic) {
            // Double modulo makes negative indexes wrap: with 5 items, -1 gives ((-1 % 5) + 5) % 5
            // = 4.
            return items.get(((index % items.size()) + items.size()) % items.size());
        }
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float dividerTop = centerY - itemHeight / 2f;
        float dividerBottom = centerY + itemHeight / 2f;
        String current = itemAt(currentItem);
        float left = 0;
        float right = getWidth();
        // WRAP narrows the dividers to the current text's width plus a quarter row of margin on
        // each side.
        if (dividerType == DividerType.WRAP && current != null) {
            float textWidth = centerPaint.measureText(current);
            left = (getWidth() - textWidth) / 2f - itemHeight / 4f;
            right = (getWidth() + textWidth) / 2f + itemHeight / 4f;
        }
        canvas.drawLine(left, dividerTop, right, dividerTop, dividerPaint);
        canvas.drawLine(left, dividerBottom, right, dividerBottom, dividerPaint);
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // drawText places text by its baseline, so this shift centres the glyph box vertically on
        // y.
        float baselineShift = -(metrics.top + metrics.bottom) / 2f;
        // VISIBLE_ITEMS / 2 + 1 = 4, so rows -4..4 are drawn: nine rows for seven visible slots.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = itemAt(currentItem + i);
            if (text == null) {
                continue;
            }
            // Row i sits i rows from the centre, shifted up by offset, so a positive offset moves
            // later items up towards the middle.
            float y = centerY + i * itemHeight - offset;
            // Only the row within half a row of the centre uses the centre paint, so the highlight
            // switches as a row crosses the midpoint during a drag.
            boolean inCenter = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = inCenter ? centerPaint : outerPaint;
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2f, y + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching during the settle animation stops it where it is; the next move
                // continues from that offset.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                downY = event.getY();
                // Keeps scrolling parents from taking over the gesture once the wheel has the down
                // event.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive delta and turns towards later items; downY
                // is reset so each move applies only its own step.
                scrollBy(downY - event.getY());
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the wheel by dy px, stepping the current item as whole items pass the centre.
     */
    private void scrollBy(float dy) {
        float itemHeight = itemHeight();
        offset += dy;
        // Example: row 40 px, offset 0, dy 70: offset 70 > 20 becomes 30 with item+1, then 30 > 20
        // becomes -10 with item+2, so offset ends within half a row of the current item.
        while (offset > itemHeight / 2f && (cyclic || currentItem < items.size() - 1)) {
            offset -= itemHeight;
            currentItem++;
        }
        while (offset < -itemHeight / 2f && (cyclic || currentItem > 0)) {
            offset += itemHeight;
            currentItem--;
        }
        if (!cyclic) {
            offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
        }
        invalidate();
    }

    private void settle() {
        // Animates only the offset back to zero; currentItem was already decided during the drag.
        settleAnimator = ValueAnimator.ofFloat(offset, 0f);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.start();
        if (cyclic) {
            // Same wrap as itemAt, so the reported index lies in 0..size-1 even after turning past
            // either end.
            currentItem = ((currentItem % items.size()) + items.size()) % items.size();
        }
        if (listener != null) {
            // The listener is told when settling starts, not when the animation ends, and on every
            // release, even when the item did not change.
            listener.onItemSelected(currentItem);
        }
    }
}
