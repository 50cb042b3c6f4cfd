/*
 * Turns a string into Base64 of a random 16-byte IV followed by AES-CBC cipher text, and back
 * again. One key is built in the constructor from the SHA-256 of a fixed string, so every instance
 * derives the same key and can read what any other instance wrote. encrypt and decrypt share
 * nothing but that key, so they may be called in any order.
 */
package com.norrenix.video.apputils.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the sensitive preference values (device id, uid, password, login name, auth code).
 * AES/CBC with a random IV that is stored in front of the cipher text, the whole as Base64. An
 * empty value stays empty.
 */
public class StringCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private final SecretKeySpec key;

    public StringCipher() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest("com.norrenix.video.live.preferences".getBytes(StandardCharsets.UTF_8));
            // AES-128: only the first 16 of the 32 digest bytes are kept.
            key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String text) {
        // Null and empty both map to "", so decrypting the result also gives "" and never null.
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on every call makes the same text encrypt differently each time, so two
            // cipher texts can't be compared to test whether their plain texts are equal.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The layout is IV then cipher text. For example, a 5-byte UTF-8 text pads to one
            // 16-byte block, giving 32 bytes, which Base64 encodes as 44 characters.
            byte[] result = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A value that was not written by encrypt (e.g. stored in plain text) reads as empty.
     */
    public String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            // Real output has at least one cipher block after the IV, so 16 bytes or fewer can't
            // have come from encrypt.
            if (data.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_LENGTH));
            byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
