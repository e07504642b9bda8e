/*
 * Runs a browser-based OAuth2 authorization in a WebView and returns the result both as the
 * activity result and as a command sent to the requesting package. onCreate reads the start URL,
 * cookie policy and target package from the intent, wires a WebViewClient, a progress-reporting
 * chrome client and the bsaAuth JavaScript bridge, registers a receiver and loads the page. Page
 * script calls the bridge to start QQ or WeChat login. The QQ token returns through
 * onActivityResult and qqLoginListener, and the WeChat code through AuthProcessor's broadcast;
 * both are handed to page script through javascript: URLs. A redirect URL that parses into a
 * bundle, or Back with no history, ends the activity through setResultAndFinish, while subclasses
 * supply only the progress and error UI.
 */
package com.mivarex.bsaccount.oauthsdk.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivarex.bsaccount.oauthsdk.channel.BSCmdSenderV1;
import com.mivarex.bsaccount.oauthsdk.constants.SdkConstants;
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd;
import com.mivarex.bsaccount.oauthsdk.utils.AuthPlatformUtils;
import com.mivarex.bsaccount.oauthsdk.utils.CommonUtil;
import com.mivarex.bsaccount.oauthsdk.utils.LogUtils;
import com.mivarex.bsaccount.oauthsdk.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原理：WebView react on JS event
 */

public abstract class AuthWebActivityBase extends Activity {

    private static final String TAG = "AuthWebActivityBase";

    //
    // oauth2 authorization process's status
    //
    public static int RESULT_FAIL    = 1;
    /**
     * These reuse the platform codes, -1 for RESULT_OK and 0 for RESULT_CANCELED, and sendResult
     * compares against these fields to pick the error code it sends.
     */
    public static int RESULT_SUCCESS = Activity.RESULT_OK;
    public static int RESULT_CANCEL  = Activity.RESULT_CANCELED;

    //
    // KEY in url
    //
    private static final String CODE_KEY_IN_URL = "code";
    /**
     * sendResult reads these keys from the bundle that AuthWebUrlParser produced.
     */
    private static final String STATE_KEY_IN_URL = "state";
    private static final String ERRCODE_KEY_IN_URL = "errCode";

    //
    // intent param
    //
    private String mUrl;
    /**
     * Cookies are dropped on a fresh start and on finishing unless the intent's keepCookies extra
     * is true.
     */
    private boolean mKeepCookies = false;

    //
    // display
    //
    private WebView mWebView;
    private WebSettings mWebSettings;

    //
    // package of the app that receives the result
    //
    private String targetPackageName;

    //
    // handle xiaomi accounts' login process
    //
    private String lastLoadedUrl;
    /**
     * Holds the last URL that onPageStarted reloaded, so that URL is not reloaded again when its
     * own reload starts, which would otherwise repeat without end.
     */
    private String reLoadedUrl;
    private final String XIAOMI_OAUTH2_HOST = "https://account.xiaomi.com";
    private final String XIAOMI_LOGIN_URL = "https://account.xiaomi.com/pass/serviceLogin";
    private final String XIAOMI_DOMAIN = "xiaomi.com";

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // When this check fails, the activity finishes before any WebView exists, so mWebView
        // stays null and the receiver stays unregistered; the null and flag checks in onDestroy
        // cover that case.
        boolean isParcelableOK = new ParcelableAttackGuardian().safeCheck(this);
        if (!isParcelableOK) {
            finish();
            return;
        }

        //
        // webview
        //
        mWebView = new WebView(this);
        mWebSettings = mWebView.getSettings();

        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        mWebSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setBuiltInZoomControls(true);  //support zoom
        mWebSettings.setDisplayZoomControls(false); //hide zoom button

        // 支持远程 Web 调试
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // append PassportAndroidSDKVersion & PassportAndroidSDKVersionCode
        appendPassportUserAgent();

        //
        // intent param
        //
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mKeepCookies = intent.getBooleanExtra("keepCookies", false);
        // Package name that sendResult sends the result command to.
        targetPackageName = intent.getStringExtra("_bsa_cmd_appPackage");

        // drop cookies on a fresh start unless asked to keep them
        if (saveInstanceState == null) {
            removeCookiesIfNeeded();
        }

        // Only URLs starting with this value, compared case-insensitively, are parsed for the
        // authorization result; when it is null every URL is parsed.
        final String redirectUrlOf3rdPartyApp = CommonUtil.getUrlWithoutParams(intent.getStringExtra("_bsapi_authcmd_req_redirect_uri"));
        Log.i(TAG, "redirectUrlOf3rdPartyApp: " + redirectUrlOf3rdPartyApp);

        // 如果返回的url地址包含了重定向的URL，则不要去加载此页面
        mWebView.setWebViewClient(new AuthorizeWebViewClient(redirectUrlOf3rdPartyApp));
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                AuthWebActivityBase.this.onUpdateProgress(newProgress);
            }

        });
        // Page script reaches the QQ and WeChat login methods through the name bsaAuth.
        mWebView.addJavascriptInterface(new BSAAuth(), "bsaAuth");
        CookieManager.getInstance().setAcceptCookie(true);

        //
        // register broadcast receiver
        //
        registerAuthReceiver();

        // Passing false posts onHideErrorUI to a later main-thread message instead of calling it
        // inside onCreate.
        refreshWebView(false);
    }

    private boolean authReceiverRegistered = false;

    /**
     * On API 33 and above the receiver is registered as not exported, which suits AuthProcessor's
     * package-restricted broadcast. The flag lets onDestroy unregister only a receiver that was
     * registered.
     */
    private void registerAuthReceiver() {
        IntentFilter intentFilter = new IntentFilter(AuthProcessor.ACTION_BROADCAST_OAUTH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(authReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(authReceiver, intentFilter);
        }
        authReceiverRegistered = true;
    }

    /**
     * Receives AuthProcessor's broadcast and handles only the WeChat platform. A missing success
     * extra counts as failure. On success the code is passed to page script; on failure the page's
     * failure function is called and a toast is shown.
     */
    private BroadcastReceiver authReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String authPlatform = intent.getStringExtra(AuthProcessor.KEY_AUTH_PLATFORM);
            boolean authSuccess = intent.getBooleanExtra(AuthProcessor.KEY_AUTH_SUCCESS, false);
            LogUtils.logInfo("receive auth platform: " + authPlatform + ", authSuccess: " + authSuccess);
            if (TextUtils.equals(authPlatform, AuthProcessor.AUTH_PLATFORM_WECHAT)) {
                if (authSuccess) {
                    String authCode = intent.getStringExtra(AuthProcessor.KEY_AUTH_CODE);
                    passWechatCodeToWeb(authCode);
                } else {
                    onWechatAuthError();
                    ToastUtils.showShort(context, "授权失败");
                }
            }
        }
    };

    protected final WebView getWebView() {
        return mWebView;
    }

    /**
     * The steps run in order: set the activity result, send the command to targetPackageName,
     * clear session cookies, then finish. data is copied into the result intent only when it is
     * non-null.
     */
    private void setResultAndFinish(int result, Bundle data) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtras(data);
        }
        setResult(result, intent);

        sendResult(result, data);

        removeCookiesIfNeeded();

        finish();
    }

    /**
     * Builds an AuthCmd.Resp from the outcome. A cancel gives errCode -1. Success with a bundle
     * copies code into token, along with state and errCode, which is 0 when the key is absent.
     * Anything else, such as success with a null bundle, gives -4.
     */
    private void sendResult(int result, Bundle resultBundle) {
        Bundle data = new Bundle();
        if (result == RESULT_CANCEL) {
            AuthCmd.Resp resp = new AuthCmd.Resp();
            resp.errCode = -1;
            resp.toBundle(data);
        } else if (result == RESULT_SUCCESS && resultBundle != null) {
            AuthCmd.Resp resp = new AuthCmd.Resp();
            resp.token = resultBundle.getString(CODE_KEY_IN_URL);
            resp.state = resultBundle.getString(STATE_KEY_IN_URL);
            resp.errCode = resultBundle.getInt(ERRCODE_KEY_IN_URL);
            resp.toBundle(data);
        } else {
            AuthCmd.Resp resp = new AuthCmd.Resp();
            resp.errCode = -4;
            resp.toBundle(data);
        }
        BSCmdSenderV1.Params params = new BSCmdSenderV1.Params();
        params.targetPkgName = targetPackageName;
        params.bundle = data;
        BSCmdSenderV1.send(this, params);
    }

    /**
     * Removes only session cookies, so persistent cookies survive. It runs on a fresh start and
     * from setResultAndFinish.
     */
    private void removeCookiesIfNeeded() {
        if (!mKeepCookies) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookies(null);
        }
    }

    /**
     * Reports load errors and page progress to the subclass hooks, reloads a login page once under
     * the conditions in reloadXiaomiLoginUrl, and intercepts the redirect that carries the
     * authorization result.
     */
    class AuthorizeWebViewClient extends WebViewClient {

        // 用于在重定向到第三方App之前的最后一个URL
        private final String mRedirectUrlOf3rdPartyApp;

        private StringBuilder mStringBuilder = new StringBuilder();

        AuthorizeWebViewClient(String redirectUrlOf3rdPartyApp) {
            mRedirectUrlOf3rdPartyApp = redirectUrlOf3rdPartyApp;
        }

        @TargetApi(21)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            onShowErrorUI();
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            onShowErrorUI();
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The check runs before lastLoadedUrl is updated, so it compares against the previous
            // page. After a reload, the same URL starts again and equals reLoadedUrl, so it is not
            // reloaded a second time.
            if (!TextUtils.equals(reLoadedUrl, url) && reloadXiaomiLoginUrl(url)) {
                reLoadedUrl = url;
                view.reload();
            }
            lastLoadedUrl = url;

            AuthWebActivityBase.this.onShowProgress();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AuthWebActivityBase.this.onHideProgress();
            super.onPageFinished(view, url);
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // 当 mRedirectUrlOf3rdPartyApp 为 null 时, 每个 url 都会尝试解析
            if (mRedirectUrlOf3rdPartyApp == null || url.toLowerCase()
                    .startsWith(mRedirectUrlOf3rdPartyApp.toLowerCase())) {
                mStringBuilder.append(url + "\n");
                // A null bundle means the URL held no result, and loading goes on through the
                // default handling. A non-null bundle ends the activity with success and cancels
                // this navigation.
                Bundle result = AuthWebUrlParser.parse(url);

                if (result != null) {

                    Log.i(TAG, "success bundle received");
                    setResultAndFinish(RESULT_SUCCESS, result);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    protected abstract void onShowProgress();

    protected abstract void onHideProgress();

    protected abstract void onShowErrorUI();

    protected abstract void onHideErrorUI();

    protected abstract void onUpdateProgress(int newProgress);

    /**
     * True only when the new URL contains XIAOMI_LOGIN_URL, the previous page was outside
     * XIAOMI_DOMAIN, and the cookies for XIAOMI_OAUTH2_HOST contain passToken or
     * oauth2.0_serviceToken. An empty URL, or no previous page, gives false.
     */
    private boolean reloadXiaomiLoginUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(lastLoadedUrl)) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(XIAOMI_OAUTH2_HOST);
        return url.contains(XIAOMI_LOGIN_URL)
                && !lastLoadedUrl.contains(XIAOMI_DOMAIN)
                && null != cookies && (cookies.contains("passToken") || cookies.contains("oauth2.0_serviceToken"));
    }

    private void appendPassportUserAgent() {
        String userAgent = mWebSettings.getUserAgentString();
        // The user agent is left unchanged when the WebView reports none.
        if (!TextUtils.isEmpty(userAgent)) {
            mWebSettings.setUserAgentString(userAgent + " Passport/OAuthSDK/1.8 bs/OAuthSDK/VersionCode/6");
        }
    }

    protected final void refreshWebView() {
        refreshWebView(true);
    }

    /**
     * Loads mUrl again from the start. With immediate true the error UI is hidden in the same
     * call; otherwise hiding is posted to the main looper.
     */
    protected final void refreshWebView(boolean immediate) {
        mWebView.loadUrl(mUrl);
        JSHookAop.loadUrl(mWebView, mUrl);

        if (immediate) {
            onHideErrorUI();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onHideErrorUI();
                }
            });
        }
    }

    /**
     * JavaScript interface methods run on a WebView background thread, so each one moves to the UI
     * thread before it touches the SDK handles or the WebView. A false return from the auth start
     * reports failure to the page at once.
     */
    private class BSAAuth {
        @JavascriptInterface
        public void getWechatAuthCode() {
            AuthWebActivityBase.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logInfo("getWechatAuthCode");
                    if (!authViaWechat()) {
                        onWechatAuthError();
                    }
                }
            });
        }

        @JavascriptInterface
        public void getQQAccessToken() {
            AuthWebActivityBase.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logInfo("getQQAccessToken");
                    if (!authViaQQ()) {
                        onQQAuthError();
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    /**
     * Does nothing once the activity is finishing or after onDestroy has nulled the WebView, so
     * late SDK callbacks never reach a destroyed view.
     */
    private void passQQTokenToWeb(String accessToken) {
        if (mWebView != null && !isFinishing()) {
            LogUtils.logInfo("passQQTokenToWeb");
            // quoted as a JS string literal so the value cannot break out of the call
            String url = "javascript:returnQQAccessToken(" + JSONObject.quote(accessToken) + ")";
            mWebView.loadUrl(url);
            JSHookAop.loadUrl(mWebView, url);
        }
    }

    private void passWechatCodeToWeb(String wxAuthCode) {
        if (mWebView != null && !isFinishing()) {
            LogUtils.logInfo("passWechatCodeToWeb");
            // quoted as a JS string literal so the value cannot break out of the call
            String url = "javascript:returnWechatAuthCode(" + JSONObject.quote(wxAuthCode) + ")";
            mWebView.loadUrl(url);
            JSHookAop.loadUrl(mWebView, url);
        }
    }

    private void onQQAuthError() {
        if (mWebView != null && !isFinishing()) {
            LogUtils.logInfo("onQQAuthError");
            String url = "javascript:QQAuthorizationFailed()";
            mWebView.loadUrl(url);
            JSHookAop.loadUrl(mWebView, url);
        }
    }

    private void onWechatAuthError() {
        if (mWebView != null && !isFinishing()) {
            LogUtils.logInfo("onWechatAuthError");
            String url = "javascript:WeChatAuthorizationFailed()";
            mWebView.loadUrl(url);
            JSHookAop.loadUrl(mWebView, url);
        }
    }

    /**
     * Shows an install prompt and returns false when the QQ app is absent; otherwise returns
     * whether loginQQ started a login.
     */
    private boolean authViaQQ() {
        if (AuthPlatformUtils.getInstance().isQQInstalled(AuthWebActivityBase.this)) {
            return AuthPlatformUtils.getInstance().loginQQ(AuthWebActivityBase.this, qqLoginListener);
        } else {
            ToastUtils.showShort(this, SdkConstants.INFO_INSTALL_APP_FIRST);
            return false;
        }
    }

    /**
     * Works like authViaQQ. A true result means the request was handed to WeChat, and the outcome
     * later arrives through authReceiver.
     */
    private boolean authViaWechat() {
        if (AuthPlatformUtils.getInstance().isWXAppInstalled(AuthWebActivityBase.this)) {
            return AuthPlatformUtils.getInstance().sendAuthToWechat(AuthWebActivityBase.this);
        } else {
            ToastUtils.showShort(this, SdkConstants.INFO_INSTALL_APP_FIRST);
            return false;
        }
    }

    /**
     * Gets the QQ login results that onActivityResult routes here. A JSONObject with access_token
     * passes the token to the page. A non-JSON response, a missing token, an error or a cancel
     * each call the page's QQ failure function and show a failed or cancelled toast.
     */
    private IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject) {
                try {
                    String token = ((JSONObject) response).getString("access_token");
                    passQQTokenToWeb(token);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onQQAuthError();
                    ToastUtils.showShort(AuthWebActivityBase.this, SdkConstants.INFO_LOGIN_FAILED);
                }
            } else {
                onQQAuthError();
                ToastUtils.showShort(AuthWebActivityBase.this, SdkConstants.INFO_LOGIN_FAILED);
            }
        }

        @Override
        public void onError(UiError e) {
            onQQAuthError();
            ToastUtils.showShort(AuthWebActivityBase.this, SdkConstants.INFO_LOGIN_FAILED);
        }

        @Override
        public void onCancel() {
            onQQAuthError();
            ToastUtils.showShort(AuthWebActivityBase.this, SdkConstants.INFO_LOGIN_CANCELED);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login / app bar request codes
        if (requestCode == 11101 || requestCode == 10102) {
            // Hands the result to the Tencent SDK together with qqLoginListener, whose callbacks
            // then carry the outcome to the page.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. Only when no history is left does it end the flow
        // as a cancel, which sends errCode -1 to the target package.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResultAndFinish(RESULT_CANCEL, null);
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the SDK handles. logoutQQ and unregisterWechat null the
        // shared handles, so the next activity builds fresh ones from the current PlatformModel.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (authReceiverRegistered) {
            unregisterReceiver(authReceiver);
            authReceiverRegistered = false;
        }
        AuthPlatformUtils.getInstance().logoutQQ(this);
        AuthPlatformUtils.getInstance().unregisterWechat(this);

        super.onDestroy();
    }
}
