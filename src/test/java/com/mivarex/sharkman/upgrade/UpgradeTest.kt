package com.mivarex.sharkman.upgrade

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.helper.download.onWifi
import com.mivarex.sharkman.helper.download.runDownloadService
import com.mivarex.sharkman.setting.SubSettingsActivity
import com.mivarex.sharkman.setting.UpgradeActivity
import com.mivarex.sharkman.weight.UpgradeStatusTextView
import com.mivarex.sharkman.weight.UpgradeStatusTextView.UpgradeStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The settings' version check offers the server's newer version; its screen downloads it, stops, and hands the finished apk to the installer, its bar full.
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    @Test
    fun theOfferedVersionDownloadsStopsAndInstalls() {
        TestHost.server
        // utilcode keeps the app it first met: a test starts as a new process.
        com.blankj.utilcode.util.Utils.init(TestHost.app as Application)
        onWifi()
        val settings = Robolectric.buildActivity(SubSettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.layout_check_version).performClick()
        TestHost.waitFor { UpgradeManager.hasNewVersion() }
        settings.findViewById<View>(R.id.layout_check_version).performClick()
        val app = shadowOf(TestHost.app as Application)
        val screen = Robolectric.buildActivity(UpgradeActivity::class.java, app.nextStartedActivity).setup().get()
        assertTrue(screen.findViewById<TextView>(R.id.tv_new_version).text.contains("5.1.0"))
        val status = screen.findViewById<UpgradeStatusTextView>(R.id.tv_download_status)
        status.performClick()
        TestHost.waitFor { status.mStatus == UpgradeStatus.START }
        assertTrue(UpgradeManager.isDownloading())
        UpgradeManager.stopDownload()
        assertFalse(UpgradeManager.isDownloading())
        // The screen still shows the download running: its stop, then its continue.
        status.performClick()
        status.performClick()
        runDownloadService()
        var intent: Intent? = null
        TestHost.waitFor { intent = app.nextStartedActivity; intent?.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", intent!!.type)
        assertEquals("com.mivarex.sharkman.fileProvider", intent!!.data!!.authority)
        // The bar follows the download to its end.
        TestHost.waitFor { screen.findViewById<ProgressBar>(R.id.progress_download).progress == 100 }
    }

    // The result is clamped to -1/0/1; parts compare as numbers; trailing zero parts do not count.
    @Test
    fun versionComparison() {
        assertEquals("5.0.388.20250331", com.mivarex.sharkman.common.util.JunkUtil.VERSION_NAME)
        assertEquals(0, Utils.compareVersion("5.0.388.20250331"))
        assertEquals(-1, Utils.compareVersion("7.0"))
        assertEquals(1, Utils.compareVersion("5.0.39"))
        assertEquals(1, Utils.compareVersion(null))
        assertEquals(-1, Utils.compareVersion("5.0.388.20250331.1"))
        assertEquals(0, Utils.compareVersion("5.0.388.20250331.0"))
    }
}
