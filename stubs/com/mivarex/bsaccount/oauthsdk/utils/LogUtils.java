// Stand-in for the BS account OAuth SDK's LogUtils: writes to android.util.Log under the SDK's tag.
package com.mivarex.bsaccount.oauthsdk.utils;

import android.util.Log;

import com.mivarex.bsaccount.oauthsdk.constants.SdkConstants;

public class LogUtils {

    public static void logInfo(String msg) {
        Log.i(SdkConstants.LOG_TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(SdkConstants.LOG_TAG, msg);
    }
}
