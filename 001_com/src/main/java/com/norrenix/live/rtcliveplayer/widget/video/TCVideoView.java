/*
 * Stacks three children in one frame: the full-size TXCloudVideoView, a centred 32 dp spinner and
 * a 24 dp round close button at the top-end corner. The spinner, the close button and the frame
 * itself start hidden. setUserId shows or hides the whole slot. startPlayer shows the spinner,
 * setAudioEnabled hides it and shows or hides the close button, and setMuted hides only the video
 * surface. The close button reports the slot's current userId to the listener that
 * LinkMicVideoManager sets.
 */
package com.norrenix.live.rtcliveplayer.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One link-mic slot: the video of the user it is given to, a spinner while that video starts and,
 * for the anchor, a close button that ends the user's link. Hidden while free.
 */
public class TCVideoView extends FrameLayout {
    private final TXCloudVideoView playerVideo;
    private final ProgressBar loadingView;
    private final TextView closeButton;
    private TCVideoViewListener listener;
    private String userId;

    public TCVideoView(Context context) {
        this(context, null);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerVideo = new TXCloudVideoView(context);
        // Added first, so the video is drawn beneath the spinner and the close button.
        addView(playerVideo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        int loadingSize = dp(32);
        addView(loadingView, new LayoutParams(loadingSize, loadingSize, Gravity.CENTER));

        closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x99000000);
        closeButton.setBackground(circle);
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads userId when the click happens, so it names whoever holds the slot at
                    // that moment.
                    listener.onClose(userId);
                }
            }
        });
        int closeSize = dp(24);
        addView(closeButton, new LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        setVisibility(GONE);
    }

    public TXCloudVideoView getPlayerVideo() {
        return playerVideo;
    }

    /**
     * Shows the slot with a spinner until the video plays.
     */
    public void startPlayer() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * The video plays with its sound; the close button is offered while it does.
     */
    public void setAudioEnabled(boolean enabled) {
        loadingView.setVisibility(GONE);
        closeButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * A muted slot shows nothing of its user.
     */
    public void setMuted(boolean muted) {
        // INVISIBLE keeps the video view in the layout while drawing nothing.
        playerVideo.setVisibility(muted ? INVISIBLE : VISIBLE);
        // Also shows the slot itself, whatever its visibility was before.
        setVisibility(VISIBLE);
    }

    void setListener(TCVideoViewListener listener) {
        this.listener = listener;
    }

    String getUserId() {
        return userId;
    }

    /**
     * Gives the slot to a user, or frees it (null) and hides it.
     */
    void setUserId(String userId) {
        this.userId = userId;
        // Freeing returns the children to their starting state: spinner and close button gone,
        // video visible for the next holder.
        if (userId == null) {
            loadingView.setVisibility(GONE);
            closeButton.setVisibility(GONE);
            playerVideo.setVisibility(VISIBLE);
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 24 dp at density 1.33 is 31.92, plus 0.5 gives 32, where
        // truncation alone would give 31.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface TCVideoViewListener {
        void onClose(String userId);
    }
}
