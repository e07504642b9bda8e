/*
 * Runs a live wallpaper that hosts a Unity character player through the shared UnityPlayerManager
 * and forwards surface, visibility, touch and launcher commands to it. onCreateEngine builds a
 * UnityWallpaperEngine and keeps the latest one, so the service can route configuration and
 * memory-trim callbacks to it. In the engine, onSurfaceCreated creates the player and arms a
 * 120-second timeout. The player's init callback then runs initEnvConfig, which sets up doze, sync
 * actions, visibility, mute and language and computes the touch region. Touch handling depends on
 * the flags isHomeEdit and isInterceptTouch, which onCommand toggles from launcher actions, and on
 * the shortcut status stored in preferences. Two handlers carry delayed work: mHandler for
 * resume/pause, link actions, weather and teardown, and mLongCLickHandler for showing and removing
 * the shortcut window.
 */
package com.mivarex.sharkman.service.wallpaper

import android.app.KeyguardManager
import android.bluetooth.BluetoothHeadset
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import com.mivarex.sharkman.common.permission.PermissionDialog
import com.mivarex.sharkman.common.permission.PermissionHelper
import com.mivarex.sharkman.common.util.DeviceUtils
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.manager.UnityWallpaperManager
import com.mivarex.sharkman.service.JumpService
import com.mivarex.sharkman.service.MiUIServiceUtils
import com.mivarex.sharkman.service.wallpaper.shortcut.KBNShortcutViewController
import com.mivarex.sharkman.unity.R
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import com.mivarex.sharkman.util.WallpaperUtils
import com.mivarex.sharkman.weather.WeatherHelper
import com.mivarex.sharkman.widget.BsUnityPlayer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils as UtilCodeUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UnityWallpaperService : WallpaperService() {

    /**
     * onCommand sets this for recent tasks, folders, the previous screen and edit mode. While it
     * is true, onTouchEvent drops every event and the two-finger long press is never armed.
     */
    private var isInterceptTouch: Boolean = false //是否拦截触摸事件
    /**
     * Set in showShortcutView and cleared only by the window's onDismiss callback. While it is
     * true, no new long press is armed. Losing visibility or entering edit mode removes the
     * window.
     */
    internal var isShowShortcutView: Boolean = false //是否正在显示快捷指令视图
    private var isHomeEdit: Boolean = false //桌面是否处于编辑模式

    /**
     * Holds the latest engine, for the service-level onConfigurationChanged and onTrimMemory. It
     * is null until onCreateEngine first runs, so those calls do nothing before then.
     */
    private var mWpEngine: UnityWallpaperEngine? = null

    private val mPermissionHelper: PermissionHelper by lazy { PermissionHelper() }
    private val mPermissionDialog: PermissionDialog by lazy { PermissionDialog() }

    /**
     * Also receives BsUnityPlayer sync callbacks once initEnvConfig registers it. Visibility,
     * sound, position and other changes therefore come back through the on...Changed overrides
     * below.
     */
    inner class UnityWallpaperEngine : Engine(),
        BsUnityPlayer.UnitySyncCallBack {

        // ---------------------  生命周期 start  --------------------
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            LogUtils.d("the surface is created!")
            // initUnity registers the init callback before creating the player, so initEnvConfig
            // runs once the player reports ready.
            initUnity(mUPManager)
            // Resuming and passing the surface are deferred 500 ms, until after createPlayer has
            // been called inside initUnity.
            mHandler.postDelayed({
                mUPManager.onResume()
                mUPManager.onSurfaceChanged(holder)
            }, 500L)
            // If the init callback has not cancelled this within 120 000 ms, the player is
            // destroyed. Posting under mInitTimeoutToken lets initEnvConfig cancel it with
            // removeCallbacksAndMessages(mInitTimeoutToken).
            val initInterval = 120 * 1000L
            val timeoutCb = Runnable {
                LogUtils.w("unity init timeout,restart service")
                mUPManager.onDestroy()
            }
            if (null == mInitTimeoutToken)
                mHandler.postDelayed(timeoutCb, initInterval)
            else
                HandlerCompat.postDelayed(mHandler, timeoutCb, mInitTimeoutToken, initInterval)
        }

        /**
         * Called only from the init callback in initUnity, after isUnityReady is true. It passes
         * the cached system wallpaper path and the stored desktop show state. All remaining setup
         * runs in the completion lambda.
         */
        fun initEnvConfig() {
            val wpPath = WallpaperUtils.getCachedSystemWallpaper().path
            val isUnityShow = isUnityVisible()
            // Inside the lambda: doze after 20 000 ms, registration of the listed sync actions and
            // system broadcasts, and this engine as the sync callback. Only after that is the init
            // timeout cancelled.
            mUPManager.initEnv("10004", getDefaultAvatarCode(), wpPath, isUnityShow, null) { _, _ ->
                mUPManager.getPlayer()?.apply {
                    //开启休眠，并注册同步动作
                    setDozeEnable(true, 20 * 1000L)
                        .registerSyncAction(
                            "bs.intent.action.sync_idle_list_array",
                            "bs.intent.action.sync_visible_boolean",
                            "bs.intent.action.sync_volume_int",
                            "bs.intent.action.sync_mute_boolean",
                            "bs.intent.action.sync_avatar_str",
                            "bs.intent.action.sync_fps_int",
                            "bs.intent.action.sync_bg_str",
                            "bs.intent.action.sync_position_str",
                            "bs.intent.action.sync_finger_follow_str",
                            "bs.intent.action.unity_reset_config",
                            "bs.intent.action.sync_language",
                            Intent.ACTION_POWER_CONNECTED,
                            Intent.ACTION_USER_PRESENT,
                            "android.media.VOLUME_CHANGED_ACTION",
                            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED,
                            Intent.ACTION_HEADSET_PLUG,
                            Intent.ACTION_SCREEN_OFF,
                            "android.intent.action.USER_SWITCHED"
                        )
                        //注册同步回调
                        .registerSyncCb(this@UnityWallpaperEngine)
                }
                //移除超时任务
                mHandler.removeCallbacksAndMessages(mInitTimeoutToken)
                // mLastUnityIntTs is set in initUnity right after createPlayer. This logs the time
                // from player creation until the environment is ready.
                LogUtils.i("init unity takes ${System.currentTimeMillis() - mLastUnityIntTs} ms!")
                LogUtils.i("init kbn success! ${isUnityVisible()}")
                LogUtils.d("isUnityVisible: ${isUnityVisible()}")
                //设置人物可见状态
                mUPManager.setVisible(isUnityVisible())
                onUnityVisibilityChanged(isUnityVisible(), true, null)
                //设置是否静音
                val soundStatus = PreferencesUtils.spSoundStatus()
                mUPManager.setMute(!soundStatus)
                onSoundStateChanged(soundStatus, true, null)
                //设置文案语言
                mUPManager.refreshLanguage(PreferencesUtils.spMotionLanguageStatus(getDefaultAvatarCode()))
                //计算当前位置矩形区域
                calUnityRegion(mUPManager)
            }
        }

        /**
         * Each size or format change passes the new holder to the player.
         */
        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            LogUtils.i("the surface is changed,wh:$width*$height,format:$format")
            mUPManager.onSurfaceChanged(holder)
        }


        /**
         * Called by the service's onConfigurationChanged through mWpEngine. When returning to
         * portrait with the screen interactive and unlocked, an inactive player is resumed before
         * the configuration is forwarded.
         */
        fun onConfigurationChanged(newConfig: Configuration) {
            LogUtils.i("onConfigurationChanged: newConfig=${newConfig.orientation}---isActive=${mUPManager.isActive()}---isScreenOn=${isScreenOn()}")
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && isScreenOn()) {
                if (!mUPManager.isActive())
                    mUPManager.onResume()
            }
            mUPManager.configurationChanged(newConfig)
        }

        override fun onTouchEvent(event: MotionEvent?) {
            super.onTouchEvent(event)
            if (isHomeEdit || isInterceptTouch) return //编辑模式 或 拦截触摸期间 中断touch
            if (Utils.isXSpaceUser()) return //XSpace 桌面不进行 touch

            //双指长按呼出快捷指令
            onDoubleFingerLongPressListener(event)

            // Shortcut status 3 with an active player: the event has already reached the
            // long-press detector, but it stops here and is not forwarded to the player.
            if (mUPManager.isActive() and (PreferencesUtils.spKBNShortcutStatus() == 3)) return
            
            // 判断是否为指定区域的四次触摸
            if (mUPManager.isActive() and (PreferencesUtils.spKBNShortcutStatus() == 2)) {
                val x = event?.x ?: return
                val y = event.y

                // 判断触摸坐标在哪个区域内
                val localTouchRegion = mTouchRegion ?: run {
                    LogUtils.i("no touch region")
                    return
                }
                // Point 0 is used as the lower bound and point 3 as the upper bound of both
                // ranges. A touch counts only when point 0 has the smaller x and the smaller y.
                val regionStartPoint = localTouchRegion.getOrNull(0) ?: return
                val regionEndPoint = (mTouchRegion ?: return).getOrNull(3) ?: return
                // 判断触摸坐标是否在指定的坐标区域内
                when {
                    x in regionStartPoint.x..regionEndPoint.x && y in regionStartPoint.y..regionEndPoint.y -> {
                        // 如果触摸坐标在指定的坐标区域内，增加 clickCount
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                clickCount++
                                when (clickCount) {
                                    1 -> {
                                        LogUtils.d("onTouchEvent: clickCount=1")
                                        startTime = System.currentTimeMillis()
                                    }
                                    else -> {
                                        LogUtils.d("onTouchEvent: clickCount=$clickCount")
                                        val endTime = System.currentTimeMillis()
                                        // 判断是否在 n 毫秒内完成了 m 次点击
                                        if (clickCount < 4) {
                                            // Each gap between consecutive downs, not the total,
                                            // is compared against 500 ms, because startTime is
                                            // reset on every down below four.
                                            if ((endTime - startTime) > 500) {
                                                clickCount = 0
                                            }
                                            startTime = System.currentTimeMillis()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // A down outside the region restarts the sequence. Once clickCount reaches
                        // 4 it stays there until onScreenOff or a shortcut status other than 2
                        // resets it.
                        if (clickCount < 4 && event.action == MotionEvent.ACTION_DOWN) {
                            LogUtils.d("not in the touch region reset clickCount")
                            clickCount = 0
                        }
                    }
                }
                if (clickCount < 4) return
            }

            // isScreenOn also requires the device to be unlocked, so touches on the lock screen
            // never reach the player.
            if (!isScreenOn()) return
            // With finger follow on and an active player, every event goes straight to the player.
            // Otherwise only non-MOVE events inside the region pass, and they activate, enable and
            // resume the player before being forwarded.
            if (!(PreferencesUtils.spSettingFingerFollowReaction() && mUPManager.isActive())) {
                if (event?.action == MotionEvent.ACTION_MOVE) return //未开启手指跟随状态下，忽略MOVE事件
                //判断事件坐标是否在动态壁纸区域内
                val x = event?.x ?: return
                val y = event.y

                // 判断触摸坐标在哪个区域内
                val localTouchRegion = mTouchRegion ?: run {
                    LogUtils.i("no touch region")
                    return
                }
                val regionStartPoint = localTouchRegion.getOrNull(0) ?: return
                val regionEndPoint = (mTouchRegion ?: return).getOrNull(3) ?: return

                if (!(x in regionStartPoint.x..regionEndPoint.x && y in regionStartPoint.y..regionEndPoint.y)) {
                    LogUtils.i("($x, $y) not in the touch region [${regionStartPoint.x}, ${regionStartPoint.y}, ${regionEndPoint.x}, ${regionEndPoint.y}]")
                    return
                }
                //快捷指令点击状态下，将触摸点设为定值
                when (PreferencesUtils.spKBNShortcutStatus()) {
                    // setLocation changes this MotionEvent itself, so the player receives (0, 0)
                    // and not the real touch point.
                    2, 3 -> event.apply { setLocation(0f,0f) }
                }
                mUPManager.setActive(true)
                mUPManager.setTouchEnable(true, true)
                mUPManager.onResume()
            }
            mUPManager.onTouchEvent(event)
        }

        /**
         *@description 双指长按1.2秒触发快捷指令
         *@param motionEvent MotionEvent
         */
        private fun onDoubleFingerLongPressListener(motionEvent: MotionEvent?) {
            if (isInterceptTouch) return
            if (isShowShortcutView) return
            if (null != motionEvent) {
                val pointerMask = (motionEvent.action and MotionEvent.ACTION_MASK)
                if (pointerMask == MotionEvent.ACTION_POINTER_DOWN
                    || pointerMask == MotionEvent.ACTION_POINTER_UP
                ) {  //多指按下或抬起
                    // Arms when the second pointer goes down, or when one of three pointers lifts
                    // and two remain. The reference is the sum of both pointers' coordinates, not
                    // their midpoint.
                    if ((pointerMask == MotionEvent.ACTION_POINTER_DOWN && motionEvent.pointerCount == 2)
                        || (pointerMask == MotionEvent.ACTION_POINTER_UP && motionEvent.pointerCount == 3)
                    ) { //第二指按下 or 三指中抬起一指
                        mDownX = motionEvent.getX(0) + motionEvent.getX(1)
                        mDownY = motionEvent.getY(0) + motionEvent.getY(1)
                        if (isTriggerArea(motionEvent.getY(0), motionEvent.getY(1))) { //双指处于同一半屏内
                            // Armed only if not already pending, so the 1200 ms delay counts from
                            // the first arming.
                            if (!mLongCLickHandler.hasMessages(SHOW_SHORTCUT_WINDOW_WHAT)) {
                                mLongCLickHandler.sendEmptyMessageDelayed(
                                    SHOW_SHORTCUT_WINDOW_WHAT,
                                    SHOW_SHORTCUT_WINDOW_DELAY_TIME
                                )
                            }
                        }
                    } else {
                        // Any other pointer change cancels the pending long press, for example a
                        // third finger down or one of two fingers lifting.
                        mLongCLickHandler.removeMessages(SHOW_SHORTCUT_WINDOW_WHAT)
                    }
                } else if (pointerMask == MotionEvent.ACTION_MOVE) {
                    if (motionEvent.pointerCount > 1 && motionEvent.pointerCount == 2) {
                        val currentX = motionEvent.getX(0) + motionEvent.getX(1)
                        val currentY = motionEvent.getY(0) + motionEvent.getY(1)
                        val ofsetX = Math.abs(currentX - mDownX)
                        val ofsetY = Math.abs(currentY - mDownY)
                        //双指移动超过阈值则取消长按
                        if (ofsetX > 24 || ofsetY > 24) mLongCLickHandler.removeMessages(SHOW_SHORTCUT_WINDOW_WHAT)
                    }
                }
            }
        }

        //判断手指是否处于手势触发区域
        private fun isTriggerArea(y1: Float, y2: Float): Boolean {
            // Both y values must lie strictly inside the same half. Example: height 2400 gives a
            // half of 1200; y 300 and 900 is true, 900 and 1500 is false, and a y of exactly 1200
            // is in neither half.
            val screenHeight = ScreenUtils.getScreenHeight()
            val triggerScreenAreaHeight = screenHeight / 2
            val triggerAreaInto1 =
                y1 > 0 && y2 > 0 && y1 < triggerScreenAreaHeight && y2 < triggerScreenAreaHeight
            val triggerAreaInto2 =
                y1 > triggerScreenAreaHeight && y2 > triggerScreenAreaHeight && y1 < screenHeight && y2 < screenHeight
            return triggerAreaInto1 || triggerAreaInto2
        }

        /**
         * Handles launcher commands. For XSpace users every command is ignored. Each open action
         * disables player touch and sets isInterceptTouch, and its matching close re-enables
         * touch, activates the player and clears the flag. The result is always extras or an empty
         * bundle.
         */
        override fun onCommand(
            action: String?,
            x: Int,
            y: Int,
            z: Int,
            extras: Bundle?,
            resultRequested: Boolean
        ): Bundle? {
            if (Utils.isXSpaceUser()) return extras ?: bundleOf()
            LogUtils.i("receive action:$action---x:$x---y:$y")
            when (action) {
                ACTION_OPEN_RECENT ->                    // 最近任务
                    run {
                        mUPManager.setTouchEnable(false)
                        isInterceptTouch = true
                    }
                ACTION_CLOSE_RECENT ->                    //关闭最近任务
                    run {
                        mUPManager.setTouchEnable(true, true)
                        mUPManager.setActive(true)
                        isInterceptTouch = false
                    }
                ACTION_OPEN_FOLDER ->                    //打开文件夹
                    run {
                        mUPManager.setTouchEnable(false)
                        isInterceptTouch = true
                    }
                ACTION_CLOSE_FOLDER ->                    //关闭文件夹
                    run {
                        mUPManager.setTouchEnable(true, true)
                        mUPManager.setActive(true)
                        isInterceptTouch = false
                    }
                // A tap only lifts the interception and re-enables touch. Unlike the close
                // actions, it does not call setActive, and it is ignored in edit mode.
                ACTION_WALLPAPER_TAP -> {        //屏幕触摸
                    if (isInterceptTouch && !isHomeEdit) {
                        run {
                            mUPManager.setTouchEnable(true, true)
                            isInterceptTouch = false
                        }
                    }
                }
                ACTION_EDIT_ENTER -> run {
                    // sendUpMotion is called before touch is intercepted.
                    mUPManager.sendUpMotion()
                    isInterceptTouch = true
                    isHomeEdit = true
                    // Cancels a pending long press. An open shortcut window is removed at once and
                    // again through REMOVE_SHORTCUT_WINDOW_WHAT after 200 ms; the window's
                    // onDismiss cancels that second removal.
                    if (mLongCLickHandler.hasMessages(SHOW_SHORTCUT_WINDOW_WHAT)) mLongCLickHandler.removeMessages(SHOW_SHORTCUT_WINDOW_WHAT)
                    if (isShowShortcutView) {
                        KBNShortcutViewController.getInstance()?.removeWindow()
                        mLongCLickHandler.sendEmptyMessageDelayed(
                            REMOVE_SHORTCUT_WINDOW_WHAT,
                            REMOVE_SHORTCUT_WINDOW_DELAY_TIME
                        )
                    }
                }
                ACTION_EDIT_EXIT -> run {
                    // Both flags are cleared, but setTouchEnable is not called here.
                    isHomeEdit = false
                    isInterceptTouch = false
                }

                // Clicks on launcher elements are all reported to the player through the same
                // desktopClickEvent call.
                ACTION_CLICK_SEARCHBAR, ACTION_CLICK_GADGET, ACTION_CLICK_WIDGET, ACTION_CLICK_FOLDER -> mUPManager.desktopClickEvent()
                ACTION_CLICK_SHORTCUT -> mUPManager.desktopClickEvent()

                ACTION_SHOW_PRE_SCREEN -> run {
                    mUPManager.setTouchEnable(false)
                    isInterceptTouch = true
                }
                ACTION_HIDE_PRE_SCREEN -> run {
                    mUPManager.setTouchEnable(true, true)
                    mUPManager.setActive(true)
                    isInterceptTouch = false
                }

                else -> LogUtils.d("unused action:$action,extras:$extras")
            }
            return extras ?: bundleOf()
        }

        /**
         * Called when this surface is going to be destroyed.
         */
        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
        }

        /**
         * Records isKbnVisible for playLinkAction and showShortcutView. Exposure time is tracked
         * only between a show with the screen on and a hide while the user is unlocked. The player
         * itself is driven only after isUnityReady is true.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            isKbnVisible = visible
            if (visible) {
                if (!isScreenOn()) return //息屏不统计动态壁纸展示时长
                desktopModelShowTime = System.currentTimeMillis()
            } else if (Utils.isUserUnlocked()) {
                // Hiding cancels the WHAT_WEATHER cooldown marker, so the next show can request
                // weather again at once.
                mHandler.removeMessages(WHAT_WEATHER)
                if (isShowShortcutView) {
                    KBNShortcutViewController.getInstance()?.removeWindow()
                    mLongCLickHandler.sendEmptyMessageDelayed(
                        REMOVE_SHORTCUT_WINDOW_WHAT,
                        REMOVE_SHORTCUT_WINDOW_DELAY_TIME
                    )
                }
                val currentTimeMillis = System.currentTimeMillis()
                val timeMills = currentTimeMillis - desktopModelShowTime
                // Exposures of 1000 ms or less are not reported. For example, showing at t and
                // hiding at t+800 sends nothing. A start of 0 means the wallpaper was shown with
                // the screen off.
                if (desktopModelShowTime > 0 && timeMills > 1000) {
                    // The query runs on the IO scheduler, and the exposure event is sent on the
                    // main thread only when a resource is found.
                    BsMallDB.getInstance().resourceDao()
                        .queryResourceNameByAvatarCode(getDefaultAvatarCode())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe {
                            it?.let {
                                BSEventHelper.dollExposure(timeMills, it.resourceId)
                            }
                        }
                }
                desktopModelShowTime = 0
            }

            LogUtils.i("the wallpaper visible:$visible")
            // Runs on every visibility change and may stop the whole service.
            closeDesktopKBN()
            if (!mUPManager.isUnityReady()) return
            // Cancels a pending resume-to-pause, so a quick hide and show does not pause the
            // player again.
            mHandler.removeCallbacksAndMessages(mResume2PauseToken)
            if (visible) {
                mUPManager.onResume()
                if (!isUnityVisible()) {
                    // Readiness was checked above, so this is 1500 ms. When the character is
                    // hidden, the player is resumed briefly and then paused.
                    val initInterval =
                        if (mUPManager.isUnityReady()) 1500L else 120 * 1000L
                    val timeoutCb = Runnable { mUPManager.onPause() }
                    if (null == mResume2PauseToken)
                        mHandler.postDelayed(timeoutCb, initInterval)
                    else
                        HandlerCompat.postDelayed(
                            mHandler,
                            timeoutCb,
                            mResume2PauseToken,
                            initInterval
                        )
                }
                if (!isInterceptTouch) mUPManager.setTouchEnable(true, true)
                calUnityRegion(mUPManager)
                // When the spHeadsetStatus preference is set but getheadsetStatus reports no
                // headset, the volume is forced to 0.
                if (PreferencesUtils.spHeadsetStatus() and !Utils.getheadsetStatus()) mUPManager.setVolume(
                    0
                )
                requestWeather()
            } else {
                mUPManager.onPause()
                mUPManager.setTouchEnable(false, true)
            }
        }

        /**
         * "Screen on" here means interactive and not locked. A lit lock screen returns false.
         */
        private fun isScreenOn(): Boolean {
            val pm = this@UnityWallpaperService.applicationContext.getSystemService(POWER_SERVICE) as PowerManager
            val mKeyguardManager = this@UnityWallpaperService.applicationContext.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            return pm.isInteractive and !mKeyguardManager.isDeviceLocked
        }

        /**
         * When the wallpaper manager is running, the user is unlocked and the logout flag is set,
         * this hides the character everywhere, closes the wallpaper and stops this service.
         */
        private fun closeDesktopKBN() {
            if (UnityWallpaperManager.instance.isRun) {
                if (Utils.isUserUnlocked() && PreferencesUtils.spUserLogoutAccountFlag()) {
                    LogUtils.d("UnityWallpaperManager: isRun")
                    PreferencesUtils.setDeskTopShowState(false)
                    UnitySyncManager.syncVisible(false)
                    UnityWallpaperManager.instance.closeWallpaper()
                    this@UnityWallpaperService.stopSelf()
                }
            }
        }

        /**
         * Also called directly from initEnvConfig. It refreshes the launcher shortcuts to match
         * the character's visibility.
         */
        override fun onUnityVisibilityChanged(isVisible: Boolean, isLocal: Boolean, sender: String?) {
            super.onUnityVisibilityChanged(isVisible, isLocal, sender)
            LogUtils.i("character visible changed to $isVisible")
            mUWPManager.addOrUpdateShortcuts(isVisible)
        }

        override fun onSoundStateChanged(isSoundOn: Boolean, isLocal: Boolean, sender: String?) {
            super.onSoundStateChanged(isSoundOn, isLocal, sender)
            LogUtils.i("mute state changed to ${!isSoundOn}---isUnityVisible=${isUnityVisible()}")
            // Shortcuts are refreshed on a sound change only while the character is shown. When it
            // is hidden, they are left as they are.
            if (isUnityVisible()) mUWPManager.addOrUpdateShortcuts(true)
        }

        /**
         * Volume, idle list, avatar, FPS and background changes only call super and log here.
         */
        override fun onVolumeChanged(volume: Int, isLocal: Boolean, sender: String?) {
            super.onVolumeChanged(volume, isLocal, sender)
            LogUtils.i("volume changed to $volume")
        }

        override fun onIdleListChanged(
            idleAction: IntArray,
            isLocal: Boolean,
            sender: String?
        ) {
            super.onIdleListChanged(idleAction, isLocal, sender)
            LogUtils.i("idle actions changed to ${idleAction.contentToString()}.")
        }

        override fun onAvatarChanged(avatarCode: String, isLocal: Boolean, sender: String?) {
            super.onAvatarChanged(avatarCode, isLocal, sender)
            LogUtils.i("avatarCode changed to $avatarCode")

        }

        override fun onFPSChanged(fps: Int, isLocal: Boolean, sender: String?) {
            super.onFPSChanged(fps, isLocal, sender)
            LogUtils.i("refresh rate changed to $fps.")
        }

        override fun onBackgroundChanged(
            wpPath: String,
            wpType: Int,
            isLocal: Boolean,
            sender: String?
        ) {
            super.onBackgroundChanged(wpPath, wpType, isLocal, sender)
            LogUtils.i("wallpaper changed to $wpPath.")
        }

        override fun onPositionConfigChanged(
            config: String,
            isLocal: Boolean,
            sender: String?
        ) {
            // A new position moves the character, so the touch region is recalculated to keep the
            // hit test in step with it.
            super.onPositionConfigChanged(config, isLocal, sender)
            LogUtils.i("position config is changed")
            calUnityRegion(mUPManager)
        }

        /**
         * Plays a random action from actionCode. This needs link actions enabled, the screen
         * interactive and unlocked, the character shown and the wallpaper visible. Calls within
         * 150 ms of each other collapse to the last one because earlier pending runs are removed.
         * With no codes, the player is only resumed.
         */
        override fun playLinkAction(vararg actionCode: Int) {
            if (Utils.isXSpaceUser()) return //Xspace关闭
            if (!PreferencesUtils.spLinkActionStatus()) return //关闭壁纸联动功能
            val screenOn = isScreenOn()
            val s = "playLinkAction -> isUnityVisible=${isUnityVisible()}--isKbnVisible=$isKbnVisible--isScreenOn=${screenOn}--actionCode=${actionCode.toList()}"
            LogUtils.i(s)
            if (screenOn and (isUnityVisible() and isKbnVisible)) {
                mUPManager.onResume()
                val mLinkActionTime = 150L // 延迟150毫秒
                if (actionCode.isNotEmpty()) {
                    mHandler.removeCallbacksAndMessages(mLinkActionToken)
                    val timeoutCb = Runnable { mUPManager.playRandomAction(*actionCode) }
                    if (null == mLinkActionToken)
                        mHandler.postDelayed(timeoutCb, mLinkActionTime)
                    else
                        HandlerCompat.postDelayed(
                            mHandler,
                            timeoutCb,
                            mLinkActionToken,
                            mLinkActionTime
                        )
                }
            }
        }

        override fun onUserPresent() {
            super.onUserPresent()
            if (!isInterceptTouch)  mUPManager.setTouchEnable(true,true)
            // isFromUserPresent=true means a negative weather result always plays its action,
            // without the 25% roll.
            requestWeather(true)
        }

        override fun onScreenOff() {
            super.onScreenOff()
            // Turning the screen off discards any partial four-tap sequence.
            clickCount = 0
            startTime = 0
        }

        /**
         * Marks the service status false at once. The rest waits 1000 ms: a dynamic wallpaper may
         * show the revert dialog, and a static one is saved. Shortcuts are then removed and all
         * pending handler work is cleared, including tokened runnables. The player is destroyed
         * 200 ms after that.
         */
        override fun onDestroy() {
            super.onDestroy()
            LogUtils.i("unity service is destroyed!")
            MiUIServiceUtils.setWallpaperServiceStatus(false)
            mHandler.postDelayed({
                if (mUWPManager.isCurrentWPIsDynamic) { //当前为动态壁纸
                    if (PreferencesUtils.getTipWallpaperCloseDialog()) {
                        JumpService.showWallpaperRevertDialog(UtilCodeUtils.getApp())
                    }
                } else if (mUWPManager.isCurrentWPIsStatic) { //当前为静态壁纸
                    JumpService.saveStaticWallpaper(UtilCodeUtils.getApp())
                }
                mUWPManager.removeAllShortcuts()
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed({ mUPManager.onDestroy() }, 200)
            }, 1000L)
        }

        /**
         * Skipped while WHAT_WEATHER is pending. mHandler has no handleMessage of its own, so that
         * message is only a marker and acts as a 10-second cooldown after each setWeather. Weather
         * is requested only while the character is shown.
         */
        private fun requestWeather(isFromUserPresent: Boolean = false) {
            if (Utils.isXSpaceUser()) return
            if (mHandler.hasMessages(WHAT_WEATHER)) {
                LogUtils.i("weather isplaying")
                return
            }
            if (isUnityVisible()) {
                GlobalScope.launch {
                    WeatherHelper.requestWeather(this@UnityWallpaperService.applicationContext) {
                        launch(Dispatchers.Main) {
                            LogUtils.i("requestWeather type=$it---isFromUserPresent=$isFromUserPresent")
                            if (it < 0) {
                                // For a negative result, the actions of type 6 are played on user
                                // present, or otherwise when nextFloat ≤ 0.25. For example, 0.2
                                // plays and 0.3 only logs.
                                if (isFromUserPresent || (Random().nextFloat() <= 0.25f)) {
                                    playLinkAction(*UnityActionSoundDataUtil.getActionIdArrayByType(6))
                                } else LogUtils.i("Does not trigger when random > 25%")
                                return@launch
                            }
                            // For a non-negative result, the player is resumed and its current
                            // action is reset. The weather is applied 150 ms later, and only then
                            // does the cooldown start.
                            mUPManager.onResume()
                            mUPManager.resetAction()
                            mHandler.postDelayed({
                                mUPManager.setWeather(it)
                                mHandler.removeMessages(WHAT_WEATHER)
                                mHandler.sendEmptyMessageDelayed(WHAT_WEATHER, 10_000L)
                            }, 150L)
                        }
                    }
                }
            }
        }

        /**
         * The service calls this only for the two trim levels it handles.
         */
        fun onTrimMemory(){
            mUPManager.onLowMemory()
        }

        /**
         * Parses regionJson as a JSON array of "x,y" strings into PointFs. For example,
         * ["100,200","500,200","100,900","500,900"] gives four points. A point that does not give
         * exactly two floats, such as "100", returns from the lambda and keeps the previous
         * region. A list that is not exactly four points, a parse error or null JSON sets
         * mTouchRegion to null.
         */
        fun calUnityRegion(manager: UnityPlayerManager): UnityPlayerManager =
            manager.getModelRegion { _, regionJson ->
                val points = regionJson?.run {
                    var position: ArrayList<String>? = null
                    try {
                        position = JunkUtil.getSGson().fromJson<ArrayList<String>>(
                            regionJson, object : TypeToken<ArrayList<String>>() {
                            }.type
                        )
                    } catch (ignored: java.lang.Exception) {
                    }
                    position
                }?.let {
                    it.map { point ->
                        point.split(',').mapNotNull { i -> i.toFloatOrNull() }
                            .let { p -> if (p.size == 2) p else null }
                            ?.let { p ->
                                PointF(
                                    p[0],
                                    p[1]
                                )
                            }
                            ?: return@getModelRegion //坐标格式错误时保留原区域
                    }.takeIf { p -> p.size == 4 }
                }
                mTouchRegion = points
            }

        // ---------------------  生命周期  end  --------------------
        private val mUPManager: UnityPlayerManager by lazy { UnityPlayerManager.instance }
        private val mUWPManager: UnityWallpaperManager by lazy { UnityWallpaperManager.instance }

        /**
         * Created without a Looper, so it uses the looper of the thread that builds the engine.
         */
        val mHandler = Handler()
        /**
         * These tokens tag groups of posted runnables so that each group can be cancelled with
         * removeCallbacksAndMessages without touching other work.
         */
        private val mResume2PauseToken = Any()
        private val mInitTimeoutToken = Any()
        private val mLinkActionToken = Any()

        /**
         * Mirrors the last onVisibilityChanged value and starts false.
         */
        private var isKbnVisible: Boolean = false
        /**
         * Either four points parsed by calUnityRegion or null. Both touch paths in onTouchEvent
         * read only points 0 and 3.
         */
        private var mTouchRegion: List<PointF>? = null
        /**
         * 0 means no exposure period is being timed.
         */
        private var desktopModelShowTime = 0L
        private var mLastUnityIntTs: Long = 0

        //双指长按 变量定义
        private var mDownX = 0F
        private var mDownY = 0F
        /**
         * State for the four-tap gate in onTouchEvent. It is reset by onScreenOff and by a
         * shortcut status other than 2.
         */
        var startTime =  System.currentTimeMillis()
        var clickCount =  0
        //显示/移除快捷指令窗口的消息处理
        private val mLongCLickHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    SHOW_SHORTCUT_WINDOW_WHAT -> {
                        val context = this@UnityWallpaperService.applicationContext
                        // The vibration happens even when the overlay permission is missing; in
                        // that case only the toast follows.
                        DeviceUtils.vibrate(context) //震动反馈
                        if (PermissionUtils.isGrantedDrawOverlays()) showShortcutView()
                        else {
                            LogUtils.e("PermissionUtils.isGrantedDrawOverlays is false")
                            ToastUtil.showToast(R.string.toast_grant_float_window_permission)
                        }
                    }
                    REMOVE_SHORTCUT_WINDOW_WHAT -> KBNShortcutViewController.getInstance()?.removeWindow()
                }
            }
        }

        //显示快捷指令视图
        internal fun showShortcutView() {
            LogUtils.i("showShortcutView isKbnVisible=${isKbnVisible}")
            // Nothing is shown while the wallpaper is hidden, and isShowShortcutView then stays
            // false.
            if (!isKbnVisible) return
            this@UnityWallpaperService.isShowShortcutView = true
            val instance = KBNShortcutViewController.getInstance()
            instance?.showShortcutWindow(object :
                KBNShortcutViewController.ShortcutStatusChangeListener {
                override fun onStatusChage(status: Int) {
                    // Any window status other than 2 discards four-tap progress.
                    if (status != 2) {
                        clickCount = 0
                        startTime = 0
                    }
                }
                override fun onDismiss() {
                    // Cancels a removal that is still pending, so a later window is not removed by
                    // it.
                    this@UnityWallpaperService.isShowShortcutView = false
                    mLongCLickHandler.removeMessages(REMOVE_SHORTCUT_WINDOW_WHAT)
                }
            })
            BSEventHelper.shortcutClickEvent("launch_pannel")
        }

        /**
         * Reads the stored desktop show state for the character, not the surface visibility.
         */
        private fun isUnityVisible(): Boolean = PreferencesUtils.getDesktopShowState()

        private fun initUnity(manager: UnityPlayerManager) {
            LogUtils.i("init unity...")
            // When the player is not ready, initEnvConfig is skipped and the 120-second timeout
            // from onSurfaceCreated stays armed.
            manager.addInitCallback {
                if (!mUPManager.isUnityReady()) {
                    LogUtils.w("unity isn't ready!")
                    return@addInitCallback
                }
                initEnvConfig()
            }
            // The player is created with move and touch enabled and 800 ms touch and pause delays.
            // The creation time is stored for the init log.
            manager.createPlayer()
                .setMoveEnable(true)
                .setTouchEnable(true, true)
                .setTouchDelay(800L)
                .setPauseDelay(800L)
            mLastUnityIntTs = System.currentTimeMillis()
        }
    }

    private fun getDefaultAvatarCode(): String = PreferencesUtils.getSkinAvatarCode()

    /**
     * Every call creates a new engine, and the latest one is kept in mWpEngine.
     */
    override fun onCreateEngine(): UnityWallpaperEngine {
        return UnityWallpaperEngine().apply {
            mWpEngine = this
        }
    }

    /**
     * Forwarded only when an engine exists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mWpEngine?.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        // Paired with the false set in the engine's onDestroy.
        MiUIServiceUtils.setWallpaperServiceStatus(true)
        LogUtils.d("MiUIWallpaperServiceUtils：onCreate:${MiUIServiceUtils.getWallpaperServiceStatus()}")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtils.w("trim memory,level:$level")
        // Only these two levels reach the engine. Every other level is only logged.
        when(level){
            15,//ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
            80//ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                ->mWpEngine?.onTrimMemory()
                else->{}
        }
    }

    /**
     * onCommand compares the action strings exactly. The WHAT codes 1 and 2 belong to
     * mLongCLickHandler and 10 to mHandler.
     */
    companion object {
        const val ACTION_WALLPAPER_TAP = "android.wallpaper.tap"//壁纸屏幕触摸动作
        const val ACTION_OPEN_RECENT = "action_open_recent"//最近任务
        const val ACTION_CLOSE_RECENT = "action_close_recent"//关闭最近任务
        const val ACTION_OPEN_FOLDER = "action_open_folder"//打开文件夹
        const val ACTION_CLOSE_FOLDER = "action_close_folder"//关闭文件夹
        const val ACTION_SHOW_PRE_SCREEN = "pre_screen_show"//显示上一屏
        const val ACTION_HIDE_PRE_SCREEN = "pre_screen_hide"//隐藏上一屏

        const val ACTION_CLICK_SEARCHBAR = "action_click_searchbar"//点击搜索栏
        const val ACTION_CLICK_GADGET = "action_click_gadget"//点击挂件
        const val ACTION_CLICK_WIDGET = "action_click_widget"//点击widget
        const val ACTION_CLICK_FOLDER = "action_click_folder"//点击文件夹
        const val ACTION_CLICK_SHORTCUT = "action_click_shortcut"//点击快捷方式

        const val ACTION_EDIT_ENTER = "action_edit_enter"//进入编辑
        const val ACTION_EDIT_EXIT = "action_edit_exit" //退出编辑

        const val WHAT_WEATHER = 10
        const val SHOW_SHORTCUT_WINDOW_WHAT = 1
        const val REMOVE_SHORTCUT_WINDOW_WHAT = 2

        /**
         * Delay before the second removal of the shortcut window after edit entry or hiding.
         */
        const val REMOVE_SHORTCUT_WINDOW_DELAY_TIME = 200L
        /**
         * How long two fingers must stay within the move threshold before the shortcut window
         * opens.
         */
        const val SHOW_SHORTCUT_WINDOW_DELAY_TIME = 1200L

    }
}
