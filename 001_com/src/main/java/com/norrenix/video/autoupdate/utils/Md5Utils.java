/*
 * Streams a file through MessageDigest in 8 KB chunks and formats the 16-byte result as 32
 * upper-case hex characters. That is the form RootActivity compares with the offered checksum.
 */
package com.norrenix.video.autoupdate.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a downloaded file, to tell whether a saved APK is the one offered.
 */
public class Md5Utils {

    /**
     * Returns the MD5 of the file's bytes as upper-case hex.
     */
    public static String calculate(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking turns the signed byte into 0–255 so every byte prints as two digits. For
            // example, byte -1 becomes 255, printed as FF.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
