// Stand-in for the analytics SDK's WebView hook: it just loads the page.
package com.syrator.analytics.android.sdk.jsbridge;

import android.webkit.WebView;

public class JSHookAop {
    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
