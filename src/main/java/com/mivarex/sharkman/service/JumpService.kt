/*
 * A started, unbound Android service that carries out one wallpaper operation for each start
 * request, chosen by an integer extra. Callers use the companion helpers, which put the operation
 * code in an intent and start the service. In onStartCommand the code either shows a close dialog
 * or runs a save-and-apply flow. When Utils.isMivaRex() is true that flow runs at once; otherwise
 * an update dialog must first return true. The flow applies wallpaper "10004" through the shared
 * UnityWallpaperManager unless the logout flag is set. Outside XSpace it saves the current system
 * wallpaper first.
 */
package com.mivarex.sharkman.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.manager.UnityWallpaperManager
import com.mivarex.sharkman.service.wallpaper.WallpaperDialog
import com.mivarex.sharkman.util.WallpaperUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JumpService() : Service() {
    companion object {
        private const val TAG = "JumpService"
        const val EXTRA_OP = "temp_option"
        const val OP_SHOW_WALLPAPER_DIALOG = 1
        const val OP_SAVE_STATIC_WALLPAPER = 2

        fun showWallpaperRevertDialog(context: Context) {
            Log.d(TAG, "showWallpaperRevertDialog: ")
            val intent = Intent(context, JumpService::class.java)
            intent.putExtra(EXTRA_OP, OP_SHOW_WALLPAPER_DIALOG)
            context.startService(intent)
        }


        fun saveStaticWallpaper(context: Context) {
            Log.d(TAG, "saveStaticWallpaper: ")
            val intent = Intent(context, JumpService::class.java)
            intent.putExtra(EXTRA_OP, OP_SAVE_STATIC_WALLPAPER)
            // When the app is not in the foreground the request is dropped without any signal, so
            // the call does nothing.
            if(AppUtils.isAppForeground()) {
                context.startService(intent)
            }
        }
    }

    /**
     * Resolved on first use, so the manager instance is only fetched when a branch actually
     * applies a wallpaper.
     */
    private val mUWPManager : UnityWallpaperManager by lazy{
        UnityWallpaperManager.instance
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate: ${hashCode()}")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // A null intent gives a null op, and a missing extra gives -1; neither matches a branch,
        // so nothing runs.
        val op = intent?.getIntExtra(EXTRA_OP, -1)
        Log.d(TAG, "onStartCommand: op:$op")
        when (op) {
            OP_SHOW_WALLPAPER_DIALOG -> {
                WallpaperDialog(applicationContext).showCloseDialog()
            }
            OP_SAVE_STATIC_WALLPAPER -> {
                if(Utils.isMivaRex()){
                    val isUserXSpace= Utils.isXSpaceUser()
                    Log.d(TAG, "onStartCommand: isXSpaceUser=$isUserXSpace")
                    // XSpace users skip saving the system wallpaper, and the wallpaper is applied
                    // straight away.
                    if(isUserXSpace){
                        if(!PreferencesUtils.spUserLogoutAccountFlag()) {
                            mUWPManager.applyWallpaper("10004")
                        }
                    }else {
                        // The save runs on GlobalScope, so it is not tied to this service's
                        // lifecycle and can finish after onStartCommand returns; the wallpaper is
                        // applied only if the callback reports success.
                        GlobalScope.launch {
                            WallpaperUtils.saveCurrentSystemWallpaper(true) { success, _ ->
                                LogUtils.i("save wallpaper result:$success")
                                if (success) {
                                    if(!PreferencesUtils.spUserLogoutAccountFlag()) {
                                        mUWPManager.applyWallpaper("10004")
                                    }
                                }
                            }
                        }
                    }
                } else{
                    val wallpaperDialog=WallpaperDialog(applicationContext)
                    // A false result from the dialog leaves the wallpaper unchanged; a true result
                    // runs the same steps as the branch above.
                    wallpaperDialog.showUpdateDialog { result ->
                        if(result) {
                            val isUserXSpace= Utils.isXSpaceUser()
                            Log.d(TAG, "onStartCommand: isXSpaceUser=$isUserXSpace")
                            if(isUserXSpace){
                                if(!PreferencesUtils.spUserLogoutAccountFlag()) {
                                    mUWPManager.applyWallpaper("10004")
                                }
                            }else {
                                GlobalScope.launch {
                                    WallpaperUtils.saveCurrentSystemWallpaper(true) { success, _ ->
                                        LogUtils.i("save wallpaper result:$success")
                                        if (success) {
                                            if(!PreferencesUtils.spUserLogoutAccountFlag()) {
                                                mUWPManager.applyWallpaper("10004")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The superclass result is returned unchanged, and the service is not stopped here after
        // handling the operation.
        return super.onStartCommand(intent, flags, startId)
    }


}
