/*
 * Turns a duration in seconds into a zero-padded clock string, adding the hours field only when it
 * is nonzero.
 */
package app.player;

/**
 * 将时间格式化为“小时:分钟:秒”或“分钟:秒”
 */
public class TimeFormatter {
    /**
     * 将总时长（单位秒）格式化为“小时:分钟:秒”或“分钟:秒”
     */
    public static String formatDuration(long duration) {
        long hours = duration / (60L * 60L);
        long minutes = (duration % (60L * 60L)) / 60L;
        long seconds = duration % 60L;

        String hoursStr = hours < 10 ? "0" + hours : "" + hours;
        String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;
        String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;

        // 3725 gives "01:02:05"; 125 gives "02:05".
        if (hours > 0) {
            return hoursStr + ":" + minutesStr + ":" + secondsStr;
        } else {
            return minutesStr + ":" + secondsStr;
        }
    }
}
