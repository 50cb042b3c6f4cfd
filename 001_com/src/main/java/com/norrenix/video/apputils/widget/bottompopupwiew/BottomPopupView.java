/*
 * An abstract FrameLayout that inflates the subclass's layout in its constructor and caps its own
 * measured height. Everything else forwards to the BottomPopup that showed it, which is linked
 * through setPopup. Before the first show, or after release, popup is null and dismiss,
 * doAfterDismiss and setBgColor do nothing.
 */
package com.norrenix.video.apputils.widget.bottompopupwiew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Content of a BottomPopup: inflates getImplLayoutId() into itself (implView), at most
 * getMaxHeight() tall.
 */
public abstract class BottomPopupView extends FrameLayout {
    protected View implView;
    private BottomPopup popup;

    public BottomPopupView(Context context) {
        super(context);
        // Runs inside the constructor, so getImplLayoutId must not rely on subclass fields, which
        // are not yet set.
        implView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false);
        addView(implView);
    }

    public abstract int getImplLayoutId();

    /**
     * Highest the content may be, in px; 0 for no limit.
     */
    public int getMaxHeight() {
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getMaxHeight();
        if (maxHeight > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // With a cap of 800 px, a 1200 spec becomes AT_MOST 800, while AT_MOST 600 is kept. An
            // EXACTLY spec below the cap also keeps its mode.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Package-private, so only BottomPopup.show links the view.
     */
    void setPopup(BottomPopup popup) {
        this.popup = popup;
    }

    /**
     * Slides the popup out and closes it.
     */
    public void dismiss() {
        if (popup != null) {
            // The popup slides out or closes at once, depending on how it was built.
            popup.dismiss();
        }
    }

    /**
     * Closes the popup at once, e.g. after the user dragged the content away.
     */
    public void doAfterDismiss() {
        if (popup != null) {
            popup.dismissNow();
        }
    }

    /**
     * Called after the popup has closed.
     */
    public void onDismiss() {
    }

    /**
     * Background dimming as a share of full, 0 to 1 (follows a drag of the content).
     */
    public void setBgColor(float fraction) {
        if (popup != null) {
            popup.setDimFraction(fraction);
        }
    }

    /**
     * Closes the popup and lets go of it.
     */
    public void release() {
        if (popup != null) {
            popup.dismissNow();
            // With the link dropped, later dismiss and setBgColor calls are ignored until the next
            // show.
            popup = null;
        }
    }
}
