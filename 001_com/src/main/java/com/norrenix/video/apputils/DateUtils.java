/*
 * formatDate only forwards to formatTime, so both give the same text. Each call builds a new
 * SimpleDateFormat in the default locale and time zone.
 */
package com.norrenix.video.apputils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds with a date pattern, e.g. "yyyy/MM/dd HH:mm:ss".
 */
public class DateUtils {

    public static String formatTime(long time, String pattern) {
        // A pattern with an unknown letter makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(long time, String pattern) {
        return formatTime(time, pattern);
    }
}
