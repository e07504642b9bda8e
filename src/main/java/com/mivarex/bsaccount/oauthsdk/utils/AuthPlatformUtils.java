/*
 * Keeps one shared set of QQ and WeChat SDK handles, built from the app ids in a PlatformModel
 * that setPlatformModel must supply before either getter is used. getTencent and getWxApi build
 * their handle on first call and cache it. loginQQ and sendAuthToWechat go through these getters.
 * logoutQQ and unregisterWechat release and null the cached handle, so the next getter call builds
 * a new one.
 */
package com.mivarex.bsaccount.oauthsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mivarex.bsaccount.oauthsdk.constants.SdkConstants;
import com.mivarex.bsaccount.oauthsdk.model.PlatformModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class AuthPlatformUtils {

    private Tencent mTencent;
    private IWXAPI wxApi;
    private PlatformModel platformModel;

    public static AuthPlatformUtils getInstance() {
        return InstanceHolder.instance;
    }

    public void setPlatformModel(PlatformModel platformModel) {
        this.platformModel = platformModel;
    }

    /**
     * The JVM initialises this holder class, and so the single instance, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final AuthPlatformUtils instance = new AuthPlatformUtils();

    }

    private AuthPlatformUtils() {
    }

    /**
     * Returns null, after a log line and a toast, when no model or an empty QQ app id is set. The
     * instance is built once with the application context, and a later setPlatformModel with
     * another id does not replace it until logoutQQ clears it.
     */
    public Tencent getTencent(Context context) {
        if (platformModel == null
                || TextUtils.isEmpty(platformModel.QQ_APP_ID)) {
            LogUtils.logError("qq appId has not set");
            ToastUtils.showShort(context, SdkConstants.QQ_APP_ID_NOT_SET);
            return null;
        }
        if (mTencent == null) {
            mTencent = Tencent.createInstance(platformModel.QQ_APP_ID,
                    context.getApplicationContext());
        }
        return mTencent;
    }

    public IWXAPI getWxApi(Context context) {
        if (platformModel == null
                || TextUtils.isEmpty(platformModel.WECHAT_APP_ID)) {
            LogUtils.logError("wechat appId has not set");
            ToastUtils.showShort(context, SdkConstants.WECHAT_APP_ID_NOT_SET);
            return null;
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(),
                    platformModel.WECHAT_APP_ID, true);
            wxApi.registerApp(platformModel.WECHAT_APP_ID);
        }
        return wxApi;
    }

    /**
     * Returns true only when a login was started. If the cached session is already valid, it is
     * logged out instead and false is returned, which callers treat as a failure; a null Tencent
     * also yields false.
     */
    public boolean loginQQ(Activity activity, IUiListener listener) {
        Tencent tencent = getTencent(activity);
        if (tencent != null) {
            if (!tencent.isSessionValid()) {
                tencent.login(activity,"get_user_info", listener);
                return true;
            } else {
                tencent.logout(activity);
            }
        }
        return false;
    }

    public void logoutQQ(Context context) {
        if (mTencent != null) {
            mTencent.logout(context);
            mTencent = null;
        }
    }

    public boolean isQQInstalled(Context context) {
        return CommonUtil.isAppInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * transaction must equal AuthProcessor.TRANSACTION_BSA_OAUTH, because responses with any other
     * transaction are ignored there. Returns false when no WeChat handle can be built, otherwise
     * whatever sendReq reports.
     */
    public boolean sendAuthToWechat(Context context) {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "state_wechat_oauth";
        req.transaction = "auth_from_bsa_oauth";
        IWXAPI wxApi = getWxApi(context);

        if (wxApi != null) {
            return wxApi.sendReq(req);
        } else {
            return false;
        }
    }

    public void unregisterWechat(Context context) {
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
    }

    public boolean isWXAppInstalled(Context context) {
        return CommonUtil.isAppInstalled(context, "com.tencent.mm");
    }
}
