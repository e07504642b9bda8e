/*
 * Turns on JavaScript and DOM storage in the web view and adds a bridge named SMJsBridge, whose
 * callbacks refresh the user's currency, open the currency exchange route, open the feed in a new
 * host activity or finish the host. It then loads the URL argument. initData is separate and only
 * logs the activity-page event.
 */
package com.mivarex.sharkman.view.fragment

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.constants.Constant
import com.mivarex.sharkman.common.constants.RoutePath
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.FragmentActBrowserBinding
import com.mivarex.sharkman.pojo.ActVo
import com.mivarex.sharkman.viewmodel.GlobalVM

/**
 * Activity tab whose act has an h5Url: shows the page from the "param_browser_h5_url" argument
 * with BrowserFragmentBridge exposed to its script.
 */
class ActBrowserFragment : CommonDbFragment<FragmentActBrowserBinding>() {

    override fun layoutResId(): Int = R.layout.fragment_act_browser

    override fun initOnce() {
        super.initOnce()
        mDbHost.webview.run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            addJavascriptInterface(BrowserFragmentBridge(object : OnBrowserFragmentEventListener() {
                override fun onRefreshResource() {
                    GlobalVM.getInstance().requestUserCurrencyDetail()
                }

                override fun onToPay() {
                    ARouter.getInstance().build(RoutePath.CurrencyExchange.ROUTE).navigation(activity)
                }

                // Does nothing once the fragment is detached from its activity; otherwise starts a
                // new host activity with FeedFragment as its flag extra.
                override fun onToFeedPage() {
                    // bridge calls arrive off the main thread; startActivity is safe from any thread
                    val ctx = activity ?: return
                    ctx.startActivity(Intent(ctx, UnityCommonHostActivity::class.java)
                        .putExtra(Constant.TRANS_FLAG_1, "FeedFragment"))
                }

                override fun finishPage() {
                    // Finishing is posted to the UI thread, and nothing happens if the fragment
                    // has no activity.
                    activity?.runOnUiThread { activity?.finish() }
                }
            }), "SMJsBridge")
            // Without the URL argument the method returns and nothing is loaded; the bridge has
            // already been added by then.
            loadUrl(arguments?.getString("param_browser_h5_url") ?: return)
        }
    }

    fun initData(actVo: ActVo) {
        BSEventHelper.activityPage(actVo.id, actVo.name ?: "")
    }
}
