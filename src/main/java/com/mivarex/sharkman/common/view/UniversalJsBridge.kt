/*
 * Exposes a back method to WebView JavaScript and forwards its refresh flag to the listener.
 */
package com.mivarex.sharkman.common.view

import android.webkit.JavascriptInterface

class UniversalJsBridge(private val onBackClickListener: OnBackClickListener) {

    @JavascriptInterface
    fun back(needRefresh: Boolean) {
        onBackClickListener.onBackClick(needRefresh)
    }
}
