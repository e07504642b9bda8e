/*
 * open() clears earlier recorded starts, builds DeepLinkTempActivity with a VIEW intent for the
 * link, and returns the next activity it started, or null if it started none. The @Before hook
 * marks the agreement accepted before each test.
 */
package com.mivarex.sharkman.widget

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.view.activity.TaskActActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Each ssj://act path starts its screen for a logged-in user; a bad path or a non-web eb url starts nothing.
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val started get() = shadowOf(TestHost.app as Application)

    @Before
    fun agreed() = PreferencesUtils.setUserAgreementAndPolicy(true)

    private fun open(link: String): Intent? {
        // Clearing first stops a start from an earlier link in the loop from being returned for
        // this one.
        started.clearNextStartedActivities()
        Robolectric.buildActivity(DeepLinkTempActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        TestHost.waitFor { true }
        return started.nextStartedActivity
    }

    @Test
    fun eachPathReachesItsScreen() {
        TestHost.login()
        // Each pair maps a path segment to the fragment name expected in the trans_flag_1 extra of
        // the host activity's intent.
        for ((path, fragment) in listOf("mall" to "SharkMallFragment", "kbn" to "KBNSettingFragment", "moments" to "MomentFragment")) {
            val intent = open("ssj://act/$path")!!
            assertEquals(UnityCommonHostActivity::class.java.name, intent.component?.className)
            assertEquals(fragment, intent.getStringExtra("trans_flag_1"))
        }
        val widget = open("ssj://act/moments?extra_from=1&extra_mid=42")!!
        assertEquals(42L, widget.getLongExtra(MomentWidgetProvider.EXTRA_MID, 0))
        val task = open("ssj://act/task?actId=7")!!
        assertEquals(TaskActActivity::class.java.name, task.component?.className)
        // A non-numeric actId still starts the task screen, with -1 as its actId extra. The 0
        // default passed here means a missing extra would fail the check.
        assertEquals(-1L, open("ssj://act/task?actId=abc")!!.getLongExtra("actId", 0))
    }

    @Test
    fun badLinksOpenNothing() {
        TestHost.login()
        assertNull(open("ssj://act/eb?url=javascript:alert(1)"))
        assertNull(open("ssj://act/nowhere"))
    }
}
