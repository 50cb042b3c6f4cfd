/*
 * Writes to logcat. The short forms log at debug level. The long form maps a numeric level to a
 * priority and prefixes the message with (file:line). d and printWithLine are aliases of the long
 * form.
 */
package app.timeutil;

import android.util.Log;

/**
 * Logcat helpers. The long forms name the source file, the line (0 when unknown) and a level:
 * 10 debug, 20 info, 30 warning, 40 and above error.
 */
public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String fileName, int line, int level, String tag, String message) {
        int priority;
        // Thresholds are checked from the highest down, so 35 becomes WARN and anything below 20,
        // including negative levels, becomes DEBUG.
        if (level >= 40) {
            priority = Log.ERROR;
        } else if (level >= 30) {
            priority = Log.WARN;
        } else if (level >= 20) {
            priority = Log.INFO;
        } else {
            priority = Log.DEBUG;
        }
        // For example, ("Foo.java", 12, ...) produces the text "(Foo.java:12) message".
        Log.println(priority, tag, "(" + fileName + ":" + line + ") " + message);
    }

    public static void d(String fileName, int line, int level, String tag, String message) {
        log(fileName, line, level, tag, message);
    }

    public static void printWithLine(String fileName, int line, int level, String tag, String message) {
        log(fileName, line, level, tag, message);
    }

    public static void print(String tag, Throwable throwable, String message) {
        Log.d(tag, message, throwable);
    }
}
