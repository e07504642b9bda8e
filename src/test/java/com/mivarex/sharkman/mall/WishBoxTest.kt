/*
 * Calls WishBoxJsBridge as the wish page would, each call on a separate thread that is joined
 * before any check. The bridge is taken from Robolectric's WebView shadow by its registered name,
 * so no page script runs.
 */
package com.mivarex.sharkman.mall

import android.webkit.WebView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.mall.view.fragment.WishBoxFragment
import com.mivarex.sharkman.mall.view.fragment.WishBoxJsBridge
import com.mivarex.sharkman.view.activity.ExchangeWishActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

// The wish box page's SMJsBridge, called from the page's own thread: the token, the chip exchange dialog, the wish shop.
@RunWith(RobolectricTestRunner::class)
class WishBoxTest {
    @Test
    fun pageReachesTheAppThroughTheBridge() {
        val mall = openMall(tab = "wish")
        var wish: WishBoxFragment? = null
        TestHost.waitFor { wish = mall.childFragmentManager.fragments.firstOrNull { it is WishBoxFragment } as? WishBoxFragment; wish?.view != null }
        val web = wish!!.requireView().findViewById<WebView>(R.id.webview)
        val bridge = shadowOf(web).getJavascriptInterface("SMJsBridge") as WishBoxJsBridge
        var token: String? = null
        // join waits for the thread to end, so the token assigned inside it can be read by the
        // asserts.
        thread { token = bridge.getToken() }.join()
        // Checked non-empty first, so the equality below cannot pass on two empty tokens.
        assertTrue(PreferencesUtils.getUserLoginToken().isNotEmpty())
        assertEquals(PreferencesUtils.getUserLoginToken(), token)
        // Currency 5 is the wish chip.
        thread { bridge.currencyExchange(5) }.join()
        // The chip dialog is added under the chipDialog tag on the mall's child fragment manager,
        // so it is polled there.
        TestHost.waitFor { mall.childFragmentManager.findFragmentByTag("chipDialog")?.isAdded == true }
        thread { bridge.toExchangePage() }.join()
        val started = shadowOf(mall.requireActivity())
        // generateSequence drains every queued start until it reaches null, so the wish shop is
        // found even when other activities were started before it. Drained intents are gone for
        // later reads.
        TestHost.waitFor { generateSequence { started.nextStartedActivity }.any { it.component?.className == ExchangeWishActivity::class.java.name } }
    }
}
