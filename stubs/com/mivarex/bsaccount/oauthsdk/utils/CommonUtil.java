// Stand-in for the BS account OAuth SDK's CommonUtil: small string, URL and package helpers.
package com.mivarex.bsaccount.oauthsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtil {

    public static boolean isEmptyStr(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The URL cut before its query or fragment; null stays null. */
    public static String getUrlWithoutParams(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) end = q;
        if (h >= 0 && h < end) end = h;
        return url.substring(0, end);
    }
}
