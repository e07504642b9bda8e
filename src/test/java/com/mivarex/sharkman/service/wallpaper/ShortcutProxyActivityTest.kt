/*
 * Makes this app's UnityWallpaperService the current live wallpaper, turns on showing and sound,
 * publishes the shortcuts, then launches ShortcutProxyActivity with each shortcut's own intent and
 * checks stored state and broadcasts. shortcuts reads the dynamic shortcuts anew on each access,
 * keyed by id, so shown keeps the first publish while later reads see the hidden-state publish.
 */
package com.mivarex.sharkman.service.wallpaper

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.pm.ShortcutManager
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.manager.UnityWallpaperManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The launcher shortcuts the app publishes toggle the character's visibility and sound through ShortcutProxyActivity.
@RunWith(RobolectricTestRunner::class)
class ShortcutProxyActivityTest {
    private val shortcuts get() = TestHost.app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.associateBy { it.id }

    @Test
    fun shortcutsToggleVisibilityAndMute() {
        TestHost.unlockUser()
        // The live wallpaper in use is this app's service.
        shadowOf(TestHost.app as Application).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        // setWallpaperComponent is reached by reflection with the permission granted above; isRun
        // is then true.
        WallpaperManager::class.java.getMethod("setWallpaperComponent", ComponentName::class.java)
            .invoke(WallpaperManager.getInstance(TestHost.app), ComponentName(TestHost.app, UnityWallpaperService::class.java))
        assertTrue(UnityWallpaperManager.instance.isRun)
        PreferencesUtils.setDeskTopShowState(true)
        PreferencesUtils.setSoundStatus(true)
        UnityWallpaperManager.instance.addOrUpdateShortcuts(true)
        val shown = shortcuts
        // With both states on, each shortcut carries false, the opposite of the current state:
        // shown true gives kbn_visibility false.
        assertFalse(shown.getValue("set_kbn_alpha").intent!!.getBooleanExtra("kbn_visibility", true))
        assertFalse(shown.getValue("id_set_kbn_mute").intent!!.getBooleanExtra("kbn_mute_actions", true))

        // The mute shortcut's intent alone turns the stored sound status off.
        Robolectric.buildActivity(ShortcutProxyActivity::class.java, shown.getValue("id_set_kbn_mute").intent).setup()
        assertFalse(PreferencesUtils.spSoundStatus())
        // The visibility shortcut's activity finishes itself once it has handled the intent.
        val a = Robolectric.buildActivity(ShortcutProxyActivity::class.java, shown.getValue("set_kbn_alpha").intent).setup().get()
        assertTrue(a.isFinishing)
        assertFalse(PreferencesUtils.getDesktopShowState())
        // Both toggles are also sent to Unity as sync broadcasts.
        val sent = shadowOf(TestHost.app as Application).broadcastIntents.map { it.action }
        assertTrue(sent.containsAll(listOf(UnitySyncManager.ACTION_SYNC_MUTE_BOOLEAN, UnitySyncManager.ACTION_SYNC_VISIBLE_BOOLEAN)))

        // Hidden: only the show shortcut remains, now carrying true.
        UnityWallpaperManager.instance.addOrUpdateShortcuts(false)
        assertEquals(listOf("set_kbn_alpha"), shortcuts.keys.toList())
        assertTrue(shortcuts.getValue("set_kbn_alpha").intent!!.getBooleanExtra("kbn_visibility", false))
    }
}
