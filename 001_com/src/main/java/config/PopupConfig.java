/*
 * Stores a static debug-log flag and logs every change under the tag PopupConfig.
 */
package config;

import android.util.Log;

/**
 * Process-wide switch for the popup windows' debug log. The last value applied wins.
 */
public class PopupConfig {
    private static boolean debugLog;

    public static void apply(boolean enabled) {
        debugLog = enabled;
        Log.d("PopupConfig", "popup debug log " + (debugLog ? "on" : "off"));
    }
}
