/*
 * Opens TaskActActivity for an act id against the server and checks three flows. First, a task the
 * app detects locally (the charge animation preference) goes from progress to claimable to
 * claimed. Second, the daily task fragment shows its rule image and its flower exchange pays once.
 * Third, the ranking fragment orders players and pays the user's own reward. Each test logs in
 * with its own phone so server balances and task states start apart. open first loads the currency
 * list into GlobalVM and waits for it; show builds the activity at once. button finds a task row
 * by title and returns its status button, or null while the row is not there.
 */
package com.mivarex.sharkman.act

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.TestHost.waitFor
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.view.activity.TaskActActivity
import com.mivarex.sharkman.viewmodel.GlobalVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

// The activity centre shows the server's tasks and ranking; claiming pays the reward. Rules: task status, rank list.
@RunWith(RobolectricTestRunner::class)
class TaskActActivityTest {
    private val app get() = TestHost.app

    /** The activity centre on act actId, opened once the home page's currency view has the currency list. */
    private fun open(actId: Long): ActivityController<TaskActActivity> {
        // The answer arrives on another thread; waitFor polls until GlobalVM holds currency 1's
        // info.
        GlobalVM.getInstance().requestUserCurrencyDetail()
        waitFor { GlobalVM.getInstance().getCurrencyInfoById(1) != null }
        return show(actId)
    }

    /**
     * setup runs the activity through create, start and resume; the "actId" extra picks which act
     * the page loads.
     */
    private fun show(actId: Long) =
        Robolectric.buildActivity(TaskActActivity::class.java, Intent(app, TaskActActivity::class.java).putExtra("actId", actId)).setup()

    /**
     * firstOrNull and the safe casts give null until the list and row exist, so waitFor can poll
     * it; single throws if a row has more than one status button.
     */
    private fun View.button(task: String) = (fit().byId(R.id.recycler_task_list).firstOrNull() as ViewGroup?)?.children
        ?.firstOrNull { it.withText(task) != null }?.byId(R.id.btn_task)?.single() as TextView?

    @Test
    fun aTaskDoneInTheAppBecomesClaimableAndPaysItsReward() {
        // Off before opening, so the task starts unfinished with progress "0/1".
        PreferencesUtils.setFunctionRechargeAnimIsOpen(false)
        TestHost.login("13900000701")
        val me = TestHost.server.state.accounts["13900000701"]!!
        val page = open(1)
        val root = page.get().window.decorView
        waitFor { root.button("开启充电动画")?.text?.toString() == app.getString(R.string.mall_task_status_0, "0/1") } // with its progress
        // The user turns the charge animation on elsewhere and comes back: the app reports the task done.
        PreferencesUtils.setFunctionRechargeAnimIsOpen(true)
        // Replays the lifecycle of leaving and returning to the page.
        page.pause().resume()
        waitFor { root.button("开启充电动画")?.text?.toString() == app.getString(R.string.mall_task_status_1) }
        // Read after the task turns claimable and before the claim, so the difference is the
        // reward alone: 100 becomes 120.
        val before = me.balance(1)
        root.button("开启充电动画")!!.performClick()
        waitFor { root.button("开启充电动画")?.text?.toString() == app.getString(R.string.mall_task_status_2) }
        assertEquals(before + 20, me.balance(1))
    }

    // The rule is the image the server serves; the task act's flower exchange pays once, then its button is spent.
    @Test
    fun ruleShowsItsImageAndTheExchangePaysOnce() {
        TestHost.login("13900000703")
        val me = TestHost.server.state.accounts["13900000703"]!!
        GlobalVM.getInstance().requestUserCurrencyDetail()
        // The app has read the seed balance of 100 before the server's balance changes.
        waitFor { GlobalVM.getInstance().getUserCurrencyCountById(1) == 100L }
        me.add(1, 50) // after the app read its balance: only the exchange's own answer shows 150, with the price
        val activity = show(1).get()
        // The fragment is found by its tab title; waits until its task list shows the task.
        waitFor { activity.supportFragmentManager.findFragmentByTag("每日任务")?.view?.button("开启充电动画") != null }
        val tasks = activity.supportFragmentManager.findFragmentByTag("每日任务")!!
        tasks.requireView().byId(R.id.iv_rule).single().performClick()
        val rule = { tasks.childFragmentManager.findFragmentByTag("dialog")?.view?.byId(R.id.iv_rule)?.single() as ImageView? }
        // A missing image counts as 0 wide, so this waits for a drawable wider than one pixel.
        waitFor { (rule()?.drawable?.intrinsicWidth ?: 0) > 1 }

        val exchange = tasks.requireView().byId(R.id.taskbtn).single()
        assertEquals(View.VISIBLE, exchange.visibility)
        val count = exchange.byId(R.id.tvcount).single() as TextView
        // startsWith ignores the price text after the space.
        waitFor { count.text.startsWith("×150 ") }
        exchange.byId(R.id.btn).single().performClick()
        val dialog = { tasks.childFragmentManager.findFragmentByTag("TaskExchangeDialogFragment")?.view }
        waitFor { dialog() != null }
        dialog()!!.byId(R.id.btn_know).single().performClick()
        waitFor { tasks.childFragmentManager.findFragmentByTag("TaskExchangeFinishDialogFragment") != null }
        // From 150, a balance of 51 means the exchange took 99; resource 3 must now be owned. As a
        // list, one failure shows both values.
        assertEquals(listOf(51L, true), listOf(me.balance(1), 3L in me.resources))
        // The disabled button is the spent state.
        waitFor { !exchange.byId(R.id.btn).single().isEnabled }
    }

    @Test
    fun rankingPutsPlayersByScoreAndPaysTheOwnReward() {
        TestHost.login()
        // Read before the page opens, so only the claimed reward changes it.
        val before = seedAccount.balance(28)
        val activity = open(2).get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("鲨鲨人气榜")?.view != null }
        val rank = activity.supportFragmentManager.findFragmentByTag("鲨鲨人气榜")!!
        val root = rank.requireView()
        // fit lays the list out so every row is bound before the names are read.
        val names = { (root.fit().byId(R.id.recycler_rank_list).single() as ViewGroup).byId(R.id.tv_rank_name).map { (it as TextView).text.toString() } }
        waitFor { names().size == 4 }
        assertEquals(listOf("海底小王子", "珊瑚", "小鲨", "小丑鱼"), names())
        // The user's own row sits outside the ranked list.
        val self = root.byId(R.id.child_self).single()
        assertEquals("小鲨", (self.byId(R.id.tv_rank_name).single() as TextView).text.toString())
        self.byId(R.id.iv_rank_reward1).single().performClick()
        val dialog = { rank.childFragmentManager.findFragmentByTag("RankRewardDialog")?.view }
        waitFor { dialog() != null }
        dialog()!!.byId(R.id.btn_know).single().performClick()
        // Polled because the claim is answered on another thread; the reward is 50.
        waitFor { seedAccount.balance(28) == before + 50 }
    }
}
