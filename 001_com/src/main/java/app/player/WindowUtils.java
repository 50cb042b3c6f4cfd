/*
 * Static helpers for player screens: finding the hosting Activity behind a Context, hiding or
 * showing the support action bar, switching the system bars to full screen and back, and
 * formatting a byte-per-second speed. hideSystemUi and restoreSystemUi share savedUiVisibility, so
 * hide must run before restore.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import java.math.BigDecimal;

public class WindowUtils {

    /**
     * Static and shared by every context; a second hideSystemUi call without a restore saves the
     * already hidden flags.
     */
    public static int savedUiVisibility;

    @SuppressLint("RestrictedApi")
    public static void prepareWindow(Context ctx) {
    }

    @SuppressLint("RestrictedApi")
    public static void releaseWindow(Context ctx) {
    }

    /**
     * Unwraps any chain of ContextWrapper layers until an Activity is found; a base context that
     * is neither yields null.
     */
    public static Activity asActivity(Context ctx) {
        if (ctx == null) {
            return null;
        }
        if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else if (ctx instanceof ContextWrapper) {
            return asActivity(((ContextWrapper) ctx).getBaseContext());
        } else {
            return null;
        }
    }


    /**
     * Unwraps only androidx ContextThemeWrapper layers, so an AppCompatActivity behind any other
     * wrapper type is not found and null is returned.
     */
    public static AppCompatActivity asAppCompatActivity(Context ctx) {
        if (ctx == null) {
            return null;
        }
        if (ctx instanceof AppCompatActivity) {
            return (AppCompatActivity) ctx;
        } else if (ctx instanceof ContextThemeWrapper) {
            return asAppCompatActivity(((ContextThemeWrapper) ctx).getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * @brief 格式化下载速度
     */
    public static String formatSpeed(long speed) {
        // Examples: 500 returns "500B/s", 2048 returns "2.00KB/s", and 3145728 returns
        // "3.00MB/s". Values of 1024³ and above return "0KB/s".
        double len = (Double.parseDouble(String.valueOf(speed)) / 1024);
        // len below 1 means fewer than 1024 bytes, shown as the raw count.
        if (len < 1) {
            return speed + "B/s";
        } else {
            double lens = len / 1024;
            if (lens < 1) {
                // Going through Double.toString gives BigDecimal the decimal text of the value,
                // which is then rounded half-up to two places.
                BigDecimal bigDecimal = new BigDecimal(Double.toString(len));
                return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB/s";
            } else {
                BigDecimal bigDecimal = new BigDecimal(Double.toString(lens));
                double sso = lens / 1024;
                if (sso < 1) {
                    // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, the same rounding as the KB
                    // branch.
                    return bigDecimal.setScale(2, 4).toPlainString() + "MB/s";
                } else {
                    return "0KB/s";
                }

            }
        }
    }

    @SuppressLint("RestrictedApi")
    public static void hideActionBar(Context ctx) {
        AppCompatActivity activity = asAppCompatActivity(ctx);
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            // Hides only a visible bar, with the animation turned off so it disappears at once.
            if (actionBar != null && actionBar.isShowing()) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public static void showActionBar(Context ctx) {
        AppCompatActivity activity = asAppCompatActivity(ctx);
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null && !actionBar.isShowing()) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
        }
    }

    /**
     * @brief 获取窗口
     */
    public static Window getWindow(Context ctx) {
        // Prefers the AppCompat lookup; when it yields null the plain Activity lookup is used
        // instead.
        if (asAppCompatActivity(ctx) != null)
            return asAppCompatActivity(ctx).getWindow();
        else
            return asActivity(ctx).getWindow();
    }

    @SuppressLint("NewApi")
    public static void hideSystemUi(Context ctx) {
        //当前虚拟按键和状态栏
        int newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        // IMMERSIVE_STICKY is added only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // The current flags are saved before the full-screen flags replace them, so
        // restoreSystemUi can put them back.
        savedUiVisibility = getWindow(ctx).getDecorView().getSystemUiVisibility();
        getWindow(ctx).getDecorView().setSystemUiVisibility(newUiOptions);
    }

    @SuppressLint("NewApi")
    public static void restoreSystemUi(Context ctx) {
        getWindow(ctx).getDecorView().setSystemUiVisibility(savedUiVisibility);
    }

}
