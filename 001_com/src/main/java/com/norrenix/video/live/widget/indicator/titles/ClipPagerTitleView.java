/*
 * A text title that is recoloured step by step as the pager moves towards it or away from it. It
 * measures itself as the text plus padding and draws the text twice: first fully in textColor,
 * then in clipColor, clipped to a strip clipPercent of the width wide. onEnter and onLeave set
 * that share and the side the strip grows from; the selection callbacks change nothing.
 */
package com.norrenix.video.live.widget.indicator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.norrenix.video.live.widget.indicator.IPagerTitleView;

/**
 * Title drawn once in the normal colour and, over the part the pager has moved onto, in the clip
 * colour.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = 0xFF666666;
    private int clipColor = 0xFF2F7CF6;
    /** Share of the width drawn in the clip colour, from the left or from the right. */
    private float clipPercent;
    /**
     * Side the coloured strip grows from: true means from the left edge.
     */
    private boolean leftToRight;

    public ClipPagerTitleView(Context context) {
        super(context);
        // Default size is 15sp, converted to px with the font scale.
        paint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Text size in px.
     */
    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is the text width and the font's line height plus padding; resolveSize
        // lets the parent's spec override it, as happens with the equal-width weighted titles.
        int width = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) (metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = (getWidth() - paint.measureText(text)) / 2f;
        // Baseline that centres the font box vertically. top is negative, so height 60, top -20
        // and bottom 5 give y = (60 - 5 + 20) / 2 = 37.5.
        float y = (getHeight() - metrics.bottom - metrics.top) / 2f;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        // save and restore confine the clip to this one draw call.
        canvas.save();
        float clipWidth = getWidth() * clipPercent;
        if (leftToRight) {
            // Growing from the left: clipPercent 0.4 on a 100px title colours x 0 to 40.
            canvas.clipRect(0, 0, clipWidth, getHeight());
        } else {
            // Growing from the right: the same 0.4 colours x 60 to 100.
            canvas.clipRect(getWidth() - clipWidth, 0, getWidth(), getHeight());
        }
        paint.setColor(clipColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // A title being left is coloured from the side opposite its enter direction, and its
        // coloured share shrinks from 1 to 0 as leavePercent grows. Together with the entering
        // title, the colour seems to slide over to the next title.
        this.leftToRight = !leftToRight;
        clipPercent = 1f - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        this.leftToRight = leftToRight;
        clipPercent = enterPercent;
        invalidate();
    }
}
