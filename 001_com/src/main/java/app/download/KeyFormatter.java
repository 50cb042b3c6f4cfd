/*
 * Two static steps meant to be chained: format fills a pattern with the url and the path, and
 * digest hashes that key to lowercase hex.
 */
package app.download;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds the text keys download ids are hashed from.
 */
public class KeyFormatter {

    public static String format(String pattern, String url, String path) {
        // url fills the pattern's first %s and path fills the second.
        return String.format(pattern, url, path);
    }

    /** Lowercase hex MD5 of the key. */
    public static String digest(String key) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Each byte becomes two hex digits, so every key is 32 characters long.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
