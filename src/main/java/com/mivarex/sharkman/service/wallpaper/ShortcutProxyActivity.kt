/*
 * Starts the live wallpaper or forwards intent flags to a running one, then finishes itself. Every
 * launch goes through onNewIntent. When the wallpaper manager is not running, it applies the
 * wallpaper, asking first if a dynamic one is already set. Otherwise it resumes the Unity player
 * and syncs the intent extras.
 */
package com.mivarex.sharkman.service.wallpaper

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.manager.UnityWallpaperManager

/**
 * 负责响应快捷方式事件或第一次启动进入动态壁纸界面.
 */
class ShortcutProxyActivity : AppCompatActivity() {

    private val mUWPManager: UnityWallpaperManager by lazy {
        UnityWallpaperManager.instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first launch's intent takes the same path as intents delivered later to onNewIntent.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!mUWPManager.isRun) {
            if (mUWPManager.isCurrentWPIsDynamic) {
                // Cancelling the revert dialog only closes the activity and does not apply the
                // wallpaper.
                WallpaperDialog(this).showRevertDialog() {
                    if (it) {
                        showKBN()
                    } else {
                        finish()
                    }
                }
            } else {
                showKBN()
            }
            return
        }
        UnityPlayerManager.instance.onResume()
        val key = "kbn_visibility"
        // Extras are synced only when present, so a missing key leaves the current state unchanged
        // instead of forcing false.
        intent?.takeIf { it.hasExtra(key) }?.getBooleanExtra(key, false)?.let {
            if (it) {
                // 统计来自app icon的事件
                BSEventHelper.shortcutClickEvent("start_from_app_icon")
            }
            UnitySyncManager.syncVisible(it)
        }
        val key1 = "kbn_mute_actions"
        intent?.takeIf { it.hasExtra(key1) }?.getBooleanExtra(key1, false)?.let {
            UnitySyncManager.syncSoundState(it)
        }
        finish()
    }

    private fun showKBN() {
        UnitySyncManager.syncVisible(true)
        mUWPManager.applyWallpaper()
        finish()
    }
}
