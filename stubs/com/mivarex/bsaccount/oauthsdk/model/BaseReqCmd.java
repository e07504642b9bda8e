// Stand-in for the BS account OAuth SDK's BaseReqCmd: a request command that travels as Bundle extras.
package com.mivarex.bsaccount.oauthsdk.model;

public abstract class BaseReqCmd {
    /** Extra holding the command type, for requests and responses alike. */
    public static final String KEY_TYPE = "_bsapi_command_type";
}
