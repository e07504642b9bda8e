/*
 * Exposes a small API to page scripts in a WebView. The four getters return the saved login token,
 * the device identifier (or an empty string when it is null), the app version code as text, and
 * Build.ID. The other four methods pass page requests on to the listener.
 */
package com.mivarex.sharkman.view.fragment

import android.os.Build
import android.webkit.JavascriptInterface
import com.mivarex.sharkman.common.util.LAZY_IMEI
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.AppUtils

class BrowserFragmentBridge(private val onEventListener: OnBrowserFragmentEventListener) {
    @JavascriptInterface
    fun getToken(): String = PreferencesUtils.getUserLoginToken()

    @JavascriptInterface
    fun getImei(): String = LAZY_IMEI ?: ""

    @JavascriptInterface
    fun getAppVersion(): String = AppUtils.getAppVersionCode().toString()

    @JavascriptInterface
    fun getRomVersion(): String = Build.ID

    @JavascriptInterface
    fun refreshResource() {
        onEventListener.onRefreshResource()
    }

    @JavascriptInterface
    fun toFeed() {
        onEventListener.onToFeedPage()
    }

    @JavascriptInterface
    fun toPay() {
        onEventListener.onToPay()
    }

    @JavascriptInterface
    fun finishPage() {
        onEventListener.finishPage()
    }
}
