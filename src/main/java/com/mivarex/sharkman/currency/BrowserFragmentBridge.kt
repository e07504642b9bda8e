/*
 * Lets page JavaScript read the stored login token and trigger pay or resource-refresh events,
 * which it relays to the listener given at construction.
 */
package com.mivarex.sharkman.currency

import android.webkit.JavascriptInterface
import com.mivarex.sharkman.datasource.sp.PreferencesUtils

class BrowserFragmentBridge(private val onEventListener: OnBrowserFragmentEventListener) {
    @JavascriptInterface
    fun getToken(): String = PreferencesUtils.getUserLoginToken()

    /**
     * WebView runs JavaScript-interface calls on its own background thread, so onToPay is invoked
     * there rather than on the main thread.
     */
    @JavascriptInterface
    fun toPay() {
        onEventListener.onToPay()
    }

    @JavascriptInterface
    fun refreshResource() {
        onEventListener.onRefreshResource()
    }
}
