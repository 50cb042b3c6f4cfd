/*
 * Records the full display height, system bars included, through getRealMetrics. init must run
 * before getHeight, which returns 0 until then; init returns this so the two calls can be chained.
 */
package app.timeutil;

import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Measures the real size of the display an activity is shown on.
 */
public class ScreenInfoHelper {
    private final AppCompatActivity activity;
    private int height;

    public ScreenInfoHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public ScreenInfoHelper init() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        height = metrics.heightPixels;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
