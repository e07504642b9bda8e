// Stand-in for the push SDK's client interface, as implemented by PushMiniClient.
package com.mivarex.push.library.client;

import android.content.Context;

public interface IPushClient {
    void register(Context context, String appID, String appKey);

    void unRegister(Context context, String appID, String appKey);

    void setAlias(Context context, String appID, String alias);

    void unSetAlias(Context context, String appID, String alias);

    void cancelNotification(Context context, int notifyId);

    void setAccount(Context context, String account);

    void unSetAccount(Context context, String account);

    void hasReceivedMsg(Context context, ThirdPushMsg thirdPushMsg);
}
