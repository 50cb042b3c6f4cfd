/*
 * A horizontal four-stop slider that lets the user pick a text size level from 0 to 3. The
 * constructor converts dp sizes and prepares the paints, while onSizeChanged places the ticks,
 * baseline and knob from the view width and from the level read through PreferenceHelper. onDraw
 * uses those points, so it depends on a size change having come first. Touch handling lets the
 * knob be dragged along the baseline; on release it snaps to the nearest tick zone with an
 * animation and reports that level to the listener, and the view itself writes no preference.
 */
package com.norrenix.video.live.widget;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import app.core.PreferenceHelper;

import app.skin2.SkinColors;

public class TextSizeSelector extends View {

    /**
     * Level 0 is the leftmost tick and 3 the rightmost; the callback fires from onTouchEvent on
     * ACTION_UP.
     */
    public interface OnTextSizeLevelClickListener {
        // 四级 0 1 2 3
        void onTextSizeLevelClick(int level);
    }

    /**
     * Converted from dp once in the constructor and fixed afterwards.
     */
    private int horizontalMargin;
    private int rightPadding;
    private int topOffset;
    private int strokeWidth;
    private int tickLength;
    private int textOffset;
    private int knobRadius;

    
    private Paint tickPaint;
    private Paint smallTextPaint;
    private Paint normalTextPaint;
    private Paint largeTextPaint;
    private Paint extraLargeTextPaint;
    private Paint knobPaint;

    /**
     * Rebuilt on every onSizeChanged and null before the first one, which onDraw and onTouchEvent
     * rely on.
     */
    private Point tick0Top;
    private Point tick0Bottom;
    private Point tick1Top;
    private Point tick1Bottom;
    private Point tick2Top;
    private Point tick2Bottom;
    private Point tick3Top;
    private Point tick3Bottom;
    private Point baselineStart;
    private Point baselineEnd;
    private Point knobPoint;
    
    /**
     * Distance in pixels from the first tick to the last; each of the three gaps between ticks is
     * a third of it.
     */
    private int trackWidth;
    private OnTextSizeLevelClickListener listener;
    /**
     * Created afresh on each release that lands in a tick zone.
     */
    private ValueAnimator valueAnimator;

    /**
     * The float result is truncated: 7 dp at density 2.75 gives 19.25, stored as 19 px.
     */
    private static int dipToPx(Context context, float dipValue){ 
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    } 

    // Default size in pixels for width and height
    // when not measured exactly
    private int measureSize(int measureSpec) {
        // The fallback of 260 px is used for both width and height. With AT_MOST 200 the result is
        // 200, with AT_MOST 500 it is 260, and with UNSPECIFIED it is 260.
        final int originalSize = 260;
        int result = originalSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(originalSize, specSize);
        } else {
            result = originalSize;
        }
        return result;
    }

    private static Application getApplication() {
        Application application = null;
        try {
            // Reflection on ActivityThread.currentApplication gives the Application without a
            // Context argument; any exception leaves the result null.
            application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
        } catch (Exception ignored) {
        }

        return application;
    }

    private static int getScreenDensity() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The density is rounded to a whole number, so 2.75 becomes 3 and the 16 size in the
        // constructor becomes 48 px.
        return Math.round(dm.density);
    }

    /**
     * The stroke width is read from the field, so strokeWidth must already be set when this runs.
     */
    public void configurePaint(Paint paint, int textSize, int colorPrimary) {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setColor(colorPrimary);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
    }


    public TextSizeSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSizeSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalMargin = dipToPx(context, 24f);
        rightPadding = dipToPx(context, 18f);
        topOffset = dipToPx(context, 60f);
        // Set before the configurePaint calls below, which copy it into every paint.
        strokeWidth = dipToPx(context, 1f);
        tickLength = dipToPx(context, 7f);
        textOffset = dipToPx(context, 12f);
        knobRadius = dipToPx(context, 12f);
        tickPaint = new Paint();
        smallTextPaint = new Paint();
        normalTextPaint = new Paint();
        largeTextPaint = new Paint();
        extraLargeTextPaint = new Paint();
        knobPaint = new Paint();

        // Text sizes are the rounded density times a fixed number, not sp, so they ignore the
        // user's font scale.
        configurePaint(tickPaint, 16*getScreenDensity(), SkinColors.getColor(R.color.colorRegularText));
        int primaryColor = SkinColors.getColor(R.color.colorLightGray);
        configurePaint(smallTextPaint, 16*getScreenDensity(), primaryColor);
        configurePaint(normalTextPaint, 18*getScreenDensity(), primaryColor);
        configurePaint(largeTextPaint, 20*getScreenDensity(), primaryColor);
        configurePaint(extraLargeTextPaint, 22*getScreenDensity(), primaryColor);
        configurePaint(knobPaint, 22*getScreenDensity(), Color.parseColor("#FFFFFF"));
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Each tick is a vertical line and the baseline joins the first tick to the last, all
        // drawn with tickPaint.
        canvas.drawLine(tick0Top.x, tick0Top.y, tick0Bottom.x, tick0Bottom.y, tickPaint);
        canvas.drawLine(tick1Top.x, tick1Top.y, tick1Bottom.x, tick1Bottom.y, tickPaint);
        canvas.drawLine(tick2Top.x, tick2Top.y, tick2Bottom.x, tick2Bottom.y, tickPaint);
        canvas.drawLine(tick3Top.x, tick3Top.y, tick3Bottom.x, tick3Bottom.y, tickPaint);
        canvas.drawLine(baselineStart.x, baselineStart.y, baselineEnd.x, baselineEnd.y, tickPaint);
        
        // Labels sit textOffset above each tick's top end and are moved left by fixed pixel
        // amounts that do not scale with density.
        canvas.drawText("小", tick0Top.x -20, tick0Top.y - textOffset, smallTextPaint);
        canvas.drawText("标准", tick1Top.x - 52, tick1Top.y - textOffset, normalTextPaint);
        canvas.drawText("大", tick2Top.x - 29, tick2Top.y - textOffset, largeTextPaint);
        canvas.drawText("超大", tick3Top.x - 65, tick3Top.y - textOffset, extraLargeTextPaint);


        // Drawn last so the knob covers the baseline and tick beneath it.
        canvas.drawCircle(knobPoint.x, knobPoint.y, knobRadius, knobPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureSize(widthMeasureSpec);
        int measuredHeight = measureSize(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With w = 1080, margins of 72 px and rightPadding of 54 px, trackWidth is 1080 - 144 - 54
        // = 882. That puts the ticks at x = 72, 366, 660 and 954.
        trackWidth = w - horizontalMargin * 2 - rightPadding;

        tick0Top = new Point(horizontalMargin, topOffset);
        // Each tick is 2 * tickLength tall, and the baseline at topOffset + tickLength crosses
        // each one at its middle.
        tick0Bottom = new Point(horizontalMargin, topOffset + tickLength + tickLength);
        tick1Top = new Point(horizontalMargin + trackWidth / 3, topOffset);
        tick1Bottom = new Point(horizontalMargin + trackWidth / 3, topOffset + tickLength + tickLength);
        tick2Top = new Point(horizontalMargin + trackWidth * 2 / 3, topOffset);
        tick2Bottom = new Point(horizontalMargin + trackWidth * 2 /3, topOffset + tickLength + tickLength);
        tick3Top = new Point(trackWidth + horizontalMargin, topOffset);
        tick3Bottom = new Point(trackWidth + horizontalMargin, topOffset + tickLength + tickLength);
        baselineStart = new Point(horizontalMargin, topOffset + tickLength);
        baselineEnd = new Point(trackWidth + horizontalMargin, topOffset + tickLength);
        knobPoint = new Point();
        // The stored level picks the tick the knob starts on; subtracting tickLength from the tick
        // bottom puts the knob centre on the baseline. A value other than 0 to 3 leaves knobPoint
        // at (0, 0).
        int color = PreferenceHelper.getFontSize(BBT_Video_ApplicationWrapper.getApplicationContext());
        if (color == 0) {
            knobPoint.x = tick0Bottom.x;
            knobPoint.y = tick0Bottom.y - tickLength;
        } else if (color == 1) {
            knobPoint.x = tick1Bottom.x;
            knobPoint.y = tick1Bottom.y - tickLength;
        } else if (color == 2) {
            knobPoint.x = tick2Bottom.x;
            knobPoint.y = tick2Bottom.y - tickLength;
        } else if (color == 3) {
            knobPoint.x = tick3Bottom.x;
            knobPoint.y = tick3Bottom.y - tickLength;
        }
        
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view receiving the MOVE and UP events of the
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x1 = event.getX();
                float y1 = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                float y = event.getX();
                // Positions outside the horizontal range are ignored, so the knob stops at the
                // ends.
                if (x < horizontalMargin || x > trackWidth + rightPadding) {
                    break;
                }
                // The knob moves only while the finger stays within knobRadius of its current
                // centre, so a drag has to start on the knob.
                if (x < knobPoint.x - knobRadius || x > knobPoint.x + knobRadius) {
                    break;
                }

                // Only x changes; the knob stays on the baseline.
                knobPoint.x = x;

                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                int xup = (int) event.getX();
                float yup = event.getX();
                // Each tick owns a zone of trackWidth / 6 on either side. With trackWidth 882 that
                // is 147, so level 0 is below 219, level 1 is 219 to 513, level 2 is 513 to 807,
                // and level 3 is 807 to 1101, all exclusive. A release exactly on a boundary
                // reports no level.
                if (!(xup > 0 && xup < tick0Bottom.x + trackWidth / 6)) {
                    if (xup > tick1Bottom.x - trackWidth / 6 && xup < tick1Bottom.x + trackWidth / 6) {
                        // The animation runs from the knob's current x, which may be mid-drag, to
                        // the chosen tick.
                        valueAnimator = ValueAnimator.ofInt(knobPoint.x, tick1Bottom.x);
                        if (listener != null) {
                            listener.onTextSizeLevelClick(1);
                        }
                    } else if (xup > tick2Bottom.x - trackWidth / 6 && xup < tick2Bottom.x + trackWidth / 6) {
                        if (listener != null) {
                            listener.onTextSizeLevelClick(2);
                        }
                        valueAnimator = ValueAnimator.ofInt(knobPoint.x, tick2Bottom.x);
                    } else if (xup > tick3Bottom.x - trackWidth / 6 && xup < tick3Bottom.x + trackWidth / 6) {
                        if (listener != null) {
                            listener.onTextSizeLevelClick(3);
                        }
                        valueAnimator = ValueAnimator.ofInt(knobPoint.x, tick3Bottom.x);
                    }
                } else {
                    if (listener != null) {
                        listener.onTextSizeLevelClick(0);
                    }
                    valueAnimator = ValueAnimator.ofInt(knobPoint.x, tick0Bottom.x);
                }
                
                if (valueAnimator != null) {
                    // Each animation frame moves the knob and schedules a redraw.
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int x2 = (int) animation.getAnimatedValue();
                            knobPoint.x = x2;
                            postInvalidate();
                        }
                    });
                    // The snap takes 250 ms.
                    valueAnimator.setDuration(250).start();
                }
                

                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops the callbacks.
     */
    public void setOnTextSizeLevelClickListener(OnTextSizeLevelClickListener listener) {
        this.listener = listener;
    }

}
