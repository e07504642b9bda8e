// Stand-in for the BS account OAuth SDK's BSAccountApiFactory: a plain IBSAPI that records its registration,
// sends nothing (the account app is outside this build) and decodes AuthCmd commands from intents.
package com.mivarex.bsaccount.oauthsdk.openapi;

import android.content.Intent;
import android.os.Bundle;

import com.mivarex.bsaccount.oauthsdk.model.BSApiConfig;
import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd;
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd;
import com.mivarex.bsaccount.oauthsdk.utils.AuthPlatformUtils;
import com.mivarex.bsaccount.oauthsdk.utils.LogUtils;

public class BSAccountApiFactory {

    public static IBSAPI createApi(final BSApiConfig config) {
        AuthPlatformUtils.getInstance().setPlatformModel(config.platformModel);
        return new IBSAPI() {
            private String appId;

            @Override
            public void regApp(String appId) {
                this.appId = appId;
            }

            @Override
            public void unregApp() {
                appId = null;
            }

            @Override
            public boolean sendReqCmd(BaseReqCmd req) {
                LogUtils.logInfo("sendReqCmd: not sent, no account app here (appId=" + appId + ")");
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IBSAPICmdHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || handler == null
                        || extras.getInt(BaseReqCmd.KEY_TYPE) != AuthCmd.TYPE) {
                    return false;
                }
                // a response carries an error code, a request does not
                if (extras.containsKey(BaseRespCmd.KEY_ERR_CODE)) {
                    AuthCmd.Resp resp = new AuthCmd.Resp();
                    resp.fromBundle(extras);
                    handler.onResp(resp);
                } else {
                    AuthCmd.Req req = new AuthCmd.Req();
                    req.fromBundle(extras);
                    handler.onReq(req);
                }
                return true;
            }
        };
    }
}
