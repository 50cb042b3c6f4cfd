/*
 * Shows a progress bar, time text and an optional thumbnail, and starts out hidden. Callers show()
 * it, update the content and call scheduleHide(). A delayed task then clears the thumbnail, fades
 * the layout to transparent and finally sets it GONE. Repeated scheduleHide calls push the hide
 * back, so the overlay stays up while updates keep coming.
 */
package com.norrenix.video.videoplayer.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrenix.video.videoplayer.R;

import java.lang.ref.WeakReference;

public class VideoProgressLayout extends RelativeLayout {
    private ImageView thumbnailView;
    private ProgressBar progressBar;
    private TextView timeView;

    /**
     * Milliseconds the overlay stays up after the last scheduleHide. setDuration changes this
     * value, not the length of the fade.
     */
    private int delay = 200;
    private int fadeDuration = 200;
    private ProgressHideTask hideTask;

    public VideoProgressLayout(Context context) {
        super(context);
        init(context);
    }

    public VideoProgressLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_progress_layout, this);
        thumbnailView = (ImageView) findViewById(R.id.progress_iv_thumbnail);
        progressBar = (ProgressBar) findViewById(R.id.progress_pb_bar);
        timeView = (TextView) findViewById(R.id.progress_tv_time);
        setVisibility(View.GONE);
        hideTask = new ProgressHideTask(this);
    }

    public void scheduleHide() {
        // Dropping any pending task first means only the timer from the latest call runs.
        removeCallbacks(hideTask);
        postDelayed(hideTask, delay);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Jumps straight back to full opacity. Clearing the listener a previous fade installed
        // stops that fade's end callback from setting the view GONE after it is shown again.
        animate().alpha(1).setDuration(0).setListener(null);
    }

    public void setDuration(int duration) {
        this.delay = duration;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressVisibility(boolean visibility) {
        progressBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setThumbnail(Bitmap bitmap) {
        thumbnailView.setVisibility(View.VISIBLE);
        thumbnailView.setImageBitmap(bitmap);
    }

    public void setTimeText(String time) {
        timeView.setText(time);
    }

    private class ProgressHideTask implements Runnable {
        /**
         * Lets the posted task reach the layout only while the layout is still reachable. A
         * cleared reference makes run do nothing.
         */
        WeakReference<VideoProgressLayout> layoutRef;

        ProgressHideTask(VideoProgressLayout layout) {
            layoutRef = new WeakReference<VideoProgressLayout>(layout);
        }

        @Override
        public void run() {
            final VideoProgressLayout self;
            if (layoutRef != null && layoutRef.get() != null) {
                self = layoutRef.get();
            } else {
                self = null;
            }
            if (self != null) {
                // Clearing the bitmap and hiding the thumbnail means a later show without
                // setThumbnail starts with no image.
                self.thumbnailView.setImageBitmap(null);
                self.thumbnailView.setVisibility(View.GONE);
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
