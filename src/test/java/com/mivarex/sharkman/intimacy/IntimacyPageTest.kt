/*
 * Drives the intimacy page end to end through HomeHost and the test server. It opens the page from
 * the home reward icon and waits for the level rows. It then taps level masks and the instruction
 * row, checking toasts, balances, mask drawables and the dialog text. The steps run in this order
 * because the level-1 claim changes both the server account and the mask, so the repeat tap must
 * follow it.
 */
package com.mivarex.sharkman.intimacy

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.HomeHost
import com.mivarex.sharkman.viewmodel.GlobalVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The home page's reward icon opens the level track; prizes are locked, claimable once (the server grants
// them), then received; the instruction dialog shows the server's description.
@RunWith(RobolectricTestRunner::class)
class IntimacyPageTest {
    /**
     * Levels count from 1 while the rows of ll_content count from 0, so level 2 is child 1. The
     * result is null when that row or its iv_mask1 is absent, which the drawable wait tolerates
     * through its safe calls.
     */
    private fun ViewGroup.mask(level: Int) = getChildAt(level - 1)?.findViewById<ImageView>(R.id.iv_mask1)

    @Test
    fun levelTrackClaimsPrizesAndShowsTheInstruction() {
        val phone = "13900000801"
        val page = HomeHost(phone).open(R.id.iv_reward, IntimacyFragment::class.java)
        val view = page.requireView()
        val levels = view.findViewById<ViewGroup>(R.id.ll_content)
        // The level rows arrive asynchronously, so every later lookup waits until all five rows
        // are present.
        TestHost.waitFor { levels.childCount == 5 }
        // A fresh account starts at intimacy 0, so the hint names the first unlock threshold.
        assertEquals("当前亲密度：0，解锁熟悉还需100亲密度", view.findViewById<TextView>(R.id.tv_hint).text.toString())
        levels.mask(2)!!.performClick()
        assertTrue(ShadowToast.showedToast("还未达到该亲密度等级呢，指挥官"))

        // The server-side account is read directly, so the grant is checked where it is stored and
        // not only in the app's view.
        val me = TestHost.server.state.accounts[phone]!!
        levels.mask(1)!!.performClick()
        // Level 1's 10 toffee reach the server's account and the balance the app shows.
        TestHost.waitFor { GlobalVM.getInstance().getUserCurrencyCountById(1) == 110L }
        // 110 is a starting balance of 100 plus the 10 granted.
        assertEquals(110L, me.balance(1))
        // The drawable is matched by the resource id Robolectric recorded when it was created, not
        // by its content.
        TestHost.waitFor { levels.mask(1)?.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.mask_received }
        // The second tap on a received prize is checked only through the once-only toast.
        levels.mask(1)!!.performClick()
        assertTrue(ShadowToast.showedToast("指挥官，奖励只能领取一次噢"))

        view.findViewById<View>(R.id.ll_instruction).performClick()
        var dialog: DialogFragment? = null
        // The dialog is shown under this tag by the page's child fragment manager, and showing is
        // asynchronous, so each poll captures it into the outer var.
        TestHost.waitFor { dialog = page.childFragmentManager.findFragmentByTag("instructionDialogFlag") as? DialogFragment; dialog?.dialog?.isShowing == true }
        assertEquals(TestHost.server.seed.intimacyDesc, dialog!!.requireDialog().findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
