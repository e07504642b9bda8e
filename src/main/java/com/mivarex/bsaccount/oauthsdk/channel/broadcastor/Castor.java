/*
 * Sends a command broadcast to the account manager package. Msg supplies the action, extras,
 * content and optional target package. send adds the caller's package name, a fixed SDK version
 * and a checksum over those values as extras.
 */
package com.mivarex.bsaccount.oauthsdk.channel.broadcastor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mivarex.bsaccount.oauthsdk.utils.CommonUtil;

public class Castor {
    private static final String TAG = "Castor";

    public static class Msg {
        /** 目标app，用于限定广播发送范围 */
        public String targetPackage;

        public String action;

        public Bundle bundle;
        public String content;
        public long supportContentType;
    }

    /**
     * 发送广播
     */
    public static boolean send(final Context context, Msg msg) {
        // Returns false without sending when context is null or the action is empty; msg itself
        // must be non-null.
        if (context == null) {
            Log.e(TAG, "send fail, invalid arguments");
            return false;
        }

        if (CommonUtil.isEmptyStr(msg.action)) {
            Log.e(TAG, "send fail, action is null");
            return false;
        }

        // receivers must hold the target package's BSA_MSG permission
        String permission = null;
        // Without a targetPackage the permission stays null, so no permission is required of
        // receivers.
        if (!CommonUtil.isEmptyStr(msg.targetPackage)) {
            permission = msg.targetPackage + ".permission.BSA_MSG";
        }

        Intent intent = new Intent(msg.action);
        if (msg.bundle != null) {
            // The bundle goes in first, so the _bsa_cmd_ extras put afterwards overwrite any keys
            // of the same name from it.
            intent.putExtras(msg.bundle);
        }

        String packageName = context.getPackageName();

        // BSA账号管理器。
        intent.setPackage("com.mivarex.bsaccount");
        // The checksum below is computed from this same version plus the content and package name,
        // so these extras should change together.
        intent.putExtra("_bsa_cmd_sdkVersion", 6);
        intent.putExtra("_bsa_cmd_appPackage", packageName);
        intent.putExtra("_bsa_cmd_content", msg.content);
        intent.putExtra("_bsa_cmd_support_content_type", msg.supportContentType);
        intent.putExtra("_bsa_cmd_checksum", ChecksumGenerator.gen(msg.content, 6, packageName));

        // Returning true only means the broadcast was handed to the system, not that any receiver
        // got it.
        context.sendBroadcast(intent, permission);
        Log.d(TAG, "send bsa cmd, intent=" + intent + "permission=" + permission);
        return true;
    }

}
