/*
 * Resolves string resources through the application context, so callers without a context can
 * still get text. getFormatted substitutes args into the resource's format string.
 */
package app.timeutil;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

/**
 * String resources for code that has no context at hand.
 */
public class StringResolver {

    public static String getString(int resId) {
        return BBT_Video_ApplicationWrapper.getApplicationContext().getString(resId);
    }

    public static String getFormatted(int resId, Object... args) {
        return BBT_Video_ApplicationWrapper.getApplicationContext().getString(resId, args);
    }
}
