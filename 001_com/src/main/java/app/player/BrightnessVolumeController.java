/*
 * Turns one scroll gesture into a volume, brightness or seek change and reports it through
 * Listener. begin must run at the start of each gesture: it stores the view size, start volume,
 * brightness and progress, and resets gestureType. The first onScroll call after begin only picks
 * the gesture type. Later calls compute the value from the total travel between the down event and
 * the current event, not from per-call deltas.
 */
package app.player;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * 调节屏幕亮度、调节音量、快进快退管理类
 */
public class BrightnessVolumeController {

    //屏幕亮度
    private Window window;
    /**
     * Used only to read the system brightness setting when the window has no brightness override.
     */
    private ContentResolver resolver;
    private WindowManager.LayoutParams windowParams;
    private float brightness = 1.0f;

    //声音
    private AudioManager audioManager;
    private int maxVolume = 0;
    private int startVolume = 0;

    //接口
    private int gestureType = 0;
    private Listener posListener;

    /**
     * Horizontal travel in pixels beyond which a gesture counts as seeking.
     */
    private int threshold = 20;
    private int progress;
    private int startProgress;
    private int viewHeight;
    private int viewWidth;
    public BrightnessVolumeController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取手机音量最大值
        if (context instanceof Activity) {
            window = (((Activity) context).getWindow());
            windowParams = window.getAttributes();
            // Without an Activity, window and windowParams stay null, so brightness is then only
            // reported, not applied.
            brightness = windowParams.screenBrightness;
        }
        resolver = context.getContentResolver();
    }

    /**
     * 获取系统当前亮度值
     */
    private int getSystemBrightness() {
        // Falls back to 255 when there is no resolver or the setting is missing.
        int systemBrightness = 255;
        if (resolver != null) {
            systemBrightness = android.provider.Settings.System.getInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, 255);
        }
        return systemBrightness;
    }
    /**
     * 左边屏幕上下滑动调节屏幕亮度,右边调节声音,中间快进快退
     */
    public void onScroll(int count, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 一次 scroll 结束后，gestureType 清0
        switch (gestureType){
            case 0:
                // A gesture is classified only if it starts strictly inside the middle four sixths
                // of the height, e.g. y between 100 and 500 for height 600; otherwise gestureType
                // stays 0 and the whole gesture does nothing.
                if (e1.getY() > viewHeight/6 && e1.getY() < viewHeight/6 * 5){
                    // Horizontal travel is tested first, so a sideways drag of more than 20 px
                    // seeks even when it starts at one side.
                    if (Math.abs(e1.getX() - e2.getX()) > threshold) {
                        gestureType = 3;
                    } else {
                        int halfScreen = viewWidth/2;
                        if (e1.getX() < halfScreen) {
                            gestureType = 2;
                        } else {
                            gestureType = 1;
                        }
                    }
                }
                break;
            case 1:
                // 右边滑动调节声音
                float heightVolume = count / (float) maxVolume;      // 计算滑动的距离占据 view的 height 的对应坐标
                int index = startVolume;
                if (heightVolume != 0) {
                    // Upward travel raises the volume: 250 px up at 100 px per step from volume 5
                    // gives (int)(2.5 + 5) = 7, reported as about 46.7 percent.
                    index = (int) ((e1.getY() - e2.getY()) / heightVolume + startVolume);
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,index,AudioManager.FLAG_PLAY_SOUND);
                float scrollVolume = (index / Float.valueOf(maxVolume)) * 100;       // 回调传递的声音是以百分比为单位
                if (posListener != null) {
                    posListener.onVolumeChanged(scrollVolume);
                }
                break;
            case 2:
                // 左边滑动调节亮度
                float scrollBrightness = 0;
                float y = 0;
                if (count != 0) {
                    // A drag of count pixels changes brightness by a full 1.0; with count 1000,
                    // 300 px up turns 0.5 into 0.8 before clamping.
                    y = (e1.getY() - e2.getY()) / count;
                }
                float temp1 = brightness + y;
                // 边界0.0f - 1F
                if (temp1 < 0) {
                    scrollBrightness = 0;
                } else if (temp1 > 1) {
                    scrollBrightness = 1;
                } else {
                    scrollBrightness = temp1;
                }
                // System.Brightness值的范围为 0-255，Window 中的为 0-1 <br/>
                if (windowParams != null) {
                    windowParams.screenBrightness = scrollBrightness;
                }
                if (window != null) {
                    window.setAttributes(windowParams);
                }
                if (posListener != null) {
                    posListener.onBrightnessChanged(scrollBrightness);
                }
                break;
            case 3:
                // 中间滑动进行快进快退
                float scrollX = (e2.getX() - e1.getX()) / viewWidth;       // 计算滑动的距离占据 view 的宽度的百分比
                // Travel as a share of the width, times 100, is added to startProgress: 540 px
                // right on a 1080 px view adds 50.
                progress = (int) (scrollX * 100 + startProgress);
                if (posListener != null) {
                    posListener.onProgressChanged(progress);
                }
                break;
            default:
                break;
        }
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stays true after the gesture ends, until the next begin resets gestureType.
     */
    public boolean isSeeking() {
        return gestureType == 3;
    }
    public void begin(int width, int height, int startProgress) {
        progress = 0;
        viewWidth = width;
        viewHeight = height;
        gestureType = 0;
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A null windowParams maps to -1, so the system setting then supplies the start
        // brightness.
        brightness = windowParams != null ? windowParams.screenBrightness : -1;
        if (brightness == -1) {
            // 在lp.screenBrightness为默认值-1的时候，设置为系统的亮度值
            brightness = getSystemBrightness() / 255.0f;
        }
        this.startProgress = startProgress;
    }
    public void setListener(Listener listener) {
        posListener = listener;
    }


    /** 可改变回调
     *
     */
    public interface Listener {
        /**
         * 亮度改变回调
         */
        void onBrightnessChanged(float percent);

        /**
         * 声音变化回调
         */
        void onVolumeChanged(float percent);

        /**
         * 快进快退变化回调
         */
        void onProgressChanged(int progress);
    }
}
