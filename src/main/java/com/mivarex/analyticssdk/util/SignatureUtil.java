/*
 * Builds a request signature from a string map. Keys are sorted, and each non-empty key is
 * concatenated with its value, a null value counting as empty. The result is SHA-1 hashed and
 * hex-encoded.
 */
package com.mivarex.analyticssdk.util;

import android.util.Log;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

public final class SignatureUtil {

    public static boolean logEnabled = true;

    /**
     * For example, {b="2", a="1"} becomes the text "a1b2" before hashing. Returns null if
     * digesting fails, and the bytes use the platform default charset.
     */
    public static String sign(Map<String, String> params) {
        StringBuffer paperString = new StringBuffer();
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        for (String key : keys) {
            if (!key.equals("")) {
                String value = params.get(key);
                if (value == null) {
                    value = "";
                }
                paperString.append(key).append(value);
            }
        }
        String sign = null;
        try {
            byte[] paperBytes = paperString.toString().getBytes();
            MessageDigest digest = DigestUtils.getDigest("SHA-1");
            byte[] signBytes = digest.digest(paperBytes);
            char[] signChars = Hex.encodeHex(signBytes);
            sign = new String(signChars);
            // The result is a 40-character lowercase hex string.
            sign = sign.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("SignatureUtil", "sign:" + sign);

        return sign;
    }

}
