/*
 * Builds a centred horizontal row with an arrow, a spinner and a state text, all in one accent
 * colour. The header and footer subclasses switch between the arrow and the spinner with showIcons
 * from their onStateChanged and turn the arrow with rotateArrow. onFinish returns finishDuration,
 * which the layout waits through before closing. The spinner runs only between a showIcons call
 * with progress true and the next call with progress false, or until the view leaves the window.
 */
package com.norrenix.video.refreshlayout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenix.video.refreshlayout.constant.RefreshState;

import app.widget.ArrowDrawable;
import app.widget.SpinnerDrawable;

/**
 * Common part of the classic header and footer: an arrow, a spinner shown while working, and a
 * line of text for the current state.
 */
public abstract class InternalClassics extends LinearLayout {
    /**
     * The three views are created in the constructor, so subclass constructors can use them right
     * after super().
     */
    protected final TextView titleText;
    protected final ImageView arrowView;
    protected final ImageView progressView;
    /**
     * Both drawables exist before the constructor body runs, which lets them be coloured before
     * the image views take them.
     */
    protected final ArrowDrawable arrowDrawable = new ArrowDrawable();
    protected final SpinnerDrawable progressDrawable = new SpinnerDrawable();
    /** How long the finish text stays before the header or footer closes, in ms. */
    protected int finishDuration = 500;

    public InternalClassics(Context context) {
        this(context, null);
    }

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Keeps the row at least 60 dp tall even when its text and icons are smaller.
        setMinimumHeight(dp(60));
        // Default grey for the text and both drawables; setAccentColor replaces all three
        // together.
        int accent = 0xFF666666;
        arrowDrawable.setColor(accent);
        progressDrawable.setColor(accent);
        arrowView = new ImageView(context);
        arrowView.setImageDrawable(arrowDrawable);
        progressView = new ImageView(context);
        progressView.setImageDrawable(progressDrawable);
        progressView.setVisibility(GONE);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleText.setTextColor(accent);
        // An 18 dp square with a 16 dp gap before the text; the spinner gets its own params object
        // of the same size, because two views cannot share one.
        LayoutParams iconParams = new LayoutParams(dp(18), dp(18));
        iconParams.rightMargin = dp(16);
        addView(arrowView, iconParams);
        addView(progressView, new LayoutParams(iconParams));
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 18 dp at density 2.75 gives 49.5
        // + 0.5, which becomes 50 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        titleText.setTextColor(color);
        arrowDrawable.setColor(color);
        progressDrawable.setColor(color);
        // Asks both image views to redraw so the new colour appears without waiting for another
        // state change.
        arrowView.invalidate();
        progressView.invalidate();
    }

    public void setFinishDuration(int delay) {
        finishDuration = delay;
    }

    /**
     * Spinner instead of arrow while working; nothing at all when both are false.
     */
    protected void showIcons(boolean arrow, boolean progress) {
        arrowView.setVisibility(arrow ? VISIBLE : GONE);
        progressView.setVisibility(progress ? VISIBLE : GONE);
        if (progress) {
            // Starting or stopping the spinner follows its visibility, so a hidden spinner is
            // never left running.
            progressDrawable.start();
        } else {
            progressDrawable.stop();
        }
    }

    /**
     * Shows the text and icon of the layout's new state.
     */
    public abstract void onStateChanged(RefreshState state);

    /**
     * Shows the finish text; returns how long it should stay, in ms.
     */
    public abstract int onFinish(boolean success);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the spinner when the row leaves the window; it starts again only through showIcons
        // with progress true.
        progressDrawable.stop();
    }

    protected void rotateArrow(float degrees) {
        View arrow = arrowView;
        // Animates over 150 ms to an absolute angle, so asking twice for the same angle leaves the
        // arrow where it is.
        arrow.animate().rotation(degrees).setDuration(150).start();
    }
}
