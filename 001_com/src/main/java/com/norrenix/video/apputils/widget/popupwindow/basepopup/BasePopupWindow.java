/*
 * Wraps a full-window PopupWindow whose root FrameLayout fills the window, paints the background
 * and closes the popup when tapped. The subclass's content is the root's single child. The
 * constructor calls onCreateContentView and onViewCreated, so they run before the subclass's own
 * constructor body. On each show the content is measured, and its top-left margins are set from
 * the gravity, the linked anchor, offsetY and showAbove, clamped to the window. dismiss plays the
 * dismiss animation first and only then closes the PopupWindow. Apart from the background colour,
 * the setters take effect on the next show.
 */
package com.norrenix.video.apputils.widget.popupwindow.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Full-window popup: the content view from onCreateContentView sits over a background colour,
 * placed by the popup gravity, either on the screen or next to an anchor view. Tapping the
 * background dismisses it.
 */
public abstract class BasePopupWindow {
    /** How the gravity is read when the popup is shown at an anchor. */
    public enum GravityMode {
        /** The gravity names the side of the anchor the popup goes to. */
        RELATIVE_TO_ANCHOR
    }

    private final Context context;
    private final FrameLayout rootView;
    private final PopupWindow popupWindow;
    private View contentView;
    private int popupGravity = Gravity.CENTER;
    /**
     * RELATIVE_TO_ANCHOR is the only mode, so a linked anchor always decides the placement area.
     */
    private GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private View linkedAnchor;
    private int offsetY;
    private boolean showAbove;
    private boolean outsideTouchable = true;
    private Animation showAnimation;
    private Animation dismissAnimation;
    /**
     * True while the dismiss animation runs, so repeated dismiss calls don't restart it.
     */
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outsideTouchable) {
                    dismiss();
                }
            }
        });
        // MATCH_PARENT both ways, so the root covers the whole window and catches every tap
        // outside the content.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setClippingEnabled(false);
        // Called from the base constructor, before subclass fields are set, so onCreateContentView
        // and onViewCreated must not rely on them.
        View content = onCreateContentView();
        if (content != null) {
            contentView = content;
            // These WRAP_CONTENT params are given new margins and gravity by placeContent on every
            // show.
            rootView.addView(content, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // Taps on the content must not reach the background.
            content.setClickable(true);
            onViewCreated(content);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * The popup's content, usually createPopupById(layout); null for none.
     */
    public abstract View onCreateContentView();

    /**
     * Called once with the content view, right after it was created.
     */
    public void onViewCreated(View contentView) {
    }

    /**
     * Animation of the content when the popup shows; null for none.
     */
    protected Animation onCreateShowAnimation() {
        // Returns what setShowAnimation stored; an override that returns something else makes that
        // setter have no effect.
        return showAnimation;
    }

    /**
     * Animation of the content before the popup goes away; null for none.
     */
    protected Animation onCreateDismissAnimation() {
        return dismissAnimation;
    }

    public View createPopupById(int layoutId) {
        // rootView is passed only so the layout's own params can be read. The constructor's
        // addView replaces them, so the layout root's width and height attributes are not used.
        return LayoutInflater.from(context).inflate(layoutId, rootView, false);
    }

    public void setPopupGravity(int gravity) {
        popupGravity = gravity;
    }

    public void setPopupGravity(GravityMode mode, int gravity) {
        gravityMode = mode;
        popupGravity = gravity;
    }

    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    public void setShowAnimation(Animation animation) {
        showAnimation = animation;
    }

    public void setDismissAnimation(Animation animation) {
        dismissAnimation = animation;
    }

    /**
     * Whether a tap outside the content dismisses the popup (the default).
     */
    public void setOutSideTouchable(boolean touchable) {
        outsideTouchable = touchable;
    }

    /**
     * The content ends at the anchor point (offsetY, or the anchor side) instead of starting
     * there.
     */
    public void setShowAbove(boolean above) {
        showAbove = above;
    }

    public void setShowBelow(boolean below) {
        // setShowBelow(false) is the same as setShowAbove(true).
        showAbove = !below;
    }

    /**
     * Places the popup at this anchor view on the next show; null places it on the screen.
     */
    public void linkTo(View anchor) {
        // Separate from the view passed to showPopupWindow, which only supplies the window and
        // screen size.
        linkedAnchor = anchor;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Shows the popup over the window of the context's activity.
     */
    public void showPopupWindow() {
        showPopupWindow(null);
    }

    /**
     * Shows the popup over the anchor's window, placed next to the linked anchor if any.
     */
    public void showPopupWindow(View anchorView) {
        View parent = anchorView;
        // With no anchor, the activity's decor view supplies the window; a context that is not an
        // Activity then shows nothing.
        if (parent == null && context instanceof Activity) {
            parent = ((Activity) context).getWindow().getDecorView();
        }
        if (parent == null || contentView == null) {
            return;
        }
        // Clears the flag left by a dismiss animation that never finished.
        dismissing = false;
        // Margins are set before showing so the first frame is already placed correctly.
        placeContent(parent);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    private void placeContent(View parent) {
        View root = parent.getRootView();
        // Before the root has been laid out its size is 0, so the display size is used instead.
        int screenWidth = root.getWidth() > 0 ? root.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = root.getHeight() > 0 ? root.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        // Measured AT_MOST the window size, so content that would wrap wider or taller is capped
        // to the screen.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        Rect area = new Rect(0, 0, screenWidth, screenHeight);
        // The gravity then aligns to this anchor rectangle, in window coordinates, instead of to
        // the whole screen.
        if (linkedAnchor != null && gravityMode == GravityMode.RELATIVE_TO_ANCHOR) {
            int[] location = new int[2];
            linkedAnchor.getLocationInWindow(location);
            area.set(location[0], location[1], location[0] + linkedAnchor.getWidth(), location[1] + linkedAnchor.getHeight());
        }
        // The masks split the gravity: BOTTOM|RIGHT gives RIGHT and BOTTOM. START masks to the
        // same value as LEFT, and END to the same value as RIGHT.
        int horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int x;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = area.centerX() - width / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x = area.right - width;
        } else if (horizontal == Gravity.LEFT || popupGravity == Gravity.NO_GRAVITY) {
            x = area.left;
        } else {
            x = area.centerX() - width / 2;
        }
        int y;
        // Any other vertical value, such as CENTER, centres the content on the anchor. For
        // example, with an anchor from 100 to 160 and a height of 80, BOTTOM gives y 160 and TOP
        // gives 20.
        if (linkedAnchor != null) {
            // Next to the anchor: below it for BOTTOM, above it for TOP.
            y = vertical == Gravity.TOP ? area.top - height : vertical == Gravity.BOTTOM ? area.bottom : area.centerY() - height / 2;
        } else if (vertical == Gravity.TOP || popupGravity == Gravity.NO_GRAVITY) {
            // Without an anchor, both TOP and NO_GRAVITY start at the top edge.
            y = 0;
        } else if (vertical == Gravity.BOTTOM) {
            y = screenHeight - height;
        } else {
            y = (screenHeight - height) / 2;
        }
        // offsetY and showAbove apply to every case, anchored or not. BOTTOM below an anchor
        // ending at 160, with showAbove and height 80, gives y 80, so the content ends at the
        // anchor's bottom edge and covers the anchor.
        y += offsetY;
        if (showAbove) {
            y -= height;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // TOP|LEFT makes the margins absolute offsets from the window's top-left corner, whatever
        // gravity the layout had.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // The clamps keep the content on screen. x 900 with width 300 on a 1080 screen becomes
        // 780, negative values become 0, and content wider than the screen gets 0.
        params.leftMargin = Math.max(0, Math.min(x, screenWidth - width));
        params.topMargin = Math.max(0, Math.min(y, screenHeight - height));
        contentView.setLayoutParams(params);
    }

    /**
     * Plays the dismiss animation, then closes the popup.
     */
    public void dismiss() {
        // Ignored when the popup is not showing, or while a dismiss animation is already running.
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null || contentView == null) {
            // With no animation or no content, the popup closes at once.
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before closing so the next show starts fresh.
                dismissing = false;
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The window stays up until the animation ends, and background taps during it are ignored
        // because dismissing is set.
        contentView.startAnimation(animation);
    }
}
