package com.mivarex.sharkman.act

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.TestHost.waitFor
import com.mivarex.sharkman.view.activity.ExchangeWishActivity
import com.mivarex.sharkman.viewmodel.GlobalVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The wish box exchanges a good for wish keys; its record asks for the delivery address, which the server keeps.
@RunWith(RobolectricTestRunner::class)
class ExchangeWishActivityTest {
    /** The view of the dialog the activity shows under tag, once it is up. */
    private fun FragmentActivity.dialog(tag: String): View {
        waitFor { (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view != null }
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    private fun View.field(id: Int, text: String) = (byId(id).single() as EditText).setText(text)

    @Test
    fun exchangingAGoodTakesKeysAndItsRecordTakesTheAddress() {
        TestHost.unlockUser()
        TestHost.login()
        val activity = Robolectric.buildActivity(ExchangeWishActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The exchange button weighs the good against the key balance the page loads.
        waitFor { root.fit().withText("鲨鲨抱枕") != null && GlobalVM.getInstance().getUserCurrencyCountById(7) == 6L }
        (root.byId(R.id.rv_goods).single() as ViewGroup).children.first { it.withText("鲨鲨抱枕") != null }.performClick()
        root.byId(R.id.btn_exchange).single().performClick()
        val confirm = activity.dialog("exchangeConfirmDialog")
        // The server's coupon comes chosen: 5 keys less 1.
        waitFor { (confirm.byId(R.id.tv_cost).single() as TextView).text.toString() == "4" }
        confirm.byId(R.id.btn_confirm).single().performClick()
        activity.dialog("exchangeSuccessDialog")
        assertEquals(2L, seedAccount.balance(7))

        root.byId(R.id.btn_exchange_records).single().performClick()
        val records = activity.dialog("exchangeRecordsDialog")
        waitFor { records.fit().withText("填写收货地址") != null }
        records.withText("填写收货地址")!!.performClick()
        val address = activity.dialog("inputAddressDialog")
        val record = seedAccount.records.single { it.good.title == "鲨鲨抱枕" }
        // The dialog fills in the saved address whenever it arrives: the user types until the save goes through.
        waitFor {
            address.field(R.id.et_name, "小鲨")
            address.field(R.id.et_phone, "13800138000")
            address.field(R.id.et_address, "深圳市海底路1号")
            address.byId(R.id.btn_confirm).single().performClick()
            record.address.isNotEmpty()
        }
        waitFor { records.fit().withText("待发货") != null }
        assertEquals("深圳市海底路1号", record.address)
    }
}
