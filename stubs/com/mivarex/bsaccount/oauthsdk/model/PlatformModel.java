// Stand-in for the BS account OAuth SDK's PlatformModel: the QQ and WeChat app ids for third-party sign-in.
package com.mivarex.bsaccount.oauthsdk.model;

public class PlatformModel {
    public String QQ_APP_ID;

    public String WECHAT_APP_ID;
}
