/*
 * Converts between dp, sp and pixels with rounding, and reads the screen and navigation bar sizes
 * from display metrics. The several dp method names all delegate to dp2px(Context, float).
 */
package app.timeutil;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unit conversions (dp and sp to pixels and back) and screen sizes. The forms without a context
 * use the system display metrics.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        // Uses the system-wide metrics instead of a context's resources, so a context with
        // overridden configuration is not taken into account.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        // The inverse of dp2px, with the same rounding: 28 px at density 2.75 is 10.18 + 0.5,
        // which truncates to 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font size setting, so the same sp value yields more
        // pixels when larger text is chosen.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimen, so the method returns 0
        // instead of failing.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
