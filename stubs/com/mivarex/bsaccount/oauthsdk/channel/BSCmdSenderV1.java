// Stand-in for the BS account OAuth SDK's BSCmdSenderV1: would pass a command bundle to another app; the
// receiving side is outside this build, so nothing is delivered.
package com.mivarex.bsaccount.oauthsdk.channel;

import android.content.Context;
import android.os.Bundle;

import com.mivarex.bsaccount.oauthsdk.utils.LogUtils;

public class BSCmdSenderV1 {

    public static class Params {
        public String targetPkgName;
        public Bundle bundle;
    }

    /** Returns false: not sent. */
    public static boolean send(Context context, Params params) {
        LogUtils.logInfo("BSCmdSenderV1: not sent to " + params.targetPkgName);
        return false;
    }
}
