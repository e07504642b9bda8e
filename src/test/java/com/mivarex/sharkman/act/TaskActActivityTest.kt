package com.mivarex.sharkman.act

import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.children
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.TestHost.waitFor
import com.mivarex.sharkman.view.activity.TaskActActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// J29: the activity centre shows the server's tasks; claiming a finished task raises the balance.
@RunWith(RobolectricTestRunner::class)
class TaskActActivityTest {
    private fun open(actId: Long) = Robolectric.buildActivity(TaskActActivity::class.java,
        Intent(TestHost.app, TaskActActivity::class.java).putExtra("actId", actId)).setup().get().window.decorView

    @Test
    fun claimingAFinishedTaskRaisesTheBalance() {
        TestHost.login()
        val before = seedAccount.balance(1)
        val root = open(1)
        waitFor { root.withText("开启充电动画") != null }
        val row = (root.byId(R.id.recycler_task_list).first() as ViewGroup).children.first { it.withText("开启充电动画") != null }
        row.byId(R.id.btn_task).first().performClick()
        waitFor { seedAccount.balance(1) == before + 20 }
        waitFor { toasted(TestHost.app.getString(R.string.success_receive)) }
    }
}
