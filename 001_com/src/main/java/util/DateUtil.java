/*
 * Tells whether two calendars fall on the same day by comparing era, year and day of year, each
 * read in its own calendar's time zone.
 */
package util;

import java.util.Calendar;

/**
 * Calendar comparisons.
 */
public class DateUtil {

    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
