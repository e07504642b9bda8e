/*
 * Hosts an H5 page in a WebView and registers a JavaScript bridge named "SMJsBridge" through which
 * the page can open the wish exchange flow, open currency exchange dialogs, start video playback
 * and hand over images to share. Every bridge callback lands in this fragment, which passes
 * dialogs, video playback and the root view on to the parent fragment, cast to SharkMallFragment.
 * Image URLs from the page wait in shareImgUrls until playVideo invokes its callback, and are then
 * shown one after another through a ScreenshotView. initWebView runs once from initOnce and sets
 * up the WebView settings, the client and the bridge before loading the page.
 */
package com.mivarex.sharkman.mall.view.fragment

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.FragmentWishBoxBinding
import com.mivarex.sharkman.view.activity.ExchangeWishActivity
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.weight.ScreenshotView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class WishBoxFragment : CommonDbFragment<FragmentWishBoxBinding>() {

    /**
     * Image URLs from the page's latest share call. Each share call replaces the whole list, and
     * showShareImages empties it once the sequence starts.
     */
    var shareImgUrls: List<String> = listOf()

    override fun layoutResId(): Int {
        return R.layout.fragment_wish_box
    }

    override fun initOnce() {
        super.initOnce()

        initWebView(mDbHost.webview)
    }

    fun toExchangeWishPage() {
        // In both branches the exchange activity starts only inside the registration callback,
        // with src "wish_box".
        if (Utils.useMyAccount()) {
            MyAccountManager.registerToShark(src = "wish_box") {
                ExchangeWishActivity.start(hostAct as Context)
            }
        } else {
            BsAccountManager.registerToShark(src = "wish_box") {
                ExchangeWishActivity.start(hostAct as Context)
            }
        }
    }

    private fun initWebView(webView: WebView) {
        webView.settings.run {
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            // Cache-first loading is chosen only when there is no connection at setup time. When
            // online, the default cache mode is kept.
            if (!NetworkUtils.isConnected()) {
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            domStorageEnabled = true
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtils.d("onPageStarted: $url")
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                LogUtils.d("onPageFinished: $url")

                // Register the bridge again once the page has loaded
                webView.addJavascriptInterface(
                    WishBoxJsBridge(
                        object : OnToExchangeClickListener() {
                            override fun onClick() {
                                toExchangeWishPage()
                            }
                        },
                        object : OnToCurrencyExchangeListener() {
                            override fun currencyExchange(currencyId: Int) {
                                showCurrencyExchangeDialog(currencyId)
                            }
                        },
                        object : OnPlayVideoListener() {
                            override fun play(videoId: Int) {
                                (parentFragment as SharkMallFragment)?.playVideo(videoId) {
                                    showShareImages()
                                }
                            }
                        },
                        object : OnShareListener() {
                            override fun share(imgUrls: List<String>) {
                                shareImgUrls = imgUrls
                            }
                        },
                    ), "SMJsBridge"
                )

                // The mask and loading images are hidden 200 ms after the page finishes. The
                // disposal check runs again inside the delayed task because disposal can happen
                // during the wait.
                if (!mDis.isDisposed) {
                    webView.handler.postDelayed({
                        if (!mDis.isDisposed) {
                            mDbHost.ivMask.visibility = View.INVISIBLE
                            mDbHost.ivLoading.visibility = View.INVISIBLE
                        }
                    }, 200)
                }
            }
        }

        // Registering the bridge before loadUrl makes it available from the first load. This
        // instance wires the same four listeners as the one added in onPageFinished.
        webView.addJavascriptInterface(
            WishBoxJsBridge(
                object : OnToExchangeClickListener() {
                    override fun onClick() {
                        toExchangeWishPage()
                    }
                },
                object : OnToCurrencyExchangeListener() {
                    override fun currencyExchange(currencyId: Int) {
                        showCurrencyExchangeDialog(currencyId)
                    }
                },
                object : OnPlayVideoListener() {
                    // The lambda passed to playVideo shows any images queued by an earlier share
                    // call.
                    override fun play(videoId: Int) {
                        (parentFragment as SharkMallFragment)?.playVideo(videoId) {
                            showShareImages()
                        }
                    }
                },
                object : OnShareListener() {
                    override fun share(imgUrls: List<String>) {
                        shareImgUrls = imgUrls
                    }
                }
            ), "SMJsBridge"
        )
        webView.loadUrl("https://h5.mall.example/h5-draw/")
        JSHookAop.loadUrl(webView, "https://h5.mall.example/h5-draw/")
    }

    /**
     * The current list is passed on before the field is cleared. Because shareImages holds the old
     * list reference, clearing the field does not cut a running sequence short.
     */
    fun showShareImages() {
        shareImages(shareImgUrls)
        shareImgUrls = listOf()
    }

    /**
     * The next image is shown from the previous one's completion callback. For example, [a, b, c]
     * shows a, then b after a closes, then c, and the empty rest returns. An empty list does
     * nothing.
     */
    private tailrec fun shareImages(imgUrls: List<String>) {
        if (imgUrls.isEmpty()) {
            return
        }

        shareImage(imgUrls.first()) {
            shareImages(imgUrls.drop(1))
        }
    }

    fun showCurrencyExchangeDialog(currencyId: Int) {
        // Currency type 5 is exchanged as chips, type 1 as milk candy
        when (GlobalVM.getInstance().getCurrencyInfoById(currencyId)?.type) {
            5 -> {
                (parentFragment as SharkMallFragment).showChipExchangeDialog()
            }

            1 -> {
                (parentFragment as SharkMallFragment).showMilkCandyExchangeDialog()
            }
        }
    }

    /**
     * A new ScreenshotView is created for each image. It shows the Glide bitmap over the parent's
     * root view, and when closed it is released before the callback runs, so the next image waits
     * for this one.
     */
    private fun shareImage(imgUrl: String, callback: () -> Unit) {
        val screenShotView = ScreenshotView(requireContext())
        screenShotView.mActivity = requireActivity()
        GlideUtil.loadImageToBitmap(imgUrl) {
            val rootView = (parentFragment as SharkMallFragment).mVbHost.rootView
            screenShotView.show(rootView, it, true) {
                screenShotView.release()
                callback()
            }
        }
    }
}
