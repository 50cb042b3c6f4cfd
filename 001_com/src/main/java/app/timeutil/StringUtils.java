/*
 * Provides null-tolerant string length and emptiness checks, plus a context-free string lookup
 * through the application context.
 */
package app.timeutil;

import android.text.TextUtils;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

/**
 * String checks and lengths for the input counters. In a byte length a character beyond ASCII
 * (e.g. Chinese) counts 2 and any other counts 1, so half of it is the count of "words".
 */
public class StringUtils {

    public static int getByteLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // For example, "ab中" counts 1 + 1 + 2 = 4. Only single char values are tested, so a
            // character outside the basic plane, stored as two chars, counts 4.
            length += text.charAt(i) > 0x7F ? 2 : 1;
        }
        return length;
    }

    public static int getLength(String text) {
        // Counts chars, not weighted bytes as getByteLength does; null counts 0.
        return text == null ? 0 : text.length();
    }

    public static boolean isNotEmpty(String text) {
        // isNotEmpty and isValid are the same test: false for null or an empty string, but true
        // for text made only of whitespace.
        return !TextUtils.isEmpty(text);
    }

    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static String getString(int resId) {
        return BBT_Video_ApplicationWrapper.getApplicationContext().getString(resId);
    }
}
