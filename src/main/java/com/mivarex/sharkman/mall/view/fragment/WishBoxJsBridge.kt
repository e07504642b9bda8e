/*
 * Exposes app functions to the page's JavaScript. Each @JavascriptInterface method either returns
 * a value read on the app side (the login token or the app version code) or forwards the call to
 * one of the four listeners supplied by the host.
 */
package com.mivarex.sharkman.mall.view.fragment

import android.webkit.JavascriptInterface
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.AppUtils

class WishBoxJsBridge constructor(
    private val onToExchangeClickListener: OnToExchangeClickListener,
    private val onToCurrencyExchangeListener: OnToCurrencyExchangeListener,
    private val onPlayVideoListener: OnPlayVideoListener,
    private val onShareListener: OnShareListener,
) {
    @JavascriptInterface
    fun getToken() = PreferencesUtils.getUserLoginToken()

    /**
     * Forwards videoId to the play listener, then requests fresh currency details and marks mall
     * resources as needing a refresh.
     */
    @JavascriptInterface
    fun drew(videoId: Int) {
        onPlayVideoListener.play(videoId)
        GlobalVM.getInstance().requestUserCurrencyDetail()
        PreferencesUtils.markMallResourcesNeedRefresh()
    }

    @JavascriptInterface
    fun toExchangePage() {
        onToExchangeClickListener.onClick()
    }

    @JavascriptInterface
    fun currencyExchange(currencyId: Int) {
        onToCurrencyExchangeListener.currencyExchange(currencyId)
    }

    @JavascriptInterface
    fun getAppVersion(): String {
        // Returns the version code, not the version name, as a decimal string.
        return AppUtils.getAppVersionCode().toString()
    }

    @JavascriptInterface
    fun share(imgUrls: Array<String>) {
        onShareListener.share(imgUrls.toList())
    }

}
