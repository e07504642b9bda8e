// Stand-in for the BS account OAuth SDK's ChecksumGenerator: MD5 over content, SDK version and package name.
package com.mivarex.bsaccount.oauthsdk.channel.broadcastor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ChecksumGenerator {

    public static byte[] gen(String content, int sdkVersion, String packageName) {
        String text = content + sdkVersion + packageName;
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
