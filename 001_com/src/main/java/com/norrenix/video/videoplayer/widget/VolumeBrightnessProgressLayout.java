/*
 * Shows an icon with a progress bar and starts out hidden. The caller sets the icon and progress,
 * calls show() and then scheduleHide(). After showDuration milliseconds with no further
 * scheduleHide, the layout fades to transparent over fadeDuration and is set GONE when the fade
 * ends.
 */
package com.norrenix.video.videoplayer.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norrenix.video.videoplayer.R;

import java.lang.ref.WeakReference;

public class VolumeBrightnessProgressLayout extends RelativeLayout {

    private ImageView icon;
    private ProgressBar progressBar;
    /**
     * How long the overlay lingers after the last scheduleHide. setDuration changes only this; the
     * 200ms fade stays fixed.
     */
    private int showDuration = 200;
    private int fadeDuration = 200;
    private BrightnessHideTask hideTask;

    public VolumeBrightnessProgressLayout(Context context) {
        super(context);
        init(context);
    }

    public VolumeBrightnessProgressLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_volume_brightness_progress_layout, this);
        icon = (ImageView) findViewById(R.id.iv_center);
        progressBar = (ProgressBar) findViewById(R.id.progress_pb_bar);
        setVisibility(View.GONE);
        hideTask = new BrightnessHideTask(this);
    }


    public void scheduleHide() {
        // Cancelling first keeps a single pending hide, so a stream of adjustments restarts the
        // countdown each time.
        removeCallbacks(hideTask);
        postDelayed(hideTask, showDuration);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // A zero duration restores full opacity at once. Removing the listener stops an earlier
        // fade from setting the view GONE once it is visible again.
        animate().alpha(1).setDuration(0).setListener(null);
    }


    public void setDuration(int duration) {
        this.showDuration = duration;
    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }


    private class BrightnessHideTask implements Runnable {

        WeakReference<VolumeBrightnessProgressLayout> layoutRef;

        BrightnessHideTask(VolumeBrightnessProgressLayout layout) {
            layoutRef = new WeakReference<VolumeBrightnessProgressLayout>(layout);
        }

        @Override
        public void run() {
            final VolumeBrightnessProgressLayout self;
            if (layoutRef != null && layoutRef.get() != null) {
                self = layoutRef.get();
            } else {
                self = null;
            }
            if (self != null) {
                // Alpha reaches 0 first and visibility changes only in onAnimationEnd, so the view
                // stays VISIBLE and keeps its space while it fades.
                self.animate().alpha(0).setDuration(fadeDuration).
                        setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                self.setVisibility(View.GONE);
                            }
                        }).start();
            }
        }
    }
}
