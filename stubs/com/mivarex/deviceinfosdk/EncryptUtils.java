// Stand-in for the device-info SDK's EncryptUtils: AES text encryption keyed by a caller-given string.
package com.mivarex.deviceinfosdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    // Format: Base64(NO_WRAP) of 16-byte random IV + AES/CBC/PKCS5Padding(UTF-8 text), AES-128 key = first 16 bytes of SHA-256(UTF-8 key).

    /** The encrypted text, or null when text or key is null. */
    public static String getBsEncryptString(String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] enc = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + enc.length);
            System.arraycopy(enc, 0, out, 16, enc.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** The plain text, or null when the input is null or not encrypted with this key. */
    public static String getBsDecryptString(String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(text.trim(), Base64.NO_WRAP);
            if (in.length < 32) {
                return null;
            }
            byte[] dec = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
            return new String(dec, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Decrypts a request body encrypted with getBsEncryptString(json, timestamp); key is that
     * Timestamp. appId is not part of the key. Returns "" when the body does not decrypt.
     */
    public static String getBsDecryptBody(String body, String appId, String key) {
        String text = getBsDecryptString(body, key);
        return text == null ? "" : text;
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
