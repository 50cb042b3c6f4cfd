/*
 * Stand-in for the JPush SDK (cn.jpush.android, a push service that is not rebuilt): its logger.
 */
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
