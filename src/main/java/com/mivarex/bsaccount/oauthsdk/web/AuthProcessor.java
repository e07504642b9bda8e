/*
 * Turns a WeChat SDK response into an in-app broadcast. Only a SendAuth response carrying this
 * SDK's transaction string is accepted, and its outcome, auth code and state go, under the keys
 * defined here, to the receiver that AuthWebActivityBase registers.
 */
package com.mivarex.bsaccount.oauthsdk.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class AuthProcessor {

    private static final String TAG = "AuthProcessor";

    public static final String TRANSACTION_BSA_OAUTH = "auth_from_bsa_oauth";

    public static final String ACTION_BROADCAST_OAUTH = "com.mivarex.action.broadcast.oauth";
    public static final String KEY_AUTH_PLATFORM = "auth_platform";
    public static final String KEY_AUTH_SUCCESS = "auth_success";
    public static final String KEY_AUTH_CODE = "code";
    public static final String KEY_STATE = "state";
    public static final String AUTH_PLATFORM_WECHAT = "wechat";

    /**
     * Returns true only when the response was consumed. Null arguments, other response types or a
     * foreign transaction return false, leaving the response to the caller.
     */
    public static boolean handleRespFromWechat(Context context, BaseResp resp) {
        if (context == null || resp == null) {
            Log.e(TAG, "param error");
            return false;
        }
        if ((resp instanceof SendAuth.Resp)
                && TextUtils.equals(resp.transaction, TRANSACTION_BSA_OAUTH)) {
            return handleAuthRespFromWechat(context, (SendAuth.Resp) resp);
        }
        return false;
    }

    private static boolean handleAuthRespFromWechat(Context context, SendAuth.Resp resp) {
        Intent authBroadcastIntent = new Intent(ACTION_BROADCAST_OAUTH);
        // The broadcast is limited to the host package. Success means errCode 0; any other code
        // sends false, with the code extra still set.
        authBroadcastIntent.setPackage(context.getPackageName());
        authBroadcastIntent.putExtra(KEY_AUTH_SUCCESS, resp.errCode == 0);
        authBroadcastIntent.putExtra(KEY_AUTH_CODE, resp.code);
        authBroadcastIntent.putExtra(KEY_STATE, resp.state);
        authBroadcastIntent.putExtra(KEY_AUTH_PLATFORM, AUTH_PLATFORM_WECHAT);
        context.sendBroadcast(authBroadcastIntent);

        return true;
    }

}
