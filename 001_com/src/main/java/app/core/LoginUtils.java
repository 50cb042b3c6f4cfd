/*
 * Stateless static helpers for the login screens: encrypt turns a password into a 32-character hex
 * digest, getIpAddress scans the device's network interfaces, and the validators and formatPhone
 * work on the entered text. isValidAccount combines isValidPhone with AppUtils.isValidUsername, so
 * text that fails one check can still pass the other.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.regex.Pattern;

import app.timeutil.AppUtils;

/**
 * Login helpers: the password hash, the device's IP address and the phone and account checks.
 */
public class LoginUtils {
    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Lowercase hex MD5 of the UTF-8 bytes. The login applies it twice (see LoginManager).
     */
    public static String encrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xFF stops negative bytes from sign-extending, and %02x pads each
                // byte to two digits, so the 16 digest bytes always give 32 characters.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The first IPv4 address of an active interface other than loopback; 127.0.0.1 when there
     * is none.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down, and loopback, are skipped; IPv6 addresses are passed
                // over, and the first IPv4 address in enumeration order wins.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Also returned when listing the interfaces throws.
        return "127.0.0.1";
    }

    public static boolean isValidPhone(String phone) {
        // Null fails before the matcher runs. For example, 13812345678 matches, 12812345678 fails
        // on its second digit, and 10 or 12 digits fail on length.
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * An account is a mobile number or a user name of 6 to 20 letters or digits.
     */
    public static boolean isValidAccount(String account) {
        // The null check is repeated here because isValidPhone handles null only for its own test.
        return isValidPhone(account) || (account != null && AppUtils.isValidUsername(account));
    }

    /**
     * Hides the middle four digits of a mobile number, e.g. 138****5678. Other text is returned
     * as it is.
     */
    public static String formatPhone(String phone) {
        // Only length 11 is masked; null, empty text and any other length come back unchanged.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return phone;
        }
        // substring(7) keeps the last four digits.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
