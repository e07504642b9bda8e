package com.mivarex.sharkman.currency

import android.app.Application
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.common.pay.PayUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The shop header's spar button opens the exchange screen; a spar pack gets an order, and when
// the pay app reports back the server's status query says unpaid, shown as a failed trade.
@RunWith(RobolectricTestRunner::class)
class SparPackPayTest {
    @Test
    fun sparPackPaymentEndsUnpaid() {
        TestHost.unlockUser()
        TestHost.login("13900000053")
        ARouter.getInstance().build("/app/activity/currencyExchange").navigation()
        val intent = shadowOf(TestHost.app as Application).nextStartedActivity
        val activity = Robolectric.buildActivity(CurrencyExchangeActivity::class.java, intent).setup().get()
        TestHost.waitFor { activity.supportFragmentManager.fragments.any { it is SparPackFragment && it.view != null } }
        activity.findViewById<View>(R.id.item11).performClick()
        // A first charge is doubled: the user confirms, then picks a pay method.
        TestHost.waitFor { dialog(R.id.btn_confirm) != null || dialog(R.id.btn_via_wechat_pay) != null }
        dialog(R.id.btn_confirm)?.findViewById<View>(R.id.btn_confirm)?.performClick()
        TestHost.waitFor { dialog(R.id.btn_via_wechat_pay) != null }
        PayUtil.sendPayResult(TestHost.app, PayUtil.EVENT_RESULT_SUCCESS, "")
        TestHost.waitFor { dialog(R.id.ll_result_fail)?.findViewById<View>(R.id.ll_result_fail)?.visibility == View.VISIBLE }
        assertTrue(TestHost.logs.any { it.startsWith("/pay-api/v2/trade/query") })
    }

    private fun dialog(id: Int) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
}
