// Stand-in for the BS account OAuth SDK's AuthCmd: the authorization request and its response, carried in
// Bundle extras under "_bsapi_authcmd_req_*" / "_bsapi_authcmd_resp_*" keys.
package com.mivarex.bsaccount.oauthsdk.model.cmd;

import android.os.Bundle;

import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd;

public class AuthCmd {
    public static final int TYPE = 1;

    public static class Req extends BaseReqCmd {
        private static final String P = "_bsapi_authcmd_req_";

        public String scope;
        public String state;
        public String redirect_uri;
        public String third_vendors;
        public boolean skip_confirm;
        public boolean allow_temp_login;

        public void fromBundle(Bundle bundle) {
            scope = bundle.getString(P + "scope");
            state = bundle.getString(P + "state");
            redirect_uri = bundle.getString(P + "redirect_uri");
            third_vendors = bundle.getString(P + "third_vendors");
            skip_confirm = bundle.getBoolean(P + "skip_confirm");
            allow_temp_login = bundle.getBoolean(P + "allow_temp_login");
        }
    }

    public static class Resp extends BaseRespCmd {
        private static final String P = "_bsapi_authcmd_resp_";

        public String token;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(P + "token", token);
            bundle.putString(P + "state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            token = bundle.getString(P + "token");
            state = bundle.getString(P + "state");
        }
    }
}
