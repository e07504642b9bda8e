/*
 * Sends push registration, alias, account, notification-cancel and message-receipt requests to a
 * separate service, as explicit intents. Each method builds an intent with an action string, the
 * target package and its extras, then calls startService. The only state is mAppId. register sets
 * it, and setAccount, unSetAccount and hasReceivedMsg read it through getAppID, so those three
 * send a null appid until register has run on the same instance. unRegister, setAlias and
 * unSetAlias take the app id as a parameter instead.
 */
package com.mivarex.push.library.client.mini;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mivarex.push.library.client.IPushClient;
import com.mivarex.push.library.client.ThirdPushMsg;

/**
 * Forwards each push request to the service in package com.mivarex.push as an explicit service
 * intent. Every call is fire-and-forget through startService, so no result comes back here.
 */
public class PushMiniClient implements IPushClient {
    private static final String TAG = "PushS.PushMiniClient";
    /**
     * App id from the most recent register call on this instance; null until register runs.
     */
    private String mAppId;

    public String getAppID() {
        return mAppId;
    }

    @Override
    public void register(Context context, String appID, String appKey) {
        // Stored before the intent is sent so that later account and receipt calls on this
        // instance can send the same id.
        this.mAppId = appID;
        Intent intent = new Intent();
        intent.setAction("com.mivarex.push.service.PushService.action_app_reg");
        intent.setPackage("com.mivarex.push");
        intent.putExtra("appid",appID);
        intent.putExtra("appid",appID);
        intent.putExtra("appsdk_version","2.1_20201117");
        String pkgName = context.getPackageName();
        // Fall back to the caller's own package name
        if (appKey == null){
            // The pkgName extra carries appKey whenever one is given, so the caller's real package
            // name is sent only when appKey is null; for example appKey null and package "a.b"
            // sends pkgName "a.b".
            appKey = pkgName;
        }
        Log.d(TAG, ".register() pkgName:"+appKey+"|appid:"+appID
                +","+"2.1_20201117");
        intent.putExtra("pkgName", appKey);
        context.startService(intent);
    }

    @Override
    public void unRegister(Context context, String appID, String appKey) {
        Intent intent = new Intent();
        intent.setAction("com.mivarex.push.service.PushService.action_app_unreg");
        intent.setPackage("com.mivarex.push");
        intent.putExtra("appid",appID);
        // Here the second argument is sent under regID rather than under pkgName as register does.
        intent.putExtra("regID", appKey);
        context.startService(intent);
    }

    @Override
    public void setAlias(Context context, String appID, String alias) {
        Intent intent = new Intent();
        intent.setAction("com.mivarex.push.service.PushService.action_set_alias");
        intent.setPackage("com.mivarex.push");
        intent.putExtra("appid",appID);
        // The alias calls always send the caller's own package name, whereas register sends appKey
        // when it is non-null.
        intent.putExtra("pkgName", context.getPackageName());
        intent.putExtra("alias", alias);
        context.startService(intent);
    }

    @Override
    public void unSetAlias(Context context, String appID, String alias) {
        Intent intent = new Intent();
        intent.setAction("com.mivarex.push.service.PushService.action_un_set_alias");
        intent.setPackage("com.mivarex.push");
        intent.putExtra("appid",appID);
        intent.putExtra("pkgName", context.getPackageName());
        intent.putExtra("alias", alias);
        context.startService(intent);
    }
    @Override
    public void cancelNotification(Context context, int notifyId) {
        Intent intent = new Intent();
        intent.setAction("com.mivarex.push.service.PushService.action_cancel_notification");
        intent.setPackage("com.mivarex.push");
        // The id is sent as an int extra, so the receiving side must read it as an int.
        intent.putExtra("notification_id", notifyId);
        context.startService(intent);
    }

    @Override
    public void setAccount(Context context, String account) {
        Intent intent = new Intent();
        intent.setAction("com.mivarex.push.service.PushService.action_set_account");
        intent.setPackage("com.mivarex.push");
        // getAppID returns null if register was never called on this instance, and null then goes
        // out as the appid extra.
        intent.putExtra("appid",getAppID());
        intent.putExtra("account", account);
        Log.d(TAG, ".setAccount() appId:"+getAppID()+"|account:"+account);
        context.startService(intent);
    }

    @Override
    public void unSetAccount(Context context, String account) {
        Intent intent = new Intent();
        intent.setAction("com.mivarex.push.service.PushService.action_un_set_account");
        intent.setPackage("com.mivarex.push");
        intent.putExtra("appid",getAppID());
        intent.putExtra("account", account);
        context.startService(intent);
    }


    @Override
    public void hasReceivedMsg(Context context, ThirdPushMsg thirdPushMsg) {
        Log.d(TAG, ".hasReceivedMsg() pkgName:"
                + context.getPackageName() + "|appid:" + thirdPushMsg.mMsgID
                + "," + thirdPushMsg.mReplay);
        // Only messages flagged with mReplay are reported to the service; all others are only
        // logged.
        if (!thirdPushMsg.mReplay) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.mivarex.push.service.PushService.action_app_received_msg");
        intent.setPackage("com.mivarex.push");
        intent.putExtra("appid",getAppID());
        intent.putExtra("pkgName", context.getPackageName());
        // The message id travels under third_msg, next to the stored app id and the caller's
        // package name.
        intent.putExtra("third_msg", thirdPushMsg.mMsgID);
        context.startService(intent);
    }
}
