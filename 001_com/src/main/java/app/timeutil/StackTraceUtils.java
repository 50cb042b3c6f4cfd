/*
 * Renders a throwable's stack trace to a string in the default charset, and returns null for a
 * null throwable.
 */
package app.timeutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Utilities for working with stack traces.
 */
public class StackTraceUtils {

    public static String stackTraceToString(Throwable throwable) {
        if (null == throwable) return null;

        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        try {
            // Also writes the trace to standard error before capturing it in the buffer.
            throwable.printStackTrace();
            throwable.printStackTrace(new PrintStream(buffer));
        } finally {
            try {
                buffer.close();
            } catch (IOException e) {
            }
        }
        return buffer.toString();
    }
}
