/*
 * Control overlay for live and on-demand video: it inflates the controller layout, adds a cover
 * image beneath it and routes button clicks to the player through onClick. The player pushes
 * integer play states, play modes and play types into the setters, which switch view visibility,
 * icons and timers. The setters share the base class's player, handler, progressTask, hideTask,
 * seekBar, isSeeking and mode/type fields. While in state 3 the handler's progressTask drives
 * updateProgress, and states 4 and 7 remove it. Every setter dereferences views assigned in
 * initViews, so they assume initViews has already run.
 */
package com.norrenix.video.videoplayer.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.videoplayer.R;

import constants.PlayerConstants;
import app.player.TimeFormatter;
import app.player.WindowUtils;

/**
 * 直播/点播控制器
 */
public class StandardVideoController extends GestureVideoController implements View.OnClickListener {

    protected RelativeLayout topLayout;
    protected LinearLayout bottomLayout;
    protected ImageView backButton;
    protected ImageView moreButton;
    protected ImageView fullscreenButton;
    protected TextView titleView;
    protected ImageView pauseButton;
    protected ImageView replayButton;
    protected ImageView playButton;
    protected TextView currentTimeView;
    protected TextView durationView;
    /**
     * Created in code rather than inflated, then inserted at child index 0 in initViews so it is
     * drawn beneath every inflated control.
     */
    protected GlideImageView coverImage;
    protected ProgressBar loadingBar;
    protected TextView netSpeedView;

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Context context) {
        // The base class initialises first, then the layout is inflated into this view so the
        // findViewById calls below can resolve its children.
        super.initViews(context);
        RelativeLayout.inflate(context, R.layout.layout_player_controller_base, this);
        backButton = findViewById(R.id.iv_back);
        moreButton = findViewById(R.id.iv_more);
        fullscreenButton = findViewById(R.id.iv_fullscreen);
        pauseButton = findViewById(R.id.iv_pause);
        replayButton = findViewById(R.id.iv_replay);
        playButton = findViewById(R.id.iv_play);
        topLayout = findViewById(R.id.layout_top);
        bottomLayout = findViewById(R.id.tt_video_ad_bottom_layout);
        loadingBar = findViewById(R.id.pb_video_loading);
        currentTimeView = findViewById(R.id.tv_current);
        durationView = findViewById(R.id.tv_duration);
        titleView = findViewById(R.id.tv_title);
        netSpeedView = findViewById(R.id.tv_net_speed);
        seekBar = findViewById(R.id.video_progress);
        // On touch the seek bar asks its parent not to intercept the gesture, so a horizontal drag
        // reaches the bar instead of the parent's own touch handling. Returning false leaves the
        // event unconsumed, so the SeekBar still tracks the drag itself.
        seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        coverImage = new GlideImageView(context);
        // FIT_XY stretches the cover to fill the MATCH_PARENT bounds and ignores its aspect ratio.
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(coverImage, 0, params);
        // Must run after every lookup above, because a missing view would fail here when its
        // listener is set.
        bindListeners();
    }

    protected void bindListeners() {
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // The seek bar's listener is this controller; onProgressChanged is overridden here and the
        // remaining callbacks come from the base class.
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public boolean isLocked() {
        // Without an Activity no orientation can be requested, so the base class decides the
        // result.
        Activity activity = WindowUtils.asActivity(getContext());
        if (activity == null) {
            return super.isLocked();
        }
        // Calling this has side effects: in mode 2 it leaves that mode and returns true, so the
        // back click is consumed instead of passed to quit.
        if (player.getPlayMode() == 2) {
            // 全屏时先恢复竖屏并回到上一种播放模式
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The player returns to whatever mode it was in before fullscreen, not always to mode
            // 0.
            player.switchPlayMode(player.getLastPlayMode());
            return true;
        } else {
            return super.isLocked();
        }
    }


    @Override
    void updateControllerVisibility(int animDuration) {
        // The top bar is faded only in mode 2, or in mode 0 once the state is no longer 0. In
        // every other case it stays on screen while the bottom bar fades.
        if (player.getPlayMode() == 2 ||
                (player.getPlayMode() == 0 && playState != 0)) {
            topLayout.animate().alpha(0f).setDuration(animDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Visibility goes to GONE only after the fade ends, so the bar fades
                            // out smoothly and afterwards takes no touches.
                            topLayout.setVisibility(View.GONE);
                        }
                    }).start();
        }
        bottomLayout.animate().alpha(0f).setDuration(animDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomLayout.setVisibility(View.GONE);
                    }
                }).start();
    }

    @Override
    void doHideControls() {
        // Fades both bars back to full alpha over 200 ms, and the listener makes each one visible
        // as the animation starts. ViewPropertyAnimator runs queued animations without an explicit
        // start().
        topLayout.animate().alpha(1f).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        topLayout.setVisibility(View.VISIBLE);
                    }
                });
        bottomLayout.animate().alpha(1f).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void release() {
        super.release();
        // Restores the look a fresh controller has before playback: top bar opaque and shown,
        // bottom bar gone, play button offered and replay hidden.
        topLayout.setAlpha(1);
        topLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        replayButton.setVisibility(View.GONE);
    }

    @Override
    public void removeRemindView() {
        super.removeRemindView();
        // The more button is clickable again only once the remind view is removed; showRemindView
        // disables it.
        moreButton.setClickable(true);
    }

    @Override
    public void setVideoUrl(String videoUrl, boolean isCache) {
        // Passes the URL and cache flag only to the cover image loader; nothing here starts
        // playback.
        coverImage.loadUrl(videoUrl, isCache);
    }

    @Override
    public void setPlayState(int playState, int... args) {
        // The extra args are not forwarded to the base class; only case -1 reads them.
        super.setPlayState(playState);
        switch (playState) {
            case 0:
                Log.e(getClass().getName(), "STATE_IDLE");
                coverImage.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
                loadingBar.setVisibility(View.GONE);
                netSpeedView.setVisibility(View.GONE);
                replayButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                Log.e(getClass().getName(), "STATE_PREPARING");
                replayButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                netSpeedView.setVisibility(View.VISIBLE);
                break;
            case 2:
                Log.e(getClass().getName(), "STATE_PREPARED");
                coverImage.setVisibility(GONE);
                if (playMode == 0) {
                    // Only in mode 0 are the controls shown at once, with zero delay, once the
                    // video is prepared.
                    showControllerDelayed(0);
                }
                break;
            case 3:
                loadingBar.setVisibility(View.GONE);
                netSpeedView.setVisibility(View.GONE);
                // Starts the repeating progress updates that call updateProgress; cases 4 and 7
                // remove this task so it stops running while paused or ended.
                handler.post(progressTask);
                pauseButton.setImageResource(R.drawable.ic_vod_pause_normal);
                Log.e(getClass().getName(), "STATE_PLAYING");
                break;
            case 4:
                Log.e(getClass().getName(), "STATE_PAUSED");
                pauseButton.setImageResource(R.drawable.ic_vod_play_normal);
                hideControls();
                handler.removeCallbacks(progressTask);
                // Also cancels the pending auto-hide so the paused controls stay on screen.
                removeCallbacks(hideTask);
                break;
            case 5:
                Log.e(getClass().getName(), "STATE_BUFFERING");
                loadingBar.setVisibility(View.VISIBLE);
                netSpeedView.setVisibility(View.VISIBLE);
                netSpeedView.setText(WindowUtils.formatSpeed(player.getTcpSpeed()));
                replayButton.setVisibility(View.GONE);
                break;
            case 6:
                Log.e(getClass().getName(), "STATE_BUFFERED");
                loadingBar.setVisibility(View.GONE);
                netSpeedView.setVisibility(View.GONE);
                break;
            case -1:
                Log.e(getClass().getName(), "STATE_ERROR");
                // Fullscreen is left first through isLocked's side effect, so the error is
                // reported in the previous mode.
                if (playMode == 2) {
                    isLocked();
                }
                // Callers must pass the error code as the first extra argument, otherwise args[0]
                // throws.
                player.onPlayError(args[0], null);
                break;
            case 7:
                Log.e(PlayerConstants.TAG, "STATE_END");
                handler.removeCallbacks(progressTask);
                removeCallbacks(hideTask);
                pauseButton.setImageResource(R.drawable.ic_vod_play_normal);
                // When playback ends with progress above 90 but below max, the bar snaps to the
                // end and the full duration is shown. With max 100, progress 95 becomes 100;
                // progress 80 is left as it is.
                if (seekBar.getProgress() > 90 && seekBar.getProgress() < seekBar.getMax()) {
                    if (currentTimeView != null) {
                        currentTimeView.setText(TimeFormatter.formatDuration((int) (player.getDuration() / 1000)));
                    }
                    seekBar.setProgress(seekBar.getMax());
                }
                hideControls();
                // The replay button is the only play control made visible at the end; onClick
                // routes it to player.replay().
                replayButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int updateProgress(BBT_PlayerControllerBase mController) {
        // Returns the raw position in milliseconds, or 0 when there is no player or the type is 2.
        if (player == null) {
            return 0;
        }
        if (playType == 2) {
            return 0;
        }
        long videoPosition = player.getCurrentPosition();
        long videoDuration = player.getDuration();
        //总时长，单位秒
        int durationSec = (int) (videoDuration / 1000);
        //当前播放时长，单位秒
        int currentPositionSec = (int) (videoPosition / 1000);
        Log.e(PlayerConstants.TAG, "videoPosition: " + currentPositionSec);
        // Clamps the position to the range 0 to duration. For example, position 130 s with
        // duration 120 s becomes 120 s.
        if (currentPositionSec < 0) {
            currentPositionSec = 0;
        }
        if (durationSec < 0) {
            durationSec = 0;
        }
        if (currentPositionSec > durationSec) {
            currentPositionSec = durationSec;
        }
        if (currentTimeView != null) {
            currentTimeView.setText(TimeFormatter.formatDuration(currentPositionSec));
        }
        float videoProgress;
        if (durationSec <= 0) {
            videoProgress = 1f;
        } else {
            videoProgress = (float) currentPositionSec / (float) durationSec;
        }
        if (currentPositionSec == 0) {
            // At position 0 the maximum position reached is reset and the bar shows 0.
            this.videoDuration = 0;
            videoProgress = 0f;
        }
        // This branch measures progress from the end of the stream. It keeps the largest position
        // reached in this.videoDuration and scales the time remaining against at most the last
        // 7200 s. With duration 10000 s and position 9000 s, 1000 s remain, the divisor is 7200
        // and progress is 1 - 1000/7200 ≈ 0.86.
        if (playType == 2 || playType == 3) {
            this.videoDuration = this.videoDuration > currentPositionSec ? this.videoDuration : currentPositionSec;
            int removeDuration = durationSec - currentPositionSec;
            //时长超过7200秒时，进度条只按最近7200秒计算
            if (durationSec > 7200) {
                durationSec = 7200;
            }
            videoProgress = 1f - (float) removeDuration / (float) durationSec;
        }
        // Results outside 0..1 leave the bar and the duration text unchanged. In the branch above,
        // position 1000 s of 10000 s gives 1 - 9000/7200 = -0.25, so nothing is updated.
        if (videoProgress >= 0 && videoProgress <= 1) {
            if (mController.seekBar != null) {
                // The fraction is scaled to the bar's max and rounded: 0.5 with max 1000 gives
                // 500.
                int progress = Math.round(videoProgress * mController.seekBar.getMax());
                Log.e(PlayerConstants.TAG, "videoProgress: " + progress);
                // While the user drags, the bar keeps the user's thumb position, but the time text
                // above is still updated.
                if (!isSeeking) {
                    mController.seekBar.setProgress(progress);
                }
            }
            if (durationView != null) {
                // Shows the capped value, so in the type-3 branch a stream longer than 7200 s
                // displays 7200 s.
                durationView.setText(TimeFormatter.formatDuration(durationSec));
            }
        }
        return (int) videoPosition;
    }

    @Override
    public void showRemindView() {
        super.showRemindView();
        moreButton.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // The back button quits only when isLocked returns false. In fullscreen, isLocked
            // leaves fullscreen and returns true, so the first press never quits.
            if (!isLocked()) {
                player.quit(player.getPlayMode());
            }
        } else if (v.getId() == R.id.iv_more) {
            player.onMore();
        } else if (v.getId() == R.id.iv_fullscreen) {
            toggleOrientation();
        } else if (v.getId() == R.id.iv_pause) {
            togglePlay();
        } else if (v.getId() == R.id.iv_replay) {
            player.replay();
        } else if (v.getId() == R.id.iv_play) {
            player.play();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the time text; progress set by updateProgress is ignored
        // here.
        if (!fromUser) {
            return;
        }
        // Maps the bar position to milliseconds: duration 120000 ms, progress 250 and max 1000
        // give 30000 ms.
        float position = (float) player.getDuration() * progress / this.seekBar.getMax();
        currentTimeView.setText(formatTime((int) position));
    }


    @Override
    public void setFontSize(float fontSize) {
        if (titleView == null) {
            return;
        }
        // A scale of 0 is treated as 1, so the title keeps 16 units. Otherwise the scale
        // multiplies 16, so 1.5 gives 24.
        if (fontSize == 0f) {
            fontSize = 1f;
        }
        titleView.setTextSize(16 * fontSize);
    }

    @Override
    public void setPlayMode(int playMode) {
        super.setPlayMode(playMode);
        // Each mode sets the fullscreen icon and which top-bar items show. Mode 2 shows back,
        // hides more and swaps in the small-screen icon.
        switch (playMode) {
            case 0:
                fullscreenButton.setImageResource(R.drawable.ic_vod_fullscreen);
                backButton.setVisibility(View.GONE);
                moreButton.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                break;
            case 2:
                fullscreenButton.setImageResource(R.drawable.ic_vod_smallscreen);
                backButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                break;
            case 1:
                fullscreenButton.setImageResource(R.drawable.ic_vod_fullscreen);
                // A zero-duration fade-in shows the top bar at once in mode 1. This mode leaves
                // the back button's visibility as it was.
                topLayout.animate().alpha(1f).setDuration(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                topLayout.setVisibility(View.VISIBLE);
                            }
                        });
                moreButton.setVisibility(VISIBLE);
                titleView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setPlayType(int playType) {
        super.setPlayType(playType);
        // Type 1 shows the seek bar and type 2 hides it; updateProgress also returns early for
        // type 2. Any other type leaves the bar as it was.
        switch (playType) {
            case 1:
                seekBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                seekBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        // titleView is assigned in initViews, which must have run before this call.
        titleView.setText(title);
    }

}
