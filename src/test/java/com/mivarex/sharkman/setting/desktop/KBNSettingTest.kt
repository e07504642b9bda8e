package com.mivarex.sharkman.setting.desktop

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.service.wallpaper.UnityWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

// J45: "show on desktop" in the desktop-character settings opens the live-wallpaper picker for this app's service.
@RunWith(RobolectricTestRunner::class)
class KBNSettingTest {
    @Test
    fun applySendsThePickerIntent() {
        TestHost.unlockUser()
        TestHost.login()
        ShadowSettings.setCanDrawOverlays(true)
        // The host's upgrade check then finds this version current (storing an offer trips Gson on the JDK's File).
        com.mivarex.sharkman.datasource.sp.PreferencesUtils.setAppUpgradeVersion(com.mivarex.sharkman.common.util.JunkUtil.VERSION_NAME)
        // The Unity manager is a process singleton; a player made under an earlier test's app cannot unregister here.
        com.mivarex.sharkman.manager.UnityPlayerManager::class.java.getDeclaredField("mPlayer").apply { isAccessible = true }
            .set(com.mivarex.sharkman.manager.UnityPlayerManager.instance, null)
        val host = Intent(TestHost.app, UnityCommonHostActivity::class.java).putExtra("trans_flag_1", "KBNSettingFragment")
        val a = Robolectric.buildActivity(UnityCommonHostActivity::class.java, host).setup().get()
        TestHost.waitFor { a.findViewById<View>(R.id.set_wallpaper)?.isShown == true }
        a.findViewById<View>(R.id.set_wallpaper).performClick()
        val app = shadowOf(TestHost.app as Application)
        var picker: Intent? = null
        TestHost.waitFor { picker = app.nextStartedActivity?.takeIf { it.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER } ?: picker; picker != null }
        assertEquals(ComponentName(TestHost.app, UnityWallpaperService::class.java),
            picker!!.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        assertTrue(PreferencesUtils.getDesktopShowState())
    }
}
