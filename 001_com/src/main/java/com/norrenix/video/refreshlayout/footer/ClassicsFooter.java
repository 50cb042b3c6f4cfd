/*
 * Turns each load state into a footer text and icon through the shared InternalClassics row. The
 * arrow is flipped so that it points the other way from the header's arrow. Once
 * setNoMoreData(true) has run, the "nothing" text stays: state changes are ignored and finishing
 * leaves the text alone. setNoMoreData(false) replays the None state to bring back the pulling
 * look.
 */
package com.norrenix.video.refreshlayout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.norrenix.video.refreshlayout.constant.RefreshState;
import com.norrenix.video.refreshlayout.internal.InternalClassics;

import com.norrenix.video.live.R;

/**
 * Pull-up footer of BBT_RefreshLayout; says so when there is no more data.
 */
public class ClassicsFooter extends InternalClassics {
    /**
     * While true, onStateChanged returns at once and onFinish keeps the "nothing" text, although
     * onFinish still returns finishDuration.
     */
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleText.setText(R.string.widgets_srl_footer_pulling);
        // Starts at 180 degrees, the same angle that None and PullUpToLoad rotate back to, so the
        // first state change does not spin the arrow.
        arrowView.setRotation(180);
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            titleText.setText(R.string.widgets_srl_footer_nothing);
            showIcons(false, false);
        } else {
            // Replays the None state, which sets the pulling text, shows the arrow and turns it
            // back to 180.
            onStateChanged(RefreshState.None);
        }
    }

    @Override
    public void onStateChanged(RefreshState state) {
        if (noMoreData) {
            return;
        }
        switch (state) {
            case None:
            case PullUpToLoad:
                titleText.setText(R.string.widgets_srl_footer_pulling);
                showIcons(true, false);
                rotateArrow(180);
                break;
            // Only the text and the arrow angle change; the icons keep whatever PullUpToLoad last
            // showed.
            case ReleaseToLoad:
                titleText.setText(R.string.widgets_srl_footer_release);
                rotateArrow(0);
                break;
            case Loading:
                titleText.setText(R.string.widgets_srl_footer_loading);
                showIcons(false, true);
                break;
            // Header states and finish states leave the footer as it is; the finish text comes
            // from onFinish instead.
            default:
                break;
        }
    }

    @Override
    public int onFinish(boolean success) {
        if (!noMoreData) {
            titleText.setText(success ? R.string.widgets_srl_footer_finish : R.string.widgets_srl_footer_failed);
            showIcons(false, false);
        }
        // The layout gets this duration even in the no-more-data case, where nothing on screen
        // changed.
        return finishDuration;
    }
}
