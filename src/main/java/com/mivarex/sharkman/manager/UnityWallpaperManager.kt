/*
 * Keeps one lazily created manager that checks whether UnityWallpaperService is the active live
 * wallpaper, installs it, falls back to a static bitmap, and publishes launcher shortcuts. The
 * private isKBNWPServiceApply check drives the public wallpaper flags and applyWallpaper. When the
 * service is inactive, applyWallpaper installs it, either directly by reflection or through the
 * system live-wallpaper picker. When it is already active, an optional config goes to
 * UnitySyncManager instead. Shortcut publishing depends on whether the user is unlocked and on the
 * stored sound preference, and the shared isFirstLoad flag limits locked-state retries to one.
 */
package com.mivarex.sharkman.manager

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.Log
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import com.mivarex.sharkman.common.util.AttemptResult
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.SingletonDelegate
import com.mivarex.sharkman.common.util.ThreadPoolUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils as CommonUtils
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.service.MiUIServiceUtils
import com.mivarex.sharkman.service.wallpaper.ShortcutProxyActivity
import com.mivarex.sharkman.service.wallpaper.UnityWallpaperService
import com.mivarex.sharkman.unity.R
import com.mivarex.sharkman.util.WallpaperUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.ArrayList

class UnityWallpaperManager private constructor() {

    private val mWpManager: WallpaperManager by SingletonDelegate<WallpaperManager> {
        WallpaperManager.getInstance(
            it
        )
    }
    private val mShortcutManager: ShortcutManager by SingletonDelegate<ShortcutManager> {
        it.getSystemService(
            ShortcutManager::class.java
        )
    }
    /**
     * Starts true. The first addOrUpdateShortcuts call made while the user is locked schedules one
     * retry and clears it. After that, locked calls just return, and any unlocked call also clears
     * it.
     */
    private var isFirstLoad = true

    companion object {
        /**
         * Created on first access. With the private constructor, this is the only instance the
         * shown code can make.
         */
        val instance: UnityWallpaperManager  by lazy {
            UnityWallpaperManager()
        }
    }

    /**
     * Logs the current wallpaperInfo, then gives the same answer as isRun.
     */
    val sharkmanWPServiceApply: Boolean
        get() {
            LogUtils.d("wallpaper manager ${mWpManager.wallpaperInfo}")
            return isKBNWPServiceApply
        }

    /**
     * True only when a live wallpaper is active and its component class name equals
     * UnityWallpaperService. A static wallpaper has null wallpaperInfo, so the safe-call chain
     * yields null, which compares unequal and gives false.
     */
    private val isKBNWPServiceApply: Boolean
        get() = mWpManager.wallpaperInfo?.component?.className == UnityWallpaperService::class.java.name

    val isRun: Boolean
        get() {
            return isKBNWPServiceApply
        }

    val isCurrentWPIsDynamic: Boolean
        get() {
            // Dynamic here means a live wallpaper other than this service. Null info gives false,
            // this service gives false, and any other live service gives true.
            val result: Boolean = mWpManager.wallpaperInfo != null && !isKBNWPServiceApply
            LogUtils.d("mWpManager.wallpaperInfo != null ${mWpManager.wallpaperInfo != null} " +
                    "!isKBNWPServiceApply ${!isKBNWPServiceApply}")
            return result
        }


    private fun checkAndResetLockWallpaper(wpm: WallpaperManager) {
        val lockFile = File("/data/system/theme/lock_wallpaper")
        if (lockFile.exists()) {
            Log.d("UnityWallpaperManager", "Data lock wallpaper exists")
        } else {
            Log.d("UnityWallpaperManager", "Data lock wallpaper is not exists")
            ThreadPoolUtil.execute {
                val wallpaperBitmap: Bitmap? =
                    BitmapFactory.decodeFile("/system/media/theme/default/lock_wallpaper")
                if (wallpaperBitmap != null) {
                    val visibleCropHint =
                        Rect(0, 0, wallpaperBitmap.width, wallpaperBitmap.height)
                    wpm.setBitmap(wallpaperBitmap, visibleCropHint, true, WallpaperManager.FLAG_LOCK)
                    wallpaperBitmap.recycle()
                } else {
                    Log.d("UnityWallpaperManager", "setWallpaperComponent: wallpaper is null")
                }
            }
        }
    }

    /**
     * set wallpaper component.
     *
     * @param wpm   WallpaperManager
     * @param cname ComponentName
     */
    private fun setWallpaperComponent(wpm: WallpaperManager, cname: ComponentName) {
        var value: ReflectUtils? = null
        var throwable: Throwable? = null
        try {
            // Calls getIWallpaperManager on wpm, then calls setWallpaperComponent(cname) on the
            // object it returns. Any Throwable, including a missing hidden method, is caught here.
            value = ReflectUtils.reflect(wpm)
                .method("getIWallpaperManager")
                .method("setWallpaperComponent", cname)
        } catch (e: Throwable) {
            throwable = e
        }
        val result = AttemptResult(value, throwable)
        // The error is only printed, never rethrown, so applyWallpaper continues as if the
        // component was set.
        result.error?.printStackTrace()
    }

    fun setStaticWallpaperBitmap() {
        try {
            // The decode and the WallpaperManager calls run on a pool thread, so this method
            // returns before the wallpaper changes.
            ThreadPoolUtil.execute {
                val bitmap: Bitmap? =
                    ImageUtils.getBitmap(WallpaperUtils.getCachedSystemWallpaper())
                mWpManager.suggestDesiredDimensions(1080, 2400)
                // A missing cached image or a bitmap with zero rowBytes clears the wallpaper to
                // the system default instead of setting an empty bitmap.
                if (bitmap == null || bitmap.rowBytes == 0) {
                    mWpManager.clear()
                } else {
                    mWpManager.setBitmap(bitmap)
                }
            }

        } catch (e: Exception) {
        }
    }


    fun closeWallpaper() {
        mWpManager.clear()
    }

    /**
     * Together with isRun and isCurrentWPIsDynamic, exactly one of the three is true. Null info
     * makes this one true, this service makes isRun true, and any other live wallpaper makes the
     * dynamic flag true.
     */
    val isCurrentWPIsStatic: Boolean
        get() = mWpManager.wallpaperInfo == null

    fun applyWallpaper(config: String? = null) {
        LogUtils.dTag(
            "UnityWallpaperService",
            " applyWallpaper-isKBNWPServiceApply\u300b$isKBNWPServiceApply"
        )
        // When the service is already active, the install steps are skipped and only the config is
        // forwarded.
        if (!isKBNWPServiceApply) {
            val sharkmanWP = ComponentName(
                Utils.getApp(), UnityWallpaperService::class.java
            )
            // On MivaRex devices the component is set directly. Elsewhere the system live
            // wallpaper picker opens with this service preselected. NEW_TASK is required because
            // the activity starts from the application context.
            if (CommonUtils.isMivaRex()) {
                setWallpaperComponent(mWpManager, sharkmanWP)
            } else {
                try {
                    MiUIServiceUtils.setWallpaperServiceStatus(false)
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        sharkmanWP
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    Utils.getApp().startActivity(intent)
                    LogUtils.d("UnityWallpaperService", "启动壁纸服务")
                } catch (e: Exception) {
                    // Covers failures such as no activity handling ACTION_CHANGE_LIVE_WALLPAPER.
                    // The user sees a toast instead of a crash.
                    e.printStackTrace()
                    ToastUtil.showToast(
                        R.string.toast_set_live_wallpaper_failed
                    )
                }
            }
        } else {
            // With a null config nothing is synced, so calling applyWallpaper() on an active
            // service has no effect apart from the log line.
            config?.let {
                UnitySyncManager.syncConfig(it)
            }
        }
    }

    /**
     * 添加开关鲨鱼人快捷方式
     * @param isShowed
     */
    fun addOrUpdateShortcuts(isShowed: Boolean) {
        Log.d(
            "UnityWallpaperManager",
            "addOrUpdateShortcuts: isUserUnlocked=" + CommonUtils.isUserUnlocked() + "---isShowed=" + isShowed
        )
        // Example: the first call arrives while locked, so a retry is posted for 1000 ms later. If
        // the user is still locked at the retry, isFirstLoad is already false and it returns with
        // no further retry.
        if (!CommonUtils.isUserUnlocked()) {
            //锁屏状态下，屏蔽快捷方式弹出
            if (isFirstLoad) {
                HandlerHelper.runOnMainThread(1000) { addOrUpdateShortcuts(isShowed) }
                isFirstLoad = false
            }
            return
        }
        isFirstLoad = false
        // The label names the opposite action. With isShowed true, the hide icon and label are
        // used, and the intent carries kbn_visibility=false.
        val shortcutLogo =
            if (isShowed) R.drawable.ic_droplist_menu_hide_sharkman else R.drawable.ic_droplist_menu_show_sharkman
        val shortcutName =
            if (isShowed) R.string.shortcut_label_hide_sharkman else R.string.shortcut_label_show_sharkman
        val shortcutInfos: MutableList<ShortcutInfo> = ArrayList()

        // The fixed id "set_kbn_alpha" means each publish replaces the same launcher entry rather
        // than adding a new one.
        val showShortcut: ShortcutInfo = ShortcutInfoCompat.Builder(Utils.getApp(), "set_kbn_alpha")
            .setIcon(IconCompat.createWithResource(Utils.getApp(), shortcutLogo))
            .setShortLabel(StringUtils.getString(shortcutName))
            // At least one of the components of intent must be set.
            .setIntent(
                Intent(Utils.getApp(), ShortcutProxyActivity::class.java)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra(
                        "kbn_visibility",
                        !isShowed
                    )
            )
            .build().toShortcutInfo()
        shortcutInfos.add(showShortcut)

        // The mute toggle is offered only while shown. With isMute true, the close_volume label is
        // used and kbn_mute_actions=false is sent. Its icons reuse the hide/show drawables.
        if (isShowed) {
            val isMute = PreferencesUtils.spSoundStatus()
            val muteShortcutLogo =
                if (isMute) R.drawable.ic_droplist_menu_hide_sharkman else R.drawable.ic_droplist_menu_show_sharkman
            val muteShortcutName =
                if (isMute) R.string.shortcut_label_close_volume else R.string.shortcut_label_open_volume
            val shortcutMuteActions = ShortcutInfoCompat.Builder(Utils.getApp(), "id_set_kbn_mute")
                .setIcon(IconCompat.createWithResource(Utils.getApp(), muteShortcutLogo))
                .setShortLabel(StringUtils.getString(muteShortcutName))
                // At least one of the components of intent must be set.
                .setIntent(
                    Intent(Utils.getApp(), ShortcutProxyActivity::class.java)
                        .setAction(Intent.ACTION_VIEW)
                        .putExtra(
                            "kbn_mute_actions",
                            !isMute
                        )
                )
                .build().toShortcutInfo()
            shortcutInfos.add(shortcutMuteActions)
        }
        // Assigning dynamicShortcuts replaces the whole set. So a call with isShowed false drops
        // any previously published mute shortcut.
        mShortcutManager.dynamicShortcuts = shortcutInfos
    }

    fun removeAllShortcuts() {
        // Removes every dynamic shortcut this app published, including both toggles.
        mShortcutManager.removeAllDynamicShortcuts()
    }
}
