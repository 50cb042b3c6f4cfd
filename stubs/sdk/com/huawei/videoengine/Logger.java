// Stands in for the Huawei video engine's logger (com.huawei.videoengine): writes to the Android
// log.
package com.huawei.videoengine;

import android.util.Log;

public class Logger {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
