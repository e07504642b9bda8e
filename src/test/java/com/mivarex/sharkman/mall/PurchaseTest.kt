package com.mivarex.sharkman.mall

import android.app.Dialog
import com.mivarex.sharkman.currency.MinkCandyExchangeDialogFragment
import android.view.View
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.mall.view.fragment.SkinFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The newest showing dialog that has the view id. */
fun dialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

fun clickInDialog(id: Int) {
    var d: Dialog? = null
    TestHost.waitFor { d = dialogWith(id); d != null }
    d!!.findViewById<View>(id).performClick()
}

// The skin tab sells the first skin not owned until its end day; the coupon takes its discount off the server's price.
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private fun skinTab(phone: String = "13800138000"): SkinFragment {
        val mall = openMall(phone)
        var skin: SkinFragment? = null
        TestHost.waitFor { skin = mall.childFragmentManager.fragments.firstOrNull { it is SkinFragment } as? SkinFragment; skin?.mDbHost?.mallSkinVo?.id == 2L }
        return skin!!
    }

    @Test
    fun buysSkinWithCoupon() {
        val skin = skinTab()
        val count = skin.requireParentFragment().requireView().findViewById<TextView>(R.id.tv_currency0_count)
        TestHost.waitFor { count.text.isNotBlank() }
        val before = count.text.toString().trim().toInt()
        // A skin not yet got shows the day its sale ends.
        val ends = skin.requireView().findViewById<TextView>(R.id.task_desc_text)
        TestHost.waitFor { ends.text.toString() == skin.getString(R.string.mall_activity_expire_date, "2099年06月30日") }
        skin.mDbHost.btnStatus.performClick()
        TestHost.waitFor { dialogWith(R.id.ll_convert_via_toffee) != null }
        // 300 toffee less the 50 coupon chosen first.
        assertEquals("250", dialogWith(R.id.ll_convert_via_toffee)!!.findViewById<TextView>(R.id.tv_convert_via_toffee).text.toString())
        clickInDialog(R.id.ll_convert_via_toffee)
        clickInDialog(R.id.tv_convert)
        TestHost.waitFor { count.text.toString().trim() == (before - 250).toString() }
    }

    // A new user's 100 toffee are short of 250: the toffee row opens the milk-candy dialog.
    @Test
    fun tooLittleBalanceOpensTheExchange() {
        val skin = skinTab("13900000052")
        skin.mDbHost.btnStatus.performClick()
        clickInDialog(R.id.ll_convert_via_toffee)
        clickInDialog(R.id.tv_convert)
        TestHost.waitFor { skin.requireActivity().supportFragmentManager.findFragmentByTag("milkCandyDialog") is MinkCandyExchangeDialogFragment }
    }
}
