/*
 * Inflates a layout into itself and then adds itself to the window manager as an overlay window,
 * whose place on screen is layoutParams.x and y from the top-left. Touches are split in
 * onInterceptTouchEvent. A move of more than 10 px from the down point is taken over, and
 * onTouchEvent then drags the window. A shorter touch reaches the child, whose listener, installed
 * by listenToClicks, forwards to one shared listener. show and hide attach and detach the window;
 * the added flag keeps either step from running twice.
 */
package com.norrenix.live.rtcliveplayer.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A small window floating over every app while the screen is shared, built from a layout. It can
 * be dragged; a tap on any of its clickable views goes to the floating view click listener.
 * Showing it needs the draw-over-other-apps permission.
 */
public class FloatingView extends FrameLayout {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private OnClickListener floatingViewClickListener;
    /**
     * True while the view is attached to the window manager; it guards addView and removeView
     * against being called twice.
     */
    private boolean added;
    /**
     * Finger position on screen at ACTION_DOWN, the origin that a drag is measured from.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Window position at ACTION_DOWN; a drag adds the finger's offset to it.
     */
    private int downX;
    private int downY;

    public FloatingView(Context context, int layoutId) {
        super(context);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Inflated with this frame as parent so the layout's own layout params apply, but not
        // attached; addView below attaches it.
        View content = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(content);
        listenToClicks(content);

        layoutParams = new WindowManager.LayoutParams();
        // From API 26 an app can add such windows only with TYPE_APPLICATION_OVERLAY; earlier
        // versions use TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key events and the input method go to the app underneath, and touches
        // outside this window reach the windows below it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-start gravity, x and y are offsets from the top-left corner, and the drag
        // arithmetic adds to them directly.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void setOnFloatingViewClickListener(OnClickListener listener) {
        floatingViewClickListener = listener;
    }

    public void show() {
        if (!added) {
            windowManager.addView(this, layoutParams);
            added = true;
        }
        // Runs on every call, so show also makes the view visible again after it was set gone or
        // invisible.
        setVisibility(VISIBLE);
    }

    public void hide() {
        if (added) {
            // Removal detaches the window, but the view keeps its fields and layoutParams. A later
            // show adds it back at the same position.
            windowManager.removeView(this);
            added = false;
        }
    }

    private void listenToClicks(View view) {
        // A view that is clickable or has an id gets a listener. setOnClickListener also makes a
        // view clickable, so a view with an id that was not clickable now takes taps.
        if (view.isClickable() || view.getId() != NO_ID) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (floatingViewClickListener != null) {
                        floatingViewClickListener.onClick(v);
                    }
                }
            });
        }
        // Walks the whole tree depth-first, so nested views are reached as well.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenToClicks(group.getChildAt(i));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A drag moves the window; a tap goes on to the child that was touched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = layoutParams.x;
                downY = layoutParams.y;
                // Returning false lets the down event reach the children, so a tap can still
                // become a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken over once the finger has moved more than 10 px on either
                // axis, for example 11 px to the right. The child then gets ACTION_CANCEL and its
                // click is dropped.
                return Math.abs(event.getRawX() - downRawX) > 10 || Math.abs(event.getRawY() - downRawY) > 10;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && added) {
            // New position is the position at the down event plus the finger's offset: x 100 at
            // the down and a 40 px move to the right give x 140.
            layoutParams.x = downX + (int) (event.getRawX() - downRawX);
            layoutParams.y = downY + (int) (event.getRawY() - downRawY);
            windowManager.updateViewLayout(this, layoutParams);
        }
        // Returns true so the rest of the gesture keeps coming here, including touches on the
        // frame where no child is under the finger.
        return true;
    }
}
