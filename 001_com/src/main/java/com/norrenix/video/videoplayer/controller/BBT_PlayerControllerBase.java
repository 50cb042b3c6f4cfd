/*
 * The player feeds the controller through setPlayState, setPlayMode and setPlayType, and the
 * controller drives the player back through togglePlay, toggleOrientation and seeking.
 * progressTask runs on a main-looper handler and reposts itself each second while playing.
 * hideTask and the delayed show go through the view's own post queue. A drag on the seek bar holds
 * off hiding until it ends and then seeks. release cancels both timers and resets the flags so
 * that the controller can serve another video. Subclasses supply the views, the progress display
 * and the show and hide animations.
 */
package com.norrenix.video.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.videoplayer.widget.FlowRemindView;

import app.player.TimeFormatter;
import app.player.WindowUtils;
import playback.PlaybackController;

/**
 * Base of the player controllers: the view laid over the video with its bars and seek bar. It
 * keeps the player's mode, state and type, refreshes the progress while playing, fades the bars
 * out a while after they were shown and shows the mobile-data reminder.
 */
public abstract class BBT_PlayerControllerBase extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    // How long the bars stay after they were shown, in ms.
    private static final int DEFAULT_TIMEOUT = 4000;

    /**
     * Set through setPlayerController. Most uses check it for null first; showRemindView hands it
     * on as it is.
     */
    protected PlaybackController player;
    protected SeekBar seekBar;
    protected int playMode;
    protected int playState;
    protected int playType;
    protected int controlMode;
    /**
     * Starts true; hideTask sets it to false, and hideControls and release set it back to true.
     */
    protected boolean isShowing = true;
    /**
     * True between the start and the end of a drag on the seek bar.
     */
    protected boolean isSeeking;
    // The furthest position reached, in seconds, while the bar counts back from the end.
    protected int videoDuration;
    /**
     * Used only for progressTask; hideTask is posted on the view itself, so each one is removed
     * from the queue it was posted to.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private FlowRemindView remindView;

    protected final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            int position = updateProgress(BBT_PlayerControllerBase.this);
            if (player != null && player.isPlaying()) {
                // Waits until the next whole second: at 12345 ms the delay is 1000 - 345 = 655 ms,
                // landing at 13000 ms. The loop ends once there is no player or it is not playing.
                handler.postDelayed(progressTask, 1000 - position % 1000);
            }
        }
    };

    protected final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // Marks the bars as hidden before the 300 ms fade starts.
            isShowing = false;
            updateControllerVisibility(300);
        }
    };

    public BBT_PlayerControllerBase(@NonNull Context context) {
        this(context, null);
    }

    public BBT_PlayerControllerBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBT_PlayerControllerBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Builds the views. Runs inside the constructor, so subclass fields set here must be declared
     * without an initializer.
     */
    protected void initViews(Context context) {
    }

    /**
     * Moves the seek bar and the time labels to the current position and returns it in ms.
     */
    protected abstract int updateProgress(BBT_PlayerControllerBase controller);

    /**
     * Fades the bars out over the given time.
     */
    abstract void updateControllerVisibility(int animDuration);

    /**
     * Fades the bars back in.
     */
    abstract void doHideControls();

    public abstract void setTitle(String title);

    public abstract void setVideoUrl(String videoUrl, boolean isCache);

    public abstract void setFontSize(float fontSize);

    public void setPlayerController(PlaybackController player) {
        this.player = player;
    }

    public void setPlayState(int playState, int... info) {
        this.playState = playState;
        // Playback going on means the user accepted mobile data, so the reminder goes away.
        if (playState != 0) {
            removeRemindView();
        }
        // States 0, 7 and -1 drop a pending progress update; setPlayState only removes
        // progressTask and never posts it.
        if (playState == 0 || playState == 7 || playState == -1) {
            handler.removeCallbacks(progressTask);
        }
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /**
     * 0 lets touches drive the controller: a tap toggles the bars and the gestures seek or change
     * volume and brightness.
     */
    public void setControlMode(int controlMode) {
        this.controlMode = controlMode;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Shows the bars and keeps them until hideTask is posted again.
     */
    protected void hideControls() {
        // Drops a pending fade so that an older timer cannot hide the bars just shown.
        removeCallbacks(hideTask);
        isShowing = true;
        doHideControls();
    }

    /**
     * Shows the bars after the given delay; they fade out again after DEFAULT_TIMEOUT.
     */
    protected void showControllerDelayed(int delay) {
        // Cancels any pending fade at once; once the delay has passed, the bars are shown and a
        // fresh 4000 ms timer starts, so a delay of 0 keeps them up for 4000 ms.
        removeCallbacks(hideTask);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hideControls();
                postDelayed(hideTask, DEFAULT_TIMEOUT);
            }
        }, delay);
    }

    /**
     * True when a lock keeps the controller from leaving the current mode.
     */
    public boolean isLocked() {
        // Always false here; a subclass with a lock overrides it.
        return false;
    }

    protected void togglePlay() {
        if (player == null) {
            return;
        }
        // Pauses while playing. Otherwise state 0 starts playback with play, and any other state
        // continues with resume.
        if (player.isPlaying()) {
            player.pause();
        } else if (playState == 0) {
            player.play();
        } else {
            player.resume();
        }
    }

    /**
     * Enters full screen in landscape, or goes back to portrait and the mode used before.
     */
    protected void toggleOrientation() {
        Activity activity = WindowUtils.asActivity(getContext());
        // Does nothing when the context is not an activity or no player is set.
        if (activity == null || player == null) {
            return;
        }
        // Mode 2 goes with landscape here; leaving it restores both portrait and the player's last
        // mode.
        if (player.getPlayMode() == 2) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            player.switchPlayMode(player.getLastPlayMode());
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            player.switchPlayMode(2);
        }
    }

    /**
     * Formats a position in ms as the time labels show it.
     */
    protected String formatTime(int position) {
        // Integer division drops the milliseconds, so 59999 ms is formatted as 59 seconds.
        return TimeFormatter.formatDuration(position / 1000);
    }

    /**
     * Covers the video with the mobile-data reminder, whose button plays on.
     */
    public void showRemindView() {
        // Created only once, with the player that is set at that moment; a later
        // setPlayerController call does not reach it, and a second call while it is shown does
        // nothing.
        if (remindView == null) {
            remindView = new FlowRemindView(getContext(), player);
            addView(remindView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void removeRemindView() {
        if (remindView != null) {
            removeView(remindView);
            // Cleared so that the next showRemindView builds a new one.
            remindView = null;
        }
    }

    public void release() {
        // progressTask is removed from the handler and hideTask from the view queue, matching
        // where each was posted.
        handler.removeCallbacks(progressTask);
        removeCallbacks(hideTask);
        removeRemindView();
        isSeeking = false;
        videoDuration = 0;
        isShowing = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
        // Keeps the bars up while the user drags.
        removeCallbacks(hideTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        // The max check avoids dividing by zero. The target is proportional: a duration of 200000
        // ms with progress 30 of 100 gives 60000 ms.
        if (player != null && seekBar.getMax() > 0) {
            long position = player.getDuration() * seekBar.getProgress() / seekBar.getMax();
            player.seekTo(position);
        }
        // Restarts the fade even without a player, so the bars go DEFAULT_TIMEOUT after the drag
        // ends.
        postDelayed(hideTask, DEFAULT_TIMEOUT);
    }
}
