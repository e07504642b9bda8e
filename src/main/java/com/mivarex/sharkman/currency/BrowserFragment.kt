/*
 * Sets up the fragment's WebView once, with JavaScript and DOM storage on, and hides the loading
 * image when a page finishes. It exposes a bridge whose two events either refresh the user's
 * currency detail through GlobalVM or switch the host activity to its first tab. The url comes
 * from the fragment arguments, and without it nothing loads. The WebView is destroyed along with
 * the fragment's view.
 */
package com.mivarex.sharkman.currency

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.databinding.FragmentBrowserBinding
import com.mivarex.sharkman.viewmodel.GlobalVM

/**
 * A server tab of CurrencyExchangeActivity: the H5 page at argument param_browser_h5_url, with
 * BrowserFragmentBridge as "SMJsBridge".
 */
class BrowserFragment : CommonDbFragment<FragmentBrowserBinding>() {

    override fun layoutResId(): Int = R.layout.fragment_browser

    override fun initOnce() {
        super.initOnce()
        val webView = mDbHost.webview
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The loading image is hidden only while mDis is not disposed.
                if (!mDis.isDisposed) mDbHost.ivLoading.visibility = View.GONE
            }
        }
        webView.addJavascriptInterface(BrowserFragmentBridge(object : OnBrowserFragmentEventListener() {
            // Bridge calls arrive on a WebView thread.
            override fun onRefreshResource() {
                hostAct.runOnUiThread { GlobalVM.getInstance().requestUserCurrencyDetail() }
            }

            // Tab 0 is the spar-pack (pay) page.
            override fun onToPay() {
                (hostAct as? CurrencyExchangeActivity)?.jumpToTab(0)
            }
        }), "SMJsBridge")
        webView.loadUrl(arguments?.getString("param_browser_h5_url") ?: return)
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the base class tears down the view.
        mDbHost.webview.destroy()
        super.onDestroyView()
    }
}
