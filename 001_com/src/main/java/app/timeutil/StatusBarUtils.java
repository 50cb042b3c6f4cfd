/*
 * Configures the status bar of an activity's window. setTransparent lets the layout extend beneath
 * a transparent bar, fitToolbar moves a toolbar out from under it, and setLightMode and
 * setDarkMode toggle the light-status-bar flag to pick dark or light icons. Every other public
 * method is a plain alias of one of these. Call setTransparent before fitToolbar; the icon mode
 * can change at any time because it only edits the decor view's flags.
 */
package app.timeutil;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers. The screens draw under a transparent status bar. "Light mode" (day) gives
 * dark status bar icons and text, "dark mode" (night, or a dark header) gives light ones.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The value is 0 when the platform defines no status_bar_height dimen; fitToolbar then
        // adds nothing.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag makes the system draw its own tinted bar, which would override the
        // colour set below, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // OR-ing into the current value keeps flags already set, such as the light-status-bar
        // flag. LAYOUT_FULLSCREEN lets content start at the top edge, and LAYOUT_STABLE keeps the
        // insets steady when bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setTranslucent(Activity activity) {
        setTransparent(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setImmersive(Activity activity) {
        setTransparent(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setTransparent(activity);
    }

    /**
     * Moves a toolbar below the status bar the content is drawn under.
     */
    public static void fitToolbar(Activity activity, View toolbar) {
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // Only a fixed height grows. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and
        // skipped, and a wrap_content toolbar grows through the extra padding alone. For example,
        // a 56 px toolbar under a 24 px status bar becomes 80 px with 24 px more top padding.
        if (layoutParams.height > 0) {
            layoutParams.height += statusBarHeight;
            toolbar.setLayoutParams(layoutParams);
        }
        // The padding is added on top of the current padding, so calling fitToolbar twice on the
        // same toolbar shifts it down twice.
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private static void setDarkIconsEnabled(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23; on older versions the icon
        // colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Starting from the current flags keeps the layout flags set by setTransparent.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Dark icons and text, for a light status bar background.
     */
    public static void setLightMode(Activity activity) {
        setDarkIconsEnabled(activity, true);
    }

    public static void setDarkIcons(Activity activity) {
        setLightMode(activity);
    }

    public static void setDarkText(Activity activity) {
        setLightMode(activity);
    }

    public static void setDarkStatusBarText(Activity activity) {
        setLightMode(activity);
    }

    public static void setLightStatusBar(Activity activity) {
        setLightMode(activity);
    }

    public static void setStatusBarLightMode(Activity activity) {
        setLightMode(activity);
    }

    public static void applyDayMode(Activity activity) {
        setLightMode(activity);
    }

    public static void applyDayStatusBar(Activity activity) {
        setLightMode(activity);
    }

    public static void applyDayStyle(Activity activity) {
        setLightMode(activity);
    }

    /**
     * Light icons and text, for a dark status bar background.
     */
    public static void setDarkMode(Activity activity) {
        setDarkIconsEnabled(activity, false);
    }

    public static void setLightIcons(Activity activity) {
        setDarkMode(activity);
    }

    public static void setLightText(Activity activity) {
        setDarkMode(activity);
    }

    public static void setLightStatusBarText(Activity activity) {
        setDarkMode(activity);
    }

    public static void applyNightMode(Activity activity) {
        setDarkMode(activity);
    }

    public static void applyNightStatusBar(Activity activity) {
        setDarkMode(activity);
    }

    public static void applyNightStyle(Activity activity) {
        setDarkMode(activity);
    }
}
