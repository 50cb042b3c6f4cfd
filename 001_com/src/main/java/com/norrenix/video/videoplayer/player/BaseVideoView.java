/*
 * Holds the player lifecycle and integer play state shared by video views: it creates the engine
 * player, feeds it a data source, and passes each state change to the subclass through
 * setPlayState. The player, given this view as its event listener, reports back through the
 * overridden callbacks at the end (prepared, completion, error, info), which advance the state;
 * play, pause, resume, seekTo and the getters act only in the states isPlayerReady allows. An
 * orientation listener turns device rotation into full-screen switches, and subclasses supply
 * rendering, controller wiring and switchPlayMode.
 */
package com.norrenix.video.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.videoplayer.controller.BBT_PlayerControllerBase;
import com.norrenix.video.videoplayer.info.PlayerConfig;

import java.util.Map;

import engine.AbstractPlayer;
import engine.DefaultPlayer;
import app.list.ListUpdateListener;
import model.VideoInfo;
import app.network.NetworkUtils;
import playback.PlaybackController;
import app.player.WindowUtils;

/**
 * 播放器基类
 */
public abstract class BaseVideoView extends FrameLayout implements PlaybackController, ListUpdateListener {

    //播放器
    protected AbstractPlayer mediaPlayer;
    //播放器配置
    protected PlayerConfig playerConfig;
    //播放模式，2为全屏
    protected int playMode = 1;
    //播放状态
    protected int playState = 0;
    //播放进度
    protected long lastPosition;
    //assets文件
    protected AssetFileDescriptor fileDescriptor;
    //自定义控制器
    protected BBT_PlayerControllerBase controller;
    /**
     * True after completion until the next prepare or resume.
     */
    protected boolean completed = false;
    private boolean paused = false; // 是否在外部明确执行了pause，是的话，则不自动执行resume
    //自定义请求头
    protected Map<String, String> headers;
    /**
     * 2 for a URL not ending in .mp4 and 1 otherwise, recomputed by each prepareAndPlay and given
     * to the controller.
     */
    private int playType;
    protected int lastPlayMode;
    /**
     * Last orientation handled: 0 none yet, 1 portrait, 2 landscape, 3 reverse landscape.
     */
    protected int orientationState = 0;
    protected VideoInfo videoInfo;

    protected abstract void setPlayState(int playState, int... info);

    @Override
    public abstract int getPlayMode();

    @Override
    public abstract int getLastPlayMode();

    public abstract int getPlayState();

    public abstract void setMirrorRotation(boolean enable);

    public abstract void setScreenScale(int scaleType);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setSurface(Surface surface);

    public abstract boolean getFlowRemind();

    @Override
    public abstract void setFlowRemind(boolean flowRemind);

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerConfig = new PlayerConfig.Builder().build();
    }

    protected OrientationEventListener orientationListener = new OrientationEventListener(getContext()) {
        @Override
        public void onOrientationChanged(int orientation) {
            if (controller == null) return;
            final Activity activity = WindowUtils.asActivity(controller.getContext());
            if (activity == null) return;
            // Examples: 350 gives portrait, 270 landscape, 80 reverse landscape; angles outside
            // these ranges, such as 45 or 180, change nothing.
            if (orientation >= 340) {
                //正向竖屏，orientation的值在340~360和0~20之间，考虑到部分手机的偏差值，将340调整成视频小屏
                setPortrait(activity);
            } else if (orientation >= 260 && orientation <= 280) {
                //左向横屏，orientation的值在260~280之间
                setLandscape(activity);
            } else if (orientation >= 70 && orientation <= 90) {
                //反向横屏，orientation的值在70~90之间
                setReverseLandscape(activity);
            }
        }
    };

    public boolean checkNetwork() {
        // Connected on Wi-Fi, or on any network with reminders off, returns true; connected
        // without Wi-Fi and reminders on shows the remind view and returns false; no connection
        // reports error -10001.
        if (NetworkUtils.isConnected(getContext())){
            if (NetworkUtils.isWifi() || !getFlowRemind()){
                return true;
            }
            else{
                controller.showRemindView();
                return false;
            }
        }
        else{
            //错误处理
            onPlayError(-10001,null);
            return false;
        }
    }

    /**
     * 启动或者恢复播放
     */
    @Override
    public void play() {
        // State 0 (idle or released) runs a full start, ready states restart the player, and
        // states 1, 2 and -1 only keep the screen on.
        if (playState == 0) {
            startPlayback();
        } else if (isPlayerReady()) {
            startPlayer();
        }
        setKeepScreenOn(true);
    }

    /**
     * 开始播放
     */
    protected void startPlayback() {
        // The rotation listener is enabled only when auto-rotate is configured.
        if (playerConfig.mAutoRotate) {
            orientationListener.enable();
        }

        initPlayer();

        prepareAndPlay(false);
    }

    /**
     * 准备并播放
     * @param is_swap 是否先重置播放器
     */
    protected void prepareAndPlay(boolean is_swap) {
        if (videoInfo == null) return;
        String playUrl = videoInfo.url;
        // A URL ending in .mp4 gives 1 and one ending in .m3u8 gives 2; the test is
        // case-sensitive, so .MP4 also gives 2.
        playType = isNonMp4(videoInfo) ? 2 : 1;
        controller.setPlayType(playType);

        // replay passes true so the existing player is reset before a source is set again.
        if (is_swap){
            mediaPlayer.reset();
        }

        // An asset descriptor takes precedence over the URL in videoInfo.
        if (fileDescriptor != null) {
            mediaPlayer.setAssetDataSource(fileDescriptor);
        } else if (playerConfig.isCache && !playUrl.startsWith("file://")) {
            Log.e(getClass().getName(), "---xb--- getCacheServer start");
        } else {
            mediaPlayer.setDataSource(playUrl, headers);
        }
        // Preparation is asynchronous; the state stays 1 until onLoadingStarted moves it to 2.
        mediaPlayer.prepareAsync();
        completed = false;
        playState = 1; //准备中
        setPlayState(1);
    }

    /**
     * 根据播放地址判断是否为nonMp4
     * false: mp4, true: nonMp4
     */
    private boolean isNonMp4(VideoInfo videoInfo) {
        String videoId = videoInfo.url;
        if (TextUtils.isEmpty(videoId)) return false;
        return !videoId.endsWith(".mp4");
    }

    /**
     * 初始化播放器
     */
    protected void initPlayer() {
        // The player is created once and reused across prepares until release sets it to null; a
        // player supplied in the config wins over DefaultPlayer.
        if (mediaPlayer == null) {
            if (playerConfig.mAbstractPlayer != null) {
                mediaPlayer = playerConfig.mAbstractPlayer;
            } else {
                mediaPlayer = new DefaultPlayer(getContext());
            }
            mediaPlayer.setPlayerEventListener(this);
            mediaPlayer.initPlayer();
            mediaPlayer.setEnableMediaCodec(playerConfig.enableMediaCodec);
            mediaPlayer.setLooping(playerConfig.isLooping);
        }
    }

    //恢复播放
    protected void startPlayer() {
        mediaPlayer.start();
        playState = 3; //播放中
        setPlayState(3);
    }

    protected boolean isPlayerReady(){
        // Ready means states 3 to 7; idle, preparing, prepared and error are excluded, so play()
        // right after preparation does not call startPlayer.
        return mediaPlayer !=null && playState != -1 && playState != 0
                && playState != 1 && playState != 2;
    }

    /**
     * 切换为横屏
     *
     * @param activity 当前Activity
     */
    protected void setLandscape(Activity activity) {
        if (orientationState == 2) {
            return;
        } else if (orientationState == 1 && playMode == 2) {
            orientationState = 2;
            return;
        }
        orientationState = 2;
        // Otherwise full screen is entered before landscape is requested.
        if (playMode != 2) {
            switchPlayMode(2);
        }
        //切换为横屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 切换为竖屏
     *
     * @param activity 当前Activity
     */
    protected void setPortrait(Activity activity) {
        // Without auto-rotate, turning upright changes nothing.
        if (playerConfig.mAutoRotate) {
            if (orientationState == 1) {
                return;
            } else if ((orientationState == 2 || orientationState == 3)
                    && playMode != 2) {
                orientationState = 1;
                return;
            }
            orientationState = 1;
            //切换为竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Restores the mode that was active before full screen.
            switchPlayMode(lastPlayMode);
        }
    }

    /**
     * 切换为反向横屏
     *
     * @param activity 当前Activity
     */
    protected void setReverseLandscape(Activity activity) {
        if (orientationState == 3) {
            return;
        } else if (orientationState == 1 && playMode == 2) {
            orientationState = 3;
            return;
        }
        orientationState = 3;
        if (playMode != 2) {
            switchPlayMode(2);
        }
        //切换为反向横屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    @Override
    public void pause() {
        this.paused = true;
        pauseInternal();
    }

    /**
     * Does not set paused, so a pause made here can be undone by resumeInternal, while pause()
     * blocks that until resume().
     */
    public void pauseInternal() {
        if (isPlaying()) {
            mediaPlayer.pause();
            playState = 4; //暂停
            setPlayState(4);
            setKeepScreenOn(false);
        }
    }

    @Override
    public void resume() {
        this.paused = false;
        resumeInternal();
    }

    /**
     * True while playback stays paused by an explicit pause().
     */
    public boolean isUserPaused() {
        return paused;
    }

    public void resumeInternal() {
        // Starts only when ready, not already playing and not paused through pause(); completed is
        // cleared so a restart after completion counts as a new run.
        if (isPlayerReady() && !mediaPlayer.isPlaying() && !paused) {
            completed = false;
            mediaPlayer.start();
            playState = 3;
            setPlayState(3);
            setKeepScreenOn(true);
        }
    }

    @Override
    public void seekTo(long time) {
        if (isPlayerReady()) {
            mediaPlayer.seekTo(time);
        }
    }

    public void release() {
        // The listener is disabled even without a player; state 0 is set only when a player
        // existed, so a later play() goes through startPlayback.
        orientationListener.disable();
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
            playState = 0;
            setPlayState(0);
            setKeepScreenOn(false);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (!isPlayerReady()) {
            return 0;
        }
        // Storing the position here is what lets onLoadingStarted seek back after the next
        // prepare.
        lastPosition = mediaPlayer.getCurrentPosition();
        return lastPosition;
    }

    @Override
    public long getDuration() {
        if (isPlayerReady()) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * 获取缓冲百分比
     */
    public int getBufferedPercentage() {
        // Unlike the other getters, this one answers in any state as long as a player exists.
        return mediaPlayer != null ? mediaPlayer.getBufferedPercentage() : 0;
    }

    @Override
    public long getTcpSpeed() {
        if (isPlayerReady()) {
            return mediaPlayer.getTcpSpeed();
        } else {
            return 0;
        }
    }

    public void setSpeed(float speed) {
        if (isPlayerReady()) {
            mediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlayerReady() && mediaPlayer.isPlaying();
    }

    /**
     * 播放完成
     */
    @Override
    public void onRefreshComplete() {
        playState = 7; //播放完成
        completed = true;
        setPlayState(7);
        setKeepScreenOn(false);
        // Zeroed so the next prepare starts from the beginning rather than the end.
        lastPosition = 0;
    }

    @Override
    public void onLoadingStarted() {
        Log.e(getClass().getName(), "---xb--- onPrepared setPlayState(STATE_PREPARED)");
        playState = 2; //准备完成
        setPlayState(2);
        // Seeks to the position saved by getCurrentPosition; zero, as after setPlayMode or
        // completion, starts from the beginning.
        if (lastPosition > 0) mediaPlayer.seekTo(lastPosition);
    }

    @Override
    public void onItemRemoved(int extra) {
        playState = -1; //出错
        // The extra code is handed to the controller as info with the error state.
        setPlayState(-1, extra);
    }

    @Override
    public void onItemRangeInserted(int start, int end) {
        // 701 gives state 5, 702 state 6 and 3 state 3; any other value leaves the state unchanged
        // but still resends it.
        switch (start) {
            case 701:
                this.playState = 5; //缓冲中
                break;
            case 702:
                this.playState = 6; //缓冲结束
                break;
            case 3:
                this.playState = 3;
                // If rendering starts while the window is not visible, pause() is used rather than
                // pauseInternal, so the paused flag blocks resumeInternal until resume() is
                // called.
                if (getWindowVisibility() != VISIBLE) {
                    pause();
                }
                break;
        }
        setPlayState(playState);
    }
}
