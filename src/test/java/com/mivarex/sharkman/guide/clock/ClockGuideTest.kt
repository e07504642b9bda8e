package com.mivarex.sharkman.guide.clock

import android.app.Application
import android.os.Looper
import android.view.View
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.alarm.AlarmsActivity
import com.mivarex.sharkman.guide.GuideRepo
import com.mivarex.sharkman.guide.base.GuideConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The alarm list offers the clock guide; gone through to its end, it is recorded on the server and not offered again.
@RunWith(RobolectricTestRunner::class)
class ClockGuideTest {
    @Test
    fun clockGuideGoneThrough() {
        TestHost.login()
        val alarms = Robolectric.buildActivity(AlarmsActivity::class.java).setup().get()
        TestHost.waitFor { alarms.findViewById<View>(R.id.iv_guide_in) != null }
        (alarms.findViewById<View>(R.id.iv_guide_in).parent as View).performClick()
        val intent = shadowOf(TestHost.app as Application).nextStartedActivity
        assertEquals(ClockGuideActivity::class.java.name, intent.component?.className)

        val guide = Robolectric.buildActivity(ClockGuideActivity::class.java, intent).setup().get()
        var steps = 0
        while (!guide.isFinishing) {
            assertTrue(++steps < 20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // skip answers after a second
            val next = guide.findViewById<View>(R.id.guide_next)
            val own = guide.findViewById<View>(R.id.iv_next)
            // Next where shown; else the step's own tap or long press; a step with neither is skipped.
            if (!(next.isShown && next.performClick()) && !own.performClick() && !own.performLongClick())
                guide.findViewById<View>(R.id.guide_skip).performClick()
        }
        assertFalse(GuideConfig.isNeedClock())
        TestHost.waitFor { TestHost.logs.any { it.startsWith("/ssj/guide/update/v1") } }
        var ids: IntArray? = null
        GuideRepo().checkGuideServer { ids = it }
        TestHost.waitFor { ids != null }
        assertTrue(3 in ids!!)
    }
}
