// Stand-in for the in-house analytics SDK's logger: writes to logcat.
package com.mivarex.analyticssdk.util;

import android.util.Log;

public class Logger {
    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
