package com.mivarex.sharkman.act

import android.view.ViewGroup
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.TestHost.waitFor
import com.mivarex.sharkman.invite.InviteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The invite page shows the link and tasks; claiming a reached task pays it and shows it claimed.
@RunWith(RobolectricTestRunner::class)
class InviteActivityTest {
    @Test
    fun claimingAReachedTaskPaysItsReward() {
        TestHost.login()
        val before = seedAccount.balance(1)
        val root = Robolectric.buildActivity(InviteActivity::class.java).setup().get().window.decorView
        // Each task takes a row of its own: both seed tasks show on the screen.
        waitFor { root.withText("领取") != null && (root.byId(R.id.rv_rewards).single() as ViewGroup).childCount == 2 }
        val link = (root.byId(R.id.tv_invite_link).single() as TextView).text.toString()
        assertTrue(link, link.endsWith("/share/invite?u=u1000000"))
        root.withText("领取")!!.performClick()
        waitFor { root.withText("已领取") != null }
        assertEquals(before + 50, seedAccount.balance(1))
    }
}
