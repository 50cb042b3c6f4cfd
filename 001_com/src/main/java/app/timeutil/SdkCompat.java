/*
 * Reads the platform SDK level once at class load and derives the legacy flag that isLegacy
 * reports.
 */
package app.timeutil;

import android.os.Build;

/**
 * Compatibility helper for handling Android platform differences.
 */
public class SdkCompat {

    /**
     * Set by the static block at class initialization and never reread afterwards.
     */
    private static int sdkVersion;
    private static boolean legacyFlag = false;

    static {
        initSdkVersion();
    }

    private static void initSdkVersion() {
        sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && sdkVersion >= Build.VERSION_CODES.KITKAT) {
            legacyFlag = true;
        }
    }

    public static boolean isLegacy() {
        return legacyFlag;
    }
}
