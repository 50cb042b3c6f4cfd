/*
 * Sets the skin font on text views and records each one under its activity, so single views can be
 * removed later or a whole activity's list dropped.
 */
package ui.font;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.skin2.SkinFontHolder;

class FontApplier {
    /**
     * Static map keeps activities and their views reachable until release is called for each.
     */
    private static Map<Activity, List<TextView>> viewsByActivity = new HashMap<>();

    static void applyFont(Activity activity, TextView view) {
        if (viewsByActivity.containsKey(activity)) {
            viewsByActivity.get(activity).add(view);
        } else {
            List<TextView> views = new ArrayList<>();
            views.add(view);
            viewsByActivity.put(activity, views);
        }
        // Reads the font at call time, so views get whatever font is current then.
        view.setTypeface(SkinFontHolder.skinFont);
    }

    static void release(Activity activity) {
        viewsByActivity.remove(activity);
    }

    static boolean removeView(Activity activity, TextView view) {
        if (viewsByActivity.containsKey(activity)) {
            return viewsByActivity.get(activity).remove(view);
        }
        return false;
    }
}
