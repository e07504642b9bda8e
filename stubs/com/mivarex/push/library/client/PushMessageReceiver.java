// Stand-in for the push SDK's receiver base: decodes an incoming broadcast from plain extras
// and dispatches it. "regID" means registration succeeded, "ret" (with "message") that it
// failed; anything else is a pass-through message read from the extras "mPassThroughData",
// "mMsgID" and "mReplay".
package com.mivarex.push.library.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("regID")) {
            onReceiveAppRegistSuccess(context, intent.getStringExtra("regID"));
        } else if (intent.hasExtra("ret")) {
            onReceiveAppRegistFailed(context, intent.getIntExtra("ret", 0), intent.getStringExtra("message"));
        } else {
            ThirdPushMsg msg = new ThirdPushMsg();
            msg.mPassThroughData = intent.getStringExtra("mPassThroughData");
            msg.mMsgID = intent.getStringExtra("mMsgID");
            msg.mReplay = intent.getBooleanExtra("mReplay", false);
            onReceivePassThroughMessage(context, msg);
        }
    }

    public void onReceivePassThroughMessage(Context context, ThirdPushMsg msg) {
    }

    public void onReceiveAppRegistSuccess(Context context, String regID) {
    }

    public void onReceiveAppRegistFailed(Context context, int ret, String message) {
    }
}
