/*
 * Supplies a background image path for the Unity settings screen and passes character-alpha-button
 * callbacks through to the Unity player manager. initUnityBg runs in a UI coroutine and returns
 * its Job so the caller can cancel it. If the wallpaper service flag is set, it reports the cached
 * system wallpaper path; otherwise it saves the current system wallpaper first.
 */
package com.mivarex.sharkman.setting.desktop

import android.app.Application

import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.manager.UnityWallpaperManager
import com.mivarex.sharkman.unity.UnityHookObj
import com.mivarex.sharkman.util.WallpaperUtils

import kotlinx.coroutines.Job

class KBNSettingViewModel(app: Application) : BaseAbsVM(app) {
    private val mUWPManager: UnityWallpaperManager by lazy { UnityWallpaperManager.instance }
    private val mUPManager: UnityPlayerManager by lazy { UnityPlayerManager.instance }

    fun initUnityBg(cb: (String) -> Unit) : Job {
        return uiCoroutine {
            if (mUWPManager.sharkmanWPServiceApply) {
                cb.invoke(WallpaperUtils.getCachedSystemWallpaper().path)
            } else {
                // If the save fails, cb is never invoked, so callers get no path at all.
                WallpaperUtils.saveCurrentSystemWallpaper { success, wpFile ->
                    if (success) {
                        cb.invoke(wpFile.path)
                    }
                }
            }
        }
    }

    fun addCharactersAlphaBtnDisplayChangedCallback(callback: UnityHookObj.CharactersAlphaBtnDisplayChangedCallback) {
        mUPManager.addCharactersAlphaBtnDisplayChangedCallback(callback)
    }

    fun removeCharactersAlphaBtnDisplayChangedCallback() {
        mUPManager.removeCharactersAlphaBtnDisplayChangedCallback()
    }
}
