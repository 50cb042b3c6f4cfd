/*
 * Turns each refresh state into a header text and icon through the shared InternalClassics row.
 * The success text can be replaced with setFinishText; the failure text always comes from
 * resources. The arrow sits at 0 degrees while pulling and turns to 180 once a release would
 * refresh.
 */
package com.norrenix.video.refreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.norrenix.video.refreshlayout.constant.RefreshState;
import com.norrenix.video.refreshlayout.internal.InternalClassics;

import com.norrenix.video.live.R;

/**
 * Pull-down header of BBT_RefreshLayout.
 */
public class ClassicsHeader extends InternalClassics {
    /**
     * Defaults to the resource string from the constructor; onFinish reads it only on success.
     */
    private String finishText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        finishText = context.getString(R.string.widgets_srl_header_finish);
        titleText.setText(R.string.widgets_srl_header_pulling);
    }

    /**
     * Text shown when a refresh finishes successfully.
     */
    public void setFinishText(String text) {
        finishText = text;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        // None and PullDownToRefresh share one look, so a cancelled pull returns the arrow to 0
        // degrees and shows it again.
        switch (state) {
            case None:
            case PullDownToRefresh:
                titleText.setText(R.string.widgets_srl_header_pulling);
                showIcons(true, false);
                rotateArrow(0);
                break;
            case ReleaseToRefresh:
                titleText.setText(R.string.widgets_srl_header_release);
                rotateArrow(180);
                break;
            case Refreshing:
                titleText.setText(R.string.widgets_srl_header_refreshing);
                showIcons(false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(boolean success) {
        // The failure text is looked up on every call, so setFinishText never affects it.
        titleText.setText(success ? finishText : getContext().getString(R.string.widgets_srl_header_failed));
        showIcons(false, false);
        return finishDuration;
    }
}
