// Stand-in for the BS account OAuth SDK's IBSAPICmdHandler: receives commands decoded by IBSAPI.handleIntent.
package com.mivarex.bsaccount.oauthsdk.openapi;

import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd;

public interface IBSAPICmdHandler {
    void onReq(BaseReqCmd req);

    void onResp(BaseRespCmd resp);
}
