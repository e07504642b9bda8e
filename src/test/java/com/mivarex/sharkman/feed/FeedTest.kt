/*
 * Drives the feed page inside a HomeHost for the seeded account and checks every change against
 * that account's live state on the test server, not just against the screen. The page's gift list,
 * its action button and its buy dialog are polled with waitFor, because each server answer lands
 * asynchronously. The checks run in order. The free gift is sent first, then the level-up notice
 * is closed, then the second gift is bought and sent. Each step relies on the exp, balance and
 * gift counts that the step before it left behind.
 */
package com.mivarex.sharkman.feed

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.act.toasted
import com.mivarex.sharkman.base.HomeHost
import com.mivarex.sharkman.base.item
import com.mivarex.sharkman.base.tap
import com.mivarex.sharkman.ui.IntimacyUpgradeActivity
import com.mivarex.sharkman.viewmodel.GlobalVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The free gift is sent and intimacy rises by the server's numbers; reaching level 2 opens the level-up
// notice; a gift not held is bought in the buy-gift dialog, which refuses a cost above the balance, then sent.
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val app = TestHost.app as Application

    @Test
    fun sendsTheFreeGiftThenBuysAndSendsAnother() {
        val phone = "13800138008"
        val host = HomeHost(phone)
        // This is the server's live account object, so the waitFor conditions below see its exp,
        // balance and gifts change as requests land.
        val me = TestHost.server.state.accounts[phone]!!
        // The activity-alias the manifest gives the page.
        host.controller.newIntent(Intent().setClassName(app, "com.mivarex.sharkman.FeedFragment"))
        val feed = host.page(FeedFragment::class.java)
        val gifts = feed.giftListAdapter!!
        // The gift list loads from the server asynchronously. Three rows are expected.
        TestHost.waitFor { gifts.itemCount == 3 }
        val btn = feed.requireView().findViewById<TextView>(R.id.btn)
        val fish = gifts.data[0]
        // Gift 0 is the daily free one, so the button offers to send rather than to buy.
        assertEquals(1, fish.isDailyFree)
        assertEquals(app.getString(R.string.feed_send), btn.text.toString())
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recycler_list)
        // The intimacy the page shows for it, today's favourite bonus included.
        val gain = list.item(0).findViewById<TextView>(R.id.tv_point).text.toString().toInt()
        btn.tap()
        // 95 is the account's exp before sending. Exp only changes once the server has accepted
        // the gift.
        TestHost.waitFor { me.exp == 95 + gain }

        var notice: Intent? = null
        // nextStartedActivity removes each intent it returns, so the loop keeps reading until the
        // upgrade notice comes up and keeps that intent in notice.
        TestHost.waitFor { notice = shadowOf(app).nextStartedActivity; notice?.component?.className == IntimacyUpgradeActivity::class.java.name }
        val upgrade = Robolectric.buildActivity(IntimacyUpgradeActivity::class.java, notice).setup().get()
        assertTrue(upgrade.findViewById<TextView>(R.id.tv_upgrade_msg).text.contains("熟悉"))
        upgrade.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming closes the notice.
        assertTrue(upgrade.isFinishing)

        // A rose costs 50 toffee and is not held.
        list.item(1).tap()
        // The selected gift is not held, so the same button turns into a buy button.
        assertEquals(app.getString(R.string.feed_buy), btn.text.toString())
        btn.tap()
        var buy: DialogFragment? = null
        TestHost.waitFor { buy = host.controller.get().supportFragmentManager.findFragmentByTag("buyGiftDialog") as? DialogFragment; buy?.dialog?.isShowing == true }
        val count = buy!!.requireDialog().findViewById<EditText>(R.id.et_enter_count)
        val confirm = buy!!.requireDialog().findViewById<View>(R.id.btn_confirm)
        // At 50 toffee each, 3 roses cost 150, which is more than the balance. That purchase must
        // be refused.
        count.setText("3")
        confirm.tap()
        assertTrue(toasted("奶糖不足！"))
        // 2 roses cost 100, which is the whole balance, so this purchase goes through and leaves
        // 0.
        count.setText("2")
        confirm.tap()
        TestHost.waitFor { gifts.data[1].giftNum == 2 }
        // The server's balance is already 0 once the count shows 2. The client's GlobalVM copy may
        // update later, which is why the next line waits.
        assertEquals(0L, me.balance(1))
        TestHost.waitFor { GlobalVM.getInstance().getUserCurrencyCountById(1) == 0L }
        assertEquals(app.getString(R.string.feed_send), btn.text.toString())
        btn.tap()
        TestHost.waitFor { gifts.data[1].giftNum == 1 }
        // The server's own count under key 2 must match the page's single remaining rose.
        assertEquals(1, me.gifts[2])
    }
}
