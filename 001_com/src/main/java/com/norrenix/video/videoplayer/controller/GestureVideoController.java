/*
 * Adds touch handling and two centred overlays to BBT_PlayerControllerBase. initViews runs during
 * construction. It creates a seek overlay and a volume/brightness overlay, creates a
 * BrightnessVolumeController only when the context resolves to an activity, and builds a
 * GestureDetector whose listener drives that helper. While controlMode is 0, onTouchEvent passes
 * every event through the detector, and on finger up or cancel finishSeek applies the position the
 * progress callback previewed. The isSeeking flag is shared: onProgressChanged sets it, and
 * finishSeek reads and always clears it.
 */
package com.norrenix.video.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.videoplayer.R;
import com.norrenix.video.videoplayer.widget.VideoProgressLayout;
import com.norrenix.video.videoplayer.widget.VolumeBrightnessProgressLayout;

import app.player.BrightnessVolumeController;
import app.player.WindowUtils;

/**
 * Controller that answers touches: a tap shows or hides the bars, a double tap plays or pauses,
 * and in full screen a drag changes the brightness (left half), the volume (right half) or seeks
 * (sideways), with an overlay showing the new value.
 */
public abstract class GestureVideoController extends BBT_PlayerControllerBase {

    // Set in initViews, which runs inside the constructor, so none has an initializer.
    private GestureDetector gestureDetector;
    /**
     * Stays null when the context is not an activity; every gesture path checks for that before
     * using it.
     */
    private BrightnessVolumeController gestureHelper;
    private VideoProgressLayout progressLayout;
    private VolumeBrightnessProgressLayout volumeBrightnessLayout;

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // Both overlays are added after super.initViews, so they come later in the child order and
        // draw above the base views.
        progressLayout = new VideoProgressLayout(context);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.addRule(CENTER_IN_PARENT);
        addView(progressLayout, progressParams);
        volumeBrightnessLayout = new VolumeBrightnessProgressLayout(context);
        LayoutParams volumeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        volumeParams.addRule(CENTER_IN_PARENT);
        addView(volumeBrightnessLayout, volumeParams);

        // Brightness is a window setting, so the drags work only inside an activity.
        Activity activity = WindowUtils.asActivity(context);
        // Without an activity no helper exists, so taps and double taps still work but drags do
        // nothing.
        if (activity != null) {
            gestureHelper = new BrightnessVolumeController(activity);
            gestureHelper.setListener(new BrightnessVolumeController.Listener() {
                @Override
                public void onBrightnessChanged(float percent) {
                    volumeBrightnessLayout.setImageResource(R.drawable.ic_light_max);
                    // The brightness value is scaled by 100 here, so 0.35f shows as 35.
                    volumeBrightnessLayout.setProgress((int) (percent * 100));
                    volumeBrightnessLayout.show();
                    // show followed by scheduleHide makes each change flash the overlay and then
                    // let it hide itself.
                    volumeBrightnessLayout.scheduleHide();
                }

                @Override
                public void onVolumeChanged(float percent) {
                    // A value of 0 or below picks the minimum icon; any positive value picks the
                    // maximum icon.
                    volumeBrightnessLayout.setImageResource(percent <= 0 ? R.drawable.ic_volume_min : R.drawable.ic_volume_max);
                    // Unlike brightness, the volume value is cast without scaling, so 47.8f shows
                    // as 47.
                    volumeBrightnessLayout.setProgress((int) percent);
                    volumeBrightnessLayout.show();
                    volumeBrightnessLayout.scheduleHide();
                }

                @Override
                public void onProgressChanged(int progress) {
                    // Progress is clamped first, so a drag past either end previews 0 or 100
                    // percent, never beyond.
                    int percent = clampPercent(progress);
                    // The multiplication comes before the division, so a 90000 ms duration at 40
                    // percent gives 36000 rather than rounding to zero.
                    int position = (int) (player.getDuration() * percent / 100);
                    progressLayout.setProgress(percent);
                    progressLayout.setTimeText(formatTime(position) + " / " + formatTime((int) player.getDuration()));
                    progressLayout.show();
                    // Marks that a preview happened in this gesture; finishSeek only seeks when
                    // this is true.
                    isSeeking = true;
                }
            });
        }

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each new touch restarts the helper from the current view size and playback
                // position, so a drag measures change from where playback is now.
                if (gestureHelper != null && player != null) {
                    long duration = player.getDuration();
                    // With a position of 30000 in a 120000 ms duration this is 25; an unknown
                    // duration of 0 starts at 0 instead of dividing by zero.
                    int startPercent = duration > 0 ? (int) (player.getCurrentPosition() * 100 / duration) : 0;
                    gestureHelper.begin(getWidth(), getHeight(), startPercent);
                }
                // Returning true makes onTouchEvent report the down event as handled, so the view
                // keeps receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A visible controller is hidden at once: the pending hideTask is cancelled and
                // then run directly, so it cannot fire a second time later.
                if (isShowing) {
                    removeCallbacks(hideTask);
                    hideTask.run();
                } else {
                    // A delay of 0 shows the bars immediately.
                    showControllerDelayed(0);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only a confirmed double tap toggles play, because single taps are delivered
                // through onSingleTapConfirmed after the double-tap timeout.
                togglePlay();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Inline players leave drags to the list around them.
                if (gestureHelper == null || player == null || playMode != 2 || e1 == null) {
                    return false;
                }
                gestureHelper.onScroll(getHeight(), e1, e2, distanceX, distanceY);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any mode other than 0 bypasses gestures entirely and leaves the event to the base class.
        if (controlMode != 0) {
            return super.onTouchEvent(event);
        }
        // The detector runs first, so the last scroll of a drag is applied before finishSeek reads
        // the helper's progress.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Cancel is treated like up, so an interrupted drag still commits or clears its seek.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            finishSeek();
        }
        // Events the detector did not consume still reach the base class.
        return handled || super.onTouchEvent(event);
    }

    /**
     * A sideways drag that ends seeks to where it stopped.
     */
    private void finishSeek() {
        // Three conditions must hold: a helper exists, it reports seeking, and a progress preview
        // was shown during this gesture.
        if (gestureHelper != null && gestureHelper.isSeeking() && isSeeking) {
            int percent = clampPercent(gestureHelper.getProgress());
            // The same clamp and formula as the preview, so the seek lands on exactly the position
            // the overlay displayed.
            player.seekTo(player.getDuration() * percent / 100);
            progressLayout.scheduleHide();
        }
        // Cleared on every up or cancel, so a preview from one gesture never triggers a seek at
        // the end of a later one.
        isSeeking = false;
    }

    /**
     * Keeps a drag percentage within 0 to 100: -5 gives 0, 130 gives 100, 42 stays 42.
     */
    private static int clampPercent(int progress) {
        if (progress < 0) {
            return 0;
        }
        return Math.min(progress, 100);
    }
}
