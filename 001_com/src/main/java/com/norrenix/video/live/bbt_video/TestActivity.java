/*
 * A test screen that plays one fixed sample video in the bound video view, with a horizontal
 * RecyclerView and a colored status-bar spacer around it. onCreate binds the layout, makes the
 * status bar transparent, inserts the spacer, and then configures and starts the player. The
 * player's callbacks hide and show the surrounding views, finish the activity on quit in screen
 * mode 1, and toast any playback failure. The activity lifecycle pauses and resumes playback, and
 * onDestroy releases PlayerManager.
 */
package com.norrenix.video.live.bbt_video;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityTestBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.videoplayer.info.PlayerConfig;
import com.norrenix.video.videoplayer.player.BBT_VideoView;

import model.VideoInfo;

import app.toast.CustomToast;

import app.skin2.SkinColors;

import app.core.PreferenceHelper;

import app.timeutil.StatusBarUtils;

import player.PlayerManager;

import java.util.ArrayList;

public class TestActivity extends SwipeBackActivity {
    private ActivityTestBinding binding;
    private View statusBarSpacer;

    public TestActivity() {
        new ArrayList<>();
    }

    private void initPlayer() {
        // The config is built with addToPlayerManager, and onDestroy releases that same
        // PlayerManager.
        binding.videoView.setPlayerConfig(new PlayerConfig.Builder()
                .addToPlayerManager()
                .build());
        binding.videoView.setPlayCallback(new BBT_VideoView.PlayCallback() {
            @Override
            public void onQuit(int screenMode) {
                // Only screen mode 1 closes the activity. Quitting from any other mode is left to
                // the view.
                if (screenMode == 1) {
                    finish();
                }
            }

            @Override
            public void onMore() {
            }

            @Override
            public void hideViews() {
                setViewsVisible(false);
            }

            @Override
            public void showViews() {
                setViewsVisible(true);
            }

            @Override
            public void playFail(String msg) {
                CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, msg);
            }
        });

        VideoInfo videoInfo = new VideoInfo();
        videoInfo.title = "第一个视频";
        // The font scale is read from preferences, so the player's text follows the user's
        // setting.
        videoInfo.fontScale = PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext());
        videoInfo.url = "https://media.w3.org/2010/05/sintel/trailer.mp4";
        videoInfo.coverUrl = "http://img5.imgtn.bdimg.com/it/u=3022706943,1902495300&fm=26&gp=0.jpg";

        // The flow-remind preference is set before setPlayMode and play, so it is in place when
        // playback starts.
        binding.videoView.setFlowRemind(PreferenceHelper.isFlowRemind(BBT_Video_ApplicationWrapper.getApplicationContext()));
        binding.videoView.setPlayMode(videoInfo);
        binding.videoView.play();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(BBT_Video_ApplicationWrapper.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void initStatusBarSpacer() {
        // The spacer is as tall as the status bar and goes in as the container's first child, so
        // it sits first in the container behind the status bar that setTransparent made
        // transparent.
        statusBarSpacer = new View(this);
        statusBarSpacer.setBackgroundColor(SkinColors.getColor(R.color.colorDarkGray));
        FrameLayout.LayoutParams statusBarLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        statusBarLayoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        binding.container.addView(statusBarSpacer, 0, statusBarLayoutParams);
    }

    /**
     * Hides the views around the player while it plays full screen, and shows them again after.
     */
    private void setViewsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        statusBarSpacer.setVisibility(visibility);
        binding.recyclerView.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the screen when the player's controller is hidden. Otherwise the press
        // is consumed and nothing happens.
        if (!binding.videoView.isControllerShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, 2131492938);

        StatusBarUtils.setTransparent(this);
        // Must run before initPlayer, because the hide and show callbacks set up there use
        // statusBarSpacer.
        initStatusBarSpacer();
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoView.pauseInternal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finished video is not restarted when the screen comes back.
        if (!binding.videoView.isCompleted()) {
            binding.videoView.resumeInternal();
        }
    }
}
