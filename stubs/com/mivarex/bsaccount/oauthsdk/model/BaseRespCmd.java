// Stand-in for the BS account OAuth SDK's BaseRespCmd: a response command (errCode 0 = success) that
// travels as Bundle extras.
package com.mivarex.bsaccount.oauthsdk.model;

import android.os.Bundle;

public abstract class BaseRespCmd {
    public static final String KEY_ERR_CODE = "_bsapi_basecmd_errcode";

    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(BaseReqCmd.KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
    }
}
