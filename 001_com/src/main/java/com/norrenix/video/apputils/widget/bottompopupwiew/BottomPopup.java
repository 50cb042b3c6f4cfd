/*
 * Builds a new translucent full-screen Dialog on every show. Its root FrameLayout carries the dim
 * colour and holds the BottomPopupView pinned to the bottom. setPopup links the view back to this
 * object, so its dismiss, doAfterDismiss and setBgColor calls reach dismiss, dismissNow and
 * setDimFraction here. Every close ends in Dialog.dismiss, whose dismiss listener detaches the
 * view and then notifies the view and the listener. The setters take effect only on the next show,
 * because the dialog and root are made there.
 */
package com.norrenix.video.apputils.widget.bottompopupwiew;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Shows a BottomPopupView at the bottom of the screen over a dimmed background, in a window of
 * its own. Built with create(context) and the setters, then show(tag).
 */
public class BottomPopup {
    public interface BottomPopupListener {
        void onShow();

        void onDismiss();
    }

    /**
     * Alpha 0x66 is full dimming; setDimFraction scales it down from there.
     */
    private static final int DIM_COLOR = 0x66000000;
    private static final int ANIMATION_DURATION = 250;

    private final Context context;
    private BottomPopupView contentView;
    private boolean cancelable = true;
    private boolean animated = true;
    private boolean outsideTouchable = true;
    private boolean dimEnabled = true;
    private BottomPopupListener listener;
    private Dialog dialog;
    private FrameLayout rootView;
    private String tag;

    private BottomPopup(Context context) {
        this.context = context;
    }

    public static BottomPopup create(Context context) {
        return new BottomPopup(context);
    }

    public BottomPopup setContentView(BottomPopupView contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * Whether Back and a tap outside the content close the popup (the default).
     */
    public BottomPopup setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BottomPopup setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /**
     * Whether a tap outside the content closes the popup (the default, when cancelable).
     */
    public BottomPopup setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public BottomPopup setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    public BottomPopup setListener(BottomPopupListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the popup; tag names it for dismiss(tag).
     */
    public void show(String tag) {
        // With no content, or while already showing, nothing happens, so a second show with a
        // different tag keeps the first tag.
        if (contentView == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        this.tag = tag;
        contentView.setPopup(this);
        // The view may still be inside an earlier popup's root. A view can have only one parent,
        // so the addView below would throw otherwise.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(dimEnabled ? DIM_COLOR : Color.TRANSPARENT);
        // Taps on the dim area close the popup; the content is made clickable so taps on it stop
        // there.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable && outsideTouchable) {
                    dismiss();
                }
            }
        });
        contentView.setClickable(true);
        rootView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(rootView);
        // Back goes through the Dialog's own cancel, which closes it at once without the
        // slide-out.
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full size so the dim covers the whole screen and Gravity.BOTTOM puts the content at
            // the screen's bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (rootView != null) {
                    // Detaching lets the same view be shown again by a later show.
                    rootView.removeView(contentView);
                }
                contentView.onDismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        // The content starts a full screen height down, so it begins below the visible area
        // whatever its own height.
        dialog.show();
        if (animated) {
            contentView.setTranslationY(context.getResources().getDisplayMetrics().heightPixels);
            // setListener(null) clears an end listener that an earlier slide-out may have left on
            // the view's shared animator.
            contentView.animate().translationY(0).setDuration(ANIMATION_DURATION).setListener(null).start();
        } else {
            contentView.setTranslationY(0);
        }
        if (listener != null) {
            // onShow runs at once, before the slide-in has finished.
            listener.onShow();
        }
    }

    /**
     * Closes the popup if it is the one shown under this tag.
     */
    public void dismiss(String tag) {
        // Null matches only a popup shown with a null tag. For example, after show("share"),
        // dismiss("menu") does nothing.
        if (tag == null ? this.tag == null : tag.equals(this.tag)) {
            dismiss();
        }
    }

    void dismiss() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (!animated) {
            dismissNow();
            return;
        }
        // Slides the content down by its own height, then closes the dialog when the animation
        // ends.
        contentView.animate().translationY(contentView.getHeight()).setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's ViewPropertyAnimator is shared, so the listener is cleared;
                        // otherwise it would fire again at the end of later animations.
                        contentView.animate().setListener(null);
                        dismissNow();
                    }
                }).start();
    }

    void dismissNow() {
        // Checked again because the dialog may already have been closed another way before the
        // animation ended.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    void setDimFraction(float fraction) {
        if (rootView != null && dimEnabled) {
            // For example, fraction 0.5 gives alpha 102 * 0.5 = 51; values outside 0 to 1 are
            // clamped.
            int alpha = (int) (Color.alpha(DIM_COLOR) * Math.max(0f, Math.min(1f, fraction)));
            rootView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        }
    }
}
