/*
 * Builds a black full-screen frame with a centred VideoView in code, reads the file path from the
 * launching intent and starts playback at once, closing straight away when no path was passed.
 * Playback pauses with the activity and stops when it is destroyed; the view is created before the
 * path check, so onPause and onDestroy always find it.
 */
package com.norrenix.video.photopicker;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Plays a picked video file (extra "video_path") full screen with the platform's controls.
 */
public class VideoPlayActivity extends AppCompatActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        // Width fills the frame while height wraps to the video, so the picture sits vertically
        // centred on the black background.
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        String path = getIntent().getStringExtra("video_path");
        if (path == null) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
