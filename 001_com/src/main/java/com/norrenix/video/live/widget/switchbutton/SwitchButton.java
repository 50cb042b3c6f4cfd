package com.norrenix.video.live.widget.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round button that slides to the right when checked.
 * A tap toggles it; the listener hears every change of state.
 */
public class SwitchButton extends View {
    public interface SwitchListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int buttonColor = 0xFFFFFFFF;
    private int buttonStrokeColor = 0xFFDDDDDD;
    private int uncheckColor = 0xFFDDDDDD;
    private int uncheckedBgColor = 0xFFFFFFFF;
    private int checkedColor = 0xFF51D367;
    private boolean checked;
    /** Button position, 0 = off (left) to 1 = on (right). */
    private float position;
    private ValueAnimator animator;
    private SwitchListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dp(48), widthMeasureSpec), resolveSize(dp(28), heightMeasureSpec));
    }

    public void setOnCheckedChangeListener(SwitchListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state without animation; the listener hears a change.
     */
    public void setChecked(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }
        position = checked ? 1f : 0f;
        invalidate();
        if (this.checked != checked) {
            this.checked = checked;
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    private void toggle() {
        checked = !checked;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(position, checked ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setButtonColor(int color) {
        buttonColor = color;
    }

    public void setButtonStrokeColor(int color) {
        buttonStrokeColor = color;
    }

    /**
     * Border of the track while unchecked.
     */
    public void setUncheckColor(int color) {
        uncheckColor = color;
    }

    public void setUncheckedBgColor(int color) {
        uncheckedBgColor = color;
    }

    public void setCheckedColor(int color) {
        checkedColor = color;
    }

    /**
     * Redraws with the colours set since.
     */
    public void refreshColors() {
        invalidate();
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(1f, dp(1));
        float height = getHeight();
        float radius = height / 2f;
        rect.set(stroke / 2f, stroke / 2f, getWidth() - stroke / 2f, height - stroke / 2f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(uncheckedBgColor, checkedColor, position));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(blend(uncheckColor, checkedColor, position));
        canvas.drawRoundRect(rect, radius, radius, paint);
        float buttonRadius = radius - stroke * 2;
        float cx = radius + (getWidth() - 2 * radius) * position;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(buttonColor);
        canvas.drawCircle(cx, radius, buttonRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(buttonStrokeColor);
        canvas.drawCircle(cx, radius, buttonRadius, paint);
    }
}
