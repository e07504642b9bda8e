/*
 * Sets up process-wide services when each app process starts, and picks the work by the current
 * process name. The main process starts one of two account managers and a charge receiver; the
 * unity_main process copies a frame-rate setting into direct-boot storage. XSpace users stop
 * there, and everyone else gets account, alarm, push, toast and Unity-starter setup. Sensor SDK,
 * logging, crash reporting, preference migration and routing run in runAfterUserUnlocked: at once
 * if the user is already unlocked, or else from a one-shot ACTION_USER_UNLOCKED receiver.
 */
package com.mivarex.sharkman.base

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import android.view.Gravity
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.analyticssdk.BsAnalyticsConfigure
import com.mivarex.bsaccount.oauthsdk.BSAccount
import com.mivarex.sharkman.alarm.AlarmHelper
import com.mivarex.sharkman.broadcast.BsPushReceiver
import com.mivarex.sharkman.charge.ChargeReceiver
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.sp.CPSPUtils
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.mall.helper.MallUnityStarter
import com.mivarex.sharkman.util.UnityStarterImpl
import com.mivarex.sharkman.util.WallpaperUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import kotlin.properties.Delegates

/**
 * @desc:BaseApplication
 */
class BaseApplication : Application() {

    private var mUserPresentReceiver: BroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()

        Utils.init(this)  // Utils在使用前需要进行初始化

        // Assigned before any other setup so that later code in this process can read
        // BaseApplication.instance; reading it before this line throws IllegalStateException from
        // Delegates.notNull.
        instance = this
        val curProcessName = Utils.getCurrentProcessName(applicationContext)
        val verFullStr = "verCode:2050000388,verName:5.0.388.20250331"
        Log.i("BaseApplication", "SSJ-Init, ProcessName:$curProcessName,$verFullStr")
        // onCreate runs once per process, so matching the process name with packageName picks out
        // the main process.
        if (packageName == curProcessName) {
            if (Utils.useMyAccount()) {
                MyAccountManager.init()
            } else {
                BsAccountManager.init()
            }
            ChargeReceiver.register(this, true)
        } else if (curProcessName.endsWith("unity_main")) {
            // just init blankj_utilcode in unity_main process
            com.blankj.utilcode.util.Utils.init(this)

            // copy fps setting to DirectBoot storage
            val sp = PreferencesUtils.spSettingFrameRateLock(30)
            // Puts the setting read from preferences into the sp_unity direct-boot store, which
            // unity_main can read before the user unlocks.
            CPSPUtils.getDirectBootInstance("sp_unity").put("fps", sp, true)
        }

        // Returning here skips all the setup below, including the unlocked-only work, push and the
        // Unity starter.
        if (Utils.isXSpaceUser()) {
            return
        }

        if (!Utils.isMivaRex()) {
            BSAccount.initAccountSDK(this)  // account init
        }

        AlarmHelper.initContext(applicationContext)

        // Exactly one path is taken: the work runs now, or the receiver runs it after the unlock
        // broadcast.
        if (Utils.isUserUnlocked()) {
            runAfterUserUnlocked()
        } else {
            registerUserPresentReceiver()
        }

        // Push setup runs whatever the lock state is.
        BsPushReceiver.initPush()

        //set toast
        ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, 120)

        //add unity starter
        MallUnityStarter.initStarter(UnityStarterImpl())
    }

    private fun initBsAnalytics() {  // never used
        val configure = BsAnalyticsConfigure.getInstance(applicationContext)
            ?: return
        configure.setLogEnable(false)
        configure.init(applicationContext)
        configure.setHasUserProtocal(false)
        configure.setTrackEnable(true)  // 是否启用app内部事件

        configure.setImeiEnable(true)  // 需要imei支持
        configure.setPageAutoTrackEnable(false)
        configure.setWidgetAutoTrackEnable(false)
    }

    @Suppress("DEPRECATION")
    private fun registerUserPresentReceiver() {
        // The receiver object is built only on the first call and reused after that.
        if (mUserPresentReceiver == null) {
            mUserPresentReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)

                    if (intent != null) {
                        // Unregistering first means a later unlock broadcast cannot run the
                        // unlocked work a second time.
                        unregisterReceiver(this)

                        if (Utils.isUserUnlocked()) {
                            runAfterUserUnlocked()
                        } else {
                            // If the broadcast arrives before isUserUnlocked reports true, there
                            // is one retry after 1000 ms; if it is still locked then, nothing more
                            // runs, because the receiver is already gone.
                            HandlerHelper.runOnMainThread(1000) {
                                if (Utils.isUserUnlocked()) {
                                    runAfterUserUnlocked()
                                }
                            }
                        }
                    }
                }
            }
        }

        val filter = IntentFilter(Intent.ACTION_USER_UNLOCKED)
        registerReceiver(mUserPresentReceiver, filter)
    }

    private fun runAfterUserUnlocked() {
        BSEventHelper.initSensorSDK(applicationContext)

        // With false, log headers and borders are off and the console shows only info level and
        // above.
        switchLogToggle(false)

        initBugly()

        moveDataByFBE()

        initARouter()
    }

    private fun initBugly() {  // 这里需要根据用户协议的同意情况再初始化
        // Crash reporting starts only after the user agreement is accepted, and this check runs
        // once per process start.
        if (!PreferencesUtils.spUserAgreementAndPolicy()) {
            return
        }

        // Bugly
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        CrashReport.setAppChannel(applicationContext, "release")
        CrashReport.putUserData(applicationContext, "isRooted", DeviceUtils.isDeviceRooted().toString())
        CrashReport.putUserData(applicationContext, "isEmulator", DeviceUtils.isEmulator().toString())
        // The crash filter is set only in the process whose name ends with ssj_alarm_service.
        if (Utils.getCurrentProcessName(applicationContext).endsWith("ssj_alarm_service")) {
            CrashReport.setCrashFilter("handleMessage(ActivityThread")
        }
    }

    private fun switchLogToggle(isDebug: Boolean) {
        LogUtils.getConfig()?.apply {
            setLogHeadSwitch(isDebug)
            setSingleTagSwitch(true)
            setBorderSwitch(isDebug)
            setConsoleFilter(if (isDebug) LogUtils.V else LogUtils.I)
        }
    }

    /**
     * Copies old app prefs into the sp_unity direct-boot store, then copies the stored wallpaper
     * file to the cached system wallpaper location.
     */
    private fun moveDataByFBE() {
        // for app playerprefs
        val setting = CPSPUtils.getDirectBootInstance("sp_sharkman")
        // The done flag lives in direct-boot storage. It is set when no wallpaper URI is stored or
        // after the wallpaper copy succeeds, so a failed copy repeats the prefs copy on the next start.
        if (setting.getBoolean("v24_to_v26_bool")) {  // has done before
            return
        }
        val playerprefs = CPSPUtils.getInstance(this, "com.mivarex.sharkman.v2.playerprefs")
        // The presence of SceneConfig10004 marks data from an older install; without it, nothing
        // is copied and the done flag stays unset.
        if (!playerprefs.contains("SceneConfig10004")) {  // not user from version below v2.4
            return
        }
        val unityPrefs = CPSPUtils.getDirectBootInstance("sp_unity")
        // Every entry is copied, but the three listed keys are URL-decoded first, so a stored
        // "a%20b" becomes "a b"; other values pass through unchanged.
        unityPrefs.put(true, playerprefs.getAll().mapValues { entry ->
            when (entry.key) {
                "SceneConfig10003", "SceneConfig10004", "HeiShaLocalPrefs" -> {
                    Uri.decode(entry.value.toString())
                }
                else -> entry.value
            }
        })

        // for app wallpaper
        val wallpaperName = CPSPUtils.getDirectBootInstance("sp_ssj_wallpaper").getString("current_wallpaper_URI")
        // The check short-circuits, so an empty or missing path sets the flag without trying a
        // copy.
        if (wallpaperName.isNullOrEmpty() || FileUtils.copy(File(wallpaperName), WallpaperUtils.getCachedSystemWallpaper())) {
            setting.put("v24_to_v26_bool", true)
        }
    }

    private fun initARouter() {
        ARouter.init(this)
    }

    companion object {

        private const val TAG = "BaseApplication"

        @JvmStatic
        var instance: BaseApplication by Delegates.notNull()
    }
}
