/*
 * Builds its screen in code: a vertical LinearLayout with an optional Toolbar above a WebView that
 * takes the remaining height. jump packs the title, url and hide flag into the intent, and
 * onCreate reads them back. The page's bridge back call and the toolbar listener both finish the
 * activity. The system back key first walks the WebView history.
 */
package com.mivarex.sharkman.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import gxd.widget.Toolbar

/** A page of the web in the app, with a title bar; the page may call back() through its bridge. */
class UniversalWebActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            // finish goes through runOnUiThread because bridge calls can arrive on a WebView
            // thread. needRefresh is not used.
            addJavascriptInterface(UniversalJsBridge(object : OnBackClickListener() {
                override fun onBackClick(needRefresh: Boolean) {
                    runOnUiThread { finish() }
                }
            }), "SMJsBridge")
        }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        if (!intent.getBooleanExtra(EXTRA_HIDE_TITLE, false)) {
            root.addView(Toolbar(this).apply {
                setTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
                setSimpleListener { finish() }
            })
        }
        // Height 0 with weight 1 lets the WebView fill whatever space the toolbar leaves.
        root.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        // With no url extra, the method returns after the layout is set, leaving an empty WebView.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
    }

    override fun onBackPressed() {
        // Back first steps through the page history, and only at the first page does it close the
        // activity.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"
        private const val EXTRA_HIDE_TITLE = "hide_title"

        fun jump(context: Context, title: String, url: String, hideTitle: Boolean = false) {
            context.startActivity(Intent(context, UniversalWebActivity::class.java)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url).putExtra(EXTRA_HIDE_TITLE, hideTitle))
        }
    }
}
