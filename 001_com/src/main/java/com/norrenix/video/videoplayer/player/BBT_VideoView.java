/*
 * Wraps the base player in a view that owns a black container holding a render view and a
 * controller overlay, and moves that container between itself and the activity's content view to
 * enter and leave full screen (mode 2). initPlayer creates the player and then a SurfaceView or
 * TextureView as PlayerConfig says; the render view's callbacks hand their surface to the player,
 * and video size and scale changes are forwarded to whichever render view is in use. Errors, quit,
 * more and full-screen changes are reported to the host through PlayCallback, and startPlayback
 * registers this view with PlayerManager before starting.
 */
package com.norrenix.video.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ContentFrameLayout;

import com.norrenix.video.videoplayer.R;
import com.norrenix.video.videoplayer.controller.BBT_PlayerControllerBase;
import com.norrenix.video.videoplayer.controller.StandardVideoController;
import com.norrenix.video.videoplayer.info.PlayerConfig;
import com.norrenix.video.videoplayer.widget.ResizeSurfaceView;
import com.norrenix.video.videoplayer.widget.ResizeTextureView;

import player.PlayerManager;
import model.VideoInfo;
import app.player.WindowUtils;

/**
 * 视频播放器，给上层容器使用
 *
 */
public class BBT_VideoView extends BaseVideoView {

    //容器
    protected FrameLayout containerLayout;
    //TextureView封装层
    protected ResizeTextureView textureView;
    //surface
    protected SurfaceTexture surfaceTexture;
    //SurfaceView封装层
    protected ResizeSurfaceView surfaceView;
    //系统状态栏
    protected View systemUiView;
    /**
     * Scale type last set through setScreenScale; reapplied on every video size change and reset
     * to 0 by release.
     */
    protected int screenScale = 0;
    /**
     * Width then height from the most recent onItemRangeChanged.
     */
    protected int[] videoSize = {0, 0};

    //回调
    private PlayCallback playCallback;
    //是否启用流量提醒
    private boolean flowRemind = true;

    public BBT_VideoView(@NonNull Context context) {
        this(context, null);
    }

    public BBT_VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBT_VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BBT_VideoView);
        // The play mode comes from the XML attribute and defaults to 1, the non-full-screen mode.
        playMode = a.getInt(R.styleable.BBT_VideoView_playMode, 1);
        a.recycle();
        initView();
    }

    protected void initView() {
        containerLayout = new FrameLayout(getContext());
        containerLayout.setBackgroundColor(Color.BLACK);
        LayoutParams params =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(containerLayout, params);
        // Kept out of the layout until full screen, where switchPlayMode adds it so its immersive
        // flags hide the status and navigation bars; it is removed again on exit.
        systemUiView = new View(getContext());
        systemUiView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // The standard controller is installed during construction, so controller is non-null from
        // the start unless replaced later.
        controller = new StandardVideoController(getContext());
        setVideoController(controller);
        controller.setPlayMode(playMode);
    }

    /**
     * 是否播放完成
     */
    public boolean isCompleted() {
        return completed;
    }

    /**
     * 控制器是否处于可见状态
     */
    public boolean isControllerShowing(){
        return controller!= null && controller.isShowing();
    }

    //创建SurfaceView
    private void createSurfaceView() {
        // Any earlier SurfaceView is removed first so a new one never stacks on an old one.
        containerLayout.removeView(surfaceView);
        surfaceView = new ResizeSurfaceView(getContext());
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                // The player gets the holder once the surface has a format and size, and again on
                // each later change.
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        holder.setFormat(PixelFormat.RGBA_8888);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Index 0 keeps the render view beneath the controller overlay, which setVideoController
        // adds at the end of the container.
        containerLayout.addView(surfaceView, 0, layoutParams);
    }

    //创建TextureView
    private void createTextureView() {
        containerLayout.removeView(textureView);
        // Clearing the kept texture makes the first texture of the new view the one handed to the
        // player.
        surfaceTexture = null;
        textureView = new ResizeTextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // 复用已有的SurfaceTexture
                if (surfaceTexture == null) {
                    // On first availability the texture is kept and a Surface wrapping it goes to
                    // the player; mediaPlayer already exists here because initPlayer creates it
                    // before setupRenderView.
                    surfaceTexture = surface;
                    mediaPlayer.setSurface(new Surface(surface));
                } else {
                    // When the view is reattached (as when switchPlayMode moves the container) it
                    // gets a fresh texture, and the kept one is put back so the player keeps
                    // drawing into the same surface.
                    textureView.setSurfaceTexture(surfaceTexture);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false while a texture is kept tells TextureView not to release it, so
                // it survives detaching; release() frees it instead.
                return surfaceTexture == null;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        containerLayout.addView(textureView, 0, layoutParams);
    }

    /**
     * 设置渲染View
     */
    protected void setupRenderView() {
        //判断是否启用SurfaceView
        if (playerConfig.usingSurfaceView) {
            // The choice is read from the config at each setup, so a config set with
            // setPlayerConfig takes effect on the next initPlayer or replay.
            createSurfaceView();
        } else {
            createTextureView();
        }
    }

    @Override
    protected void initPlayer() {
        // The player must exist first because the render view callbacks pass their surface
        // straight to mediaPlayer.
        super.initPlayer();
        setupRenderView();
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (mediaPlayer == null) return;
        mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer == null) return;
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void replay() {
        // Builds a new render view and reattaches the controller before prepareAndPlay(true)
        // resets the player and loads the current videoInfo again.
        setupRenderView();
        setVideoController(controller);
        prepareAndPlay(true);
    }

    @Override
    public void onItemRangeChanged(int videoWidth, int videoHeight) {
        // The size is stored and forwarded with the current scale to the render view that matches
        // the config.
        videoSize[0] = videoWidth;
        videoSize[1] = videoHeight;
        if (playerConfig.usingSurfaceView) {
            surfaceView.setScreenScale(screenScale);
            surfaceView.setVideoSize(videoWidth, videoHeight);
        } else {
            textureView.setScreenScale(screenScale);
            textureView.setVideoSize(videoWidth, videoHeight);
        }
    }

    @Override
    public void quit(int type) {
        // Only quit type 1 reaches the callback; other types are ignored.
        if (type == 1) {
            if (playCallback != null) {
                playCallback.onQuit(1);
            }
        }
    }

    @Override
    public void onPlayError(int what, Object obj) {
        // The player, render views and kept texture are freed before the failure is reported;
        // -10001 is also what checkNetwork sends when there is no connection.
        release();
        String msg;
        // Mapping: -10001 gives the network message, -10000 the interrupt message, and any other
        // code the generic one.
        if (what == -10001) {
            msg = getContext().getResources().getString(R.string.error_network);
        } else if (what == -10000) {
            msg = getContext().getResources().getString(R.string.error_info_interrupt);
        } else {
            msg = getContext().getResources().getString(R.string.error_other);
        }

        if (playCallback != null) {
            playCallback.playFail(msg);
        }
    }

    @Override
    public void onMore() {
        if (playCallback != null) {
            playCallback.onMore();
        }
    }

    @Override
    public void setScreenScale(int screenScaleType) {
        // The value is stored even when no render view exists yet, so onItemRangeChanged applies
        // it to a view created later; the SurfaceView gets it in preference when one is present.
        this.screenScale = screenScaleType;
        if (surfaceView != null) {
            surfaceView.setScreenScale(screenScaleType);
        } else if (textureView != null) {
            textureView.setScreenScale(screenScaleType);
        }
    }

    /**
     * 给TextureView设置镜像翻转
     *
     * @param isMirror 是否镜像
     */
    @Override
    public void setMirrorRotation(boolean isMirror) {
        if (textureView != null) {
            // A scaleX of -1 flips the picture horizontally; in SurfaceView mode textureView is
            // null and nothing changes.
            textureView.setScaleX(isMirror ? -1 : 1);
        }
    }

    @Override
    protected void setPlayState(int playState, int... info) {
        // The state is stored, then pushed with any extra info to the controller, which updates
        // its UI from it.
        this.playState = playState;
        if (controller != null) {
            controller.setPlayState(playState,info);
        }
        Log.e(getClass().getName(), "playState: " + playState);
    }


    public void setPlayMode(VideoInfo videoInfo) {
        // Loads a new video description without starting playback: lastPosition is zeroed so the
        // next prepare does not seek into the previous video, and font scale, title and cover go
        // to the controller.
        this.videoInfo = videoInfo;
        lastPosition = 0;
        controller.setFontSize(videoInfo.fontScale); //影片title size
        controller.setTitle(videoInfo.title);    //影片title name
        controller.setVideoUrl(videoInfo.coverUrl, videoInfo.showNetPic);   //影片封面
        Log.e(getClass().getName(), "setPlayMode");
    }

    @Override
    protected void startPlayback() {
        // The registry's release runs before this view becomes current, and both happen even when
        // the network check below stops the start.
        PlayerManager.getInstance().release();
        PlayerManager.getInstance().setCurrentPlayer(this);
        // On a failed check no player is created; checkNetwork has already shown the remind view
        // or reported the error.
        if (!checkNetwork()) return;
        super.startPlayback();
    }

    @Override
    public void release() {
        // The base release frees the player and returns to state 0; the kept SurfaceTexture is
        // released here because onSurfaceTextureDestroyed left it alive.
        super.release();
        controller.release();
        containerLayout.removeView(textureView);
        containerLayout.removeView(surfaceView);
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        screenScale = 0;
    }

    /**
     * 设置播放器配置，本次播放有效
     */
    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setVideoController(BBT_PlayerControllerBase mediaController) {
        // The old controller is detached before the new one is attached, so the container holds
        // one overlay.
        containerLayout.removeView(controller);
        this.controller = mediaController;
        if (mediaController != null) {
            controller.setPlayerController(this);
            LayoutParams params =
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            containerLayout.addView(controller, params);
        }
        // Syncs the newly attached controller with the current play state and puts its control
        // mode back to 0.
        setPlayState(playState);
        controller.setControlMode(0);
    }

    public BBT_PlayerControllerBase getVideoController() {
        return controller;
    }

    /**
     * A back press first leaves full screen; false means there was nothing to leave.
     */
    public boolean handleBackPressed() {
        // While the controller is locked, back presses are consumed and do nothing.
        if (controller != null && controller.isLocked()) return true;
        // In full screen the activity is forced to portrait and the mode from before full screen
        // is restored; entering full screen from mode 1 and pressing back returns to mode 1.
        if (playMode == 2) {
            Activity activity = WindowUtils.asActivity(getContext());
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            switchPlayMode(lastPlayMode);
            return true;
        }
        return false;
    }

    /**
     * 回调
     */
    public interface PlayCallback {
        void onQuit(int playMode);

        void playFail(String message);

        void hideViews();

        void showViews();

        void onMore();
    }

    /**
     * 设置回调
     */
    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    @Override
    public boolean getFlowRemind() {
        return flowRemind;
    }
    @Override
    public void setFlowRemind(boolean flowRemind) {
        this.flowRemind = flowRemind;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The immersive flags are reapplied whenever focus returns in full screen so the bars stay
        // hidden.
        if (hasWindowFocus && playMode == 2){
            // 设置全屏,隐藏导航和状态栏
            systemUiView.setSystemUiVisibility(
                      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    /**
     * 获取当前播放模式
     */
    @Override
    public int getPlayMode() {
        return playMode;
    }

    /**
     * 获取前一个播放模式
     */
    @Override
    public int getLastPlayMode(){
        return lastPlayMode;
    }

    /**
     * 获取播放状态
     */
    @Override
    public int getPlayState() {
        return playState;
    }

    //切换播放模式，2为全屏
    @Override
    public void switchPlayMode(int newMode) {
        // Switching to the current mode does nothing, including no callback or controller update.
        if (playMode == newMode) return;
        if (newMode == 2) {
            // System UI is hidden for full screen and restored for every other mode before the
            // container moves.
            WindowUtils.hideSystemUi(getContext());
        } else {
            WindowUtils.restoreSystemUi(getContext());
        }

        if (newMode == 2) {
            //此处是全屏
            Activity activity = WindowUtils.asActivity(controller.getContext());
            // Without an activity this returns before the mode fields change, so playMode stays as
            // it was.
            if (activity == null) return;
            //获取当前activity的最外层布局，将本播放视图加入该布局
            WindowUtils.hideActionBar(controller.getContext());
            //隐藏状态栏
            addView(systemUiView);
            // The container leaves this view and joins the activity content, carrying the render
            // view and controller with it; for a TextureView this detach and reattach is what the
            // kept SurfaceTexture survives.
            removeView(containerLayout);

            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            // When the content view is not a ContentFrameLayout its parent is used instead, one
            // level up.
            if (!(contentView instanceof ContentFrameLayout)) {
                contentView = (ViewGroup) contentView.getParent();
            }
            LayoutParams params =
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            contentView.addView(containerLayout, params);
            // The rotation listener runs in full screen even without auto-rotate; leaving full
            // screen disables it again in that case.
            orientationListener.enable();
            if (playCallback != null){
                playCallback.hideViews();
            }
        } else if (newMode == 1 || newMode == 0) {
            //此段代码是在全屏时调用的
            if (playMode == 2) {
                //此处是退出全屏
                final Activity activity = WindowUtils.asActivity(controller.getContext());
                if (activity == null) return;
                // With auto-rotate on, the listener stays enabled because startPlayback enabled it
                // for the whole playback.
                if (!playerConfig.mAutoRotate) {
                    orientationListener.disable();
                }
                WindowUtils.showActionBar(controller.getContext());
                removeView(systemUiView);
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                if (!(contentView instanceof ContentFrameLayout)) {
                    contentView = (ViewGroup) contentView.getParent();
                }
                contentView.removeView(containerLayout);

                LayoutParams params =
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(containerLayout, params);
                requestFocus();
                if (playCallback != null){
                    playCallback.showViews();
                }
            }
        }
        // lastPlayMode records the mode being left, which handleBackPressed and setPortrait use to
        // return; going from 1 to 2 leaves lastPlayMode at 1.
        lastPlayMode = playMode;
        playMode = newMode;
        controller.setPlayMode(playMode);
    }
}
