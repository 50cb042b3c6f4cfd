/*
 * Both methods build a new SimpleDateFormat on each call in the default locale and time zone, so
 * no formatter instance is ever shared between calls or threads.
 */
package com.norrenix.video.apputils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current date and time as text ("yyyy-MM-dd HH:mm:ss.SSS") and back to epoch milliseconds.
 */
public class DateTimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String currentDateTime() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }

    public static long toTimestamp(String dateTime) throws ParseException {
        // Reads the text in the default time zone. Text that does not match the pattern throws
        // ParseException.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(dateTime).getTime();
    }
}
