/*
 * Draws a single filled rounded rectangle along the bottom edge and slides it between title views
 * as the pager scrolls. The navigator supplies the laid-out titles through onPositionDataProvide.
 * Each onPageScrolled works out the line's edges for the current and next titles according to the
 * mode, interpolates them by the offset, picks the page's colour and redraws. Selection and state
 * events are ignored, since the scroll position alone places the line.
 */
package com.norrenix.video.live.widget.indicator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.norrenix.video.live.widget.indicator.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line at the bottom of the strip under the selected title, sliding with the pager.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** As wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** As wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final List<View> titleViews = new ArrayList<>();
    /**
     * MATCH_EDGE unless setMode changes it; any value other than the two special modes also uses
     * the title's own edges.
     */
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int[] colors;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Defaults are converted from dp to px, 3dp high and 10dp wide: 9px and 30px at density 3.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * One colour per page, repeating; a single colour serves every page.
     */
    public void setColors(int... colors) {
        this.colors = colors;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews.clear();
        // addAll copies the entries, so clearing the navigator's list on a rebuild does not empty
        // this one.
        this.titleViews.addAll(titleViews);
    }

    private float left(View title) {
        if (mode == MODE_EXACTLY) {
            // EXACTLY centres a line lineWidth wide: title left 100, width 80 and lineWidth 30
            // give edges 125 and 155.
            return title.getLeft() + (title.getWidth() - lineWidth) / 2f;
        }
        // WRAP_CONTENT uses the measured text width, centred in the title, and only for TextView
        // titles; other views fall back to the full title edges.
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView textView = (TextView) title;
            float textWidth = textView.getPaint().measureText(textView.getText().toString());
            return title.getLeft() + (title.getWidth() - textWidth) / 2f;
        }
        return title.getLeft();
    }

    private float right(View title) {
        if (mode == MODE_EXACTLY) {
            return title.getLeft() + (title.getWidth() + lineWidth) / 2f;
        }
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView textView = (TextView) title;
            float textWidth = textView.getPaint().measureText(textView.getText().toString());
            return title.getLeft() + (title.getWidth() + textWidth) / 2f;
        }
        return title.getRight();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleViews.isEmpty()) {
            return;
        }
        // Indices are clamped, so at the last page the current and next titles are the same and
        // the line stays put.
        View current = titleViews.get(Math.max(0, Math.min(position, titleViews.size() - 1)));
        View next = titleViews.get(Math.max(0, Math.min(position + 1, titleViews.size() - 1)));
        float startLeft = left(current);
        float startRight = right(current);
        // Linear interpolation: left 0 moving to a next left of 100 at offset 0.25 gives 25. Each
        // edge moves on its own, so the width changes between titles of different sizes.
        lineRect.left = startLeft + (left(next) - startLeft) * positionOffset;
        lineRect.right = startRight + (right(next) - startRight) * positionOffset;
        // The vertical edges come from this view's own height, which the navigator stretches to
        // match the strip.
        lineRect.bottom = getHeight();
        lineRect.top = getHeight() - lineHeight;
        if (colors != null && colors.length > 0) {
            // Colours cycle by page: with three colours, position 4 uses colors[1]. With no
            // colours the paint keeps its current colour.
            paint.setColor(colors[Math.max(0, position) % colors.length]);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until the first scroll event lineRect is empty, so nothing visible is drawn.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
