package com.mivarex.sharkman.upgrade

import android.app.Application
import android.content.Intent
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.common.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// J53: a downloaded apk is handed to the installer through the app's FileProvider.
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    @Test
    fun installSendsTheApkThroughTheFileProvider() {
        val apk = File(TestHost.app.filesDir, "upgrade/2.0.0.apk").apply { parentFile!!.mkdirs(); writeText("apk") }
        UpgradeManager.install(TestHost.app, apk)
        val intent = shadowOf(TestHost.app as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("com.mivarex.sharkman.fileProvider", intent.data!!.authority)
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
