// Stand-in for the BS account OAuth SDK's IBSAPI: the app-side handle on the account service.
package com.mivarex.bsaccount.oauthsdk.openapi;

import android.content.Intent;

import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;

public interface IBSAPI {
    void regApp(String appId);

    void unregApp();

    /** Returns false when the command was not sent. */
    boolean sendReqCmd(BaseReqCmd req);

    /** Decodes a command from the intent's extras and hands it to the handler; false if none. */
    boolean handleIntent(Intent intent, IBSAPICmdHandler handler);
}
