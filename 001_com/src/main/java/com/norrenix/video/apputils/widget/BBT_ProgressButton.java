/*
 * Draws a SpinnerDrawable on top of the RoundButton's normal rendering while loading is set. The
 * spinner is half the button's height and is placed either centred or just left of the centred
 * text. setLoadingVisibility starts or stops the spinner and redraws. The drawable animates by
 * calling back into this view, which is why the view is its callback and verifyDrawable accepts
 * it.
 */
package com.norrenix.video.apputils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.widget.SpinnerDrawable;

/**
 * RoundButton that can show a spinner while its action runs: centred when the button has no
 * text, otherwise left of the text.
 */
public class BBT_ProgressButton extends RoundButton {
    private final SpinnerDrawable spinner = new SpinnerDrawable();
    private boolean loading;

    public BBT_ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBT_ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spinner.setCallback(this);
    }

    /**
     * View.VISIBLE shows the spinner, anything else hides it.
     */
    public void setLoadingVisibility(int visibility) {
        loading = visibility == View.VISIBLE;
        if (loading) {
            // The colour is copied only when the spinner is shown; a later text colour change
            // reaches it only on the next call.
            spinner.setColor(getCurrentTextColor());
            spinner.start();
        } else {
            spinner.stop();
        }
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // View.invalidateDrawable ignores drawables this does not accept, so without it the
        // spinner's frames would not redraw.
        return who == spinner || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        int size = getHeight() / 2;
        float textWidth = getPaint().measureText(getText().toString());
        // Example: width 300, height 60, text 120 wide gives size 30 and text starting at 90, so
        // left is 90 - 30 - 10 = 50, leaving a gap of size/3 before the text.
        int left = textWidth == 0 ? (getWidth() - size) / 2 : (int) ((getWidth() - textWidth) / 2) - size - size / 3;
        int top = (getHeight() - size) / 2;
        spinner.setBounds(left, top, left + size, top + size);
        spinner.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation so it does not keep running for a view that is no longer shown.
        spinner.stop();
    }
}
