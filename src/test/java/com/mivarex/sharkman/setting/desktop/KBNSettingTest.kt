package com.mivarex.sharkman.setting.desktop

import android.app.AlertDialog
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Looper
import android.view.View
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.base.tap
import com.mivarex.sharkman.base.touch
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.guide.kbn.KBNGuideActivity
import com.mivarex.sharkman.service.wallpaper.UnityWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

// "show on desktop" in the desktop-character settings opens the live-wallpaper picker for this app's service,
// also through the revert dialog when another live wallpaper is in use; the KBN guide opens from the page and can be skipped.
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

        // Hidden, with another live wallpaper in use: confirming the revert dialog opens the picker and stores shown.
        PreferencesUtils.setDeskTopShowState(false)
        val pm = TestHost.app.packageManager
        val other = ServiceInfo(pm.getServiceInfo(ComponentName(TestHost.app, UnityWallpaperService::class.java), PackageManager.GET_META_DATA)).apply { name = "OtherWallpaper" }
        shadowOf(pm).addOrUpdateService(other)
        app.grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        WallpaperManager::class.java.getMethod("setWallpaperComponent", ComponentName::class.java)
            .invoke(WallpaperManager.getInstance(TestHost.app), ComponentName(TestHost.app, other.name))
        a.findViewById<View>(R.id.set_wallpaper).tap() // the button takes one tap per 500 ms
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        picker = null
        TestHost.waitFor { picker = app.nextStartedActivity?.takeIf { it.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER } ?: picker; picker != null }
        assertTrue(PreferencesUtils.getDesktopShowState())

        // Skip answers after a second and leads to the next group's start, past the last one the guide ends.
        a.findViewById<View>(R.id.iv_kbn_guide).tap()
        val open = app.nextStartedActivity
        assertEquals(KBNGuideActivity::class.java.name, open.component?.className)
        val guide = Robolectric.buildActivity(KBNGuideActivity::class.java, open).setup().get()
        var skips = 0
        while (!guide.isFinishing) {
            assertTrue(++skips < 5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            guide.findViewById<View>(R.id.guide_skip).touch()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
