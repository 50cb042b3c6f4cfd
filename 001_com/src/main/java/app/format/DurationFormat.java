/*
 * Formats a count of seconds as zero-padded hours:minutes:seconds; for example 3725 gives
 * "01:02:05", and hours above 99 keep all their digits.
 */
package app.format;

public class DurationFormat {
    public static String formatDuration(long duration) {
        long hours = duration / 3600;
        long minutes = (duration % 3600) / 60;
        long seconds = duration % 60;
        return (hours < 10 ? "0" + hours : hours + "") + ":" + (minutes < 10 ? "0" + minutes : minutes + "") + ":" + (seconds < 10 ? "0" + seconds : seconds + "");
    }
}
