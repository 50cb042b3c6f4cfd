/*
 * Joins an error message and its numeric code into one display string, with the code in square
 * brackets.
 */
package helper;

/**
 * Text for an error the live room reports: its message followed by the code, e.g. "进房失败[-3301]".
 */
public class ErrorMessageFormatter {

    public static String format(int code, String message) {
        return message + "[" + code + "]";
    }
}
