/*
 * Wraps a Unity player view and puts a Handler-driven gate between Android events and the engine.
 * Touches are filtered by active and enable flags, may be delayed, and in strict mode are checked
 * for finger drift before they are injected. Lifecycle resume and pause calls are coalesced
 * through delayed messages. A doze timer plays a random idle action and then pauses the engine
 * after a quiet period. An inner broadcast receiver caches sync bundles per action and replays
 * them only while the player is active or about to become active. It applies each bundle to
 * UnityPlayerManager and reports it to an optional UnitySyncCallBack.
 */
package com.mivarex.sharkman.widget

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat

import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.unity.R
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import com.mivarex.sharkman.util.WallpaperUtils
import com.blankj.utilcode.util.LogUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.unity3d.player.UnityPlayer

/**
 * Unity播放器容器
 */
@Suppress("JoinDeclarationAndAssignment")
class BsUnityPlayer : UnityPlayer(JunkUtil.getDIRECT_BOOT_CTX()), Handler.Callback,
    SurfaceHolder.Callback {

    /**
     * The what-codes 1 to 8 belong to mHandler only. The receiver's handler uses action hash codes
     * instead, and the headset and doze runnables are posted under tokens and removed by token.
     */
    companion object {
        public const val INTERACTION_DELAY = 800L
        public const val PAUSE_DELAY = 800L

        /**
         * Strict touch mode rejects a tap whose up point is more than 50 px from its down point on
         * either axis, or whose press lasted more than 200 ms. The same 200 ms is the lowest touch
         * delay allowed in strict mode.
         */
        private const val TOUCH_MISTAKE_DISTANCE_LIMIT = 50
        private const val TOUCH_MISTAKE_TIMEOUT_LIMIT = 200L

        /**
         * Headset broadcasts are debounced. Each new one cancels the pending volume change and
         * reschedules it 500 ms later, so only the last event in a burst sets the volume.
         */
        private const val DELAY_TO_HEADSET_CHANGE_TIME = 500L

        private const val REASON_HOME_KEY = "homekey"

        /**
         * The touch codes carry a copied MotionEvent in obj. handleMessage recycles that copy
         * after injecting it.
         */
        private const val INTER_ACTION_DOWN_WHAT = 1
        private const val INTER_ACTION_UP_WHAT = 2
        private const val INTER_LIFECYCLE_RESUME_WHAT = 3
        private const val INTER_LIFECYCLE_SUPER_RESUME_WHAT = 4
        private const val INTER_LIFECYCLE_PAUSE_WHAT = 5
        private const val INTER_LIFECYCLE_SUPER_PAUSE_WHAT = 6
        /**
         * isActive() reports true only while a message with this code is queued. When doze is
         * enabled, every accepted down and every resume() re-arms it.
         */
        private const val DOZE_TO_PAUSE_WHAT = 7
        /**
         * This message is sent 2 s after resume(). Until it fires, activeState stays false,
         * touches are refused, and cached sync bundles are only replayed within this window.
         */
        private const val DELAY_TO_ACTIVE_WHAT = 8
    }

    /**
     * Looked up once by id on first access and cached for every later use, including
     * setTranslucent.
     */
    private val mUPSv: SurfaceView by lazy {
        findViewById<SurfaceView>(R.id.unitySurfaceView)
    }

    val surfaceView: SurfaceView
        get() = mUPSv

    /**
     * 注册Unity播放器的自定义广播
     */
    fun registerSyncAction(vararg action: String): BsUnityPlayer {
        // The whole filter list is replaced rather than extended. isFirstRegister is re-armed so
        // that the first headset-plug broadcast after registration is skipped.
        mFilterActions.clear()
        mFilterActions.addAll(action)
        isFirstRegister = true
        mSyncReceiver.register(mFilterActions)
        return this
    }

    /**
     * Only one callback is held. A later call replaces the earlier one, and destroy() clears it.
     */
    fun registerSyncCb(cb: UnitySyncCallBack): BsUnityPlayer {
        mCallBack = cb
        return this
    }

    private val mUnityManager = UnityPlayerManager.instance

    /**
     * 异步触发播放器恢复
     */
    fun postResume() {
        // Removing the message first coalesces repeated calls. For example, three calls 30 ms
        // apart lead to a single resume(), 100 ms after the last call.
        mHandler.removeMessages(INTER_LIFECYCLE_RESUME_WHAT)
        mHandler.sendEmptyMessageDelayed(INTER_LIFECYCLE_RESUME_WHAT, 100L)
    }

    /**
     * 播放器恢复接口
     */
    override fun resume() {
        LogUtils.i("resume")
        // Queued touches and a deferred engine pause are dropped here. A resume() that arrives
        // within mPauseDelay of a pause() therefore cancels that pause, and the engine never
        // stops.
        mHandler.removeMessages(INTER_ACTION_DOWN_WHAT)
        mHandler.removeMessages(INTER_ACTION_UP_WHAT)
        mHandler.removeMessages(INTER_LIFECYCLE_SUPER_PAUSE_WHAT)
        mHandler.removeMessages(DELAY_TO_ACTIVE_WHAT)
        // The player becomes active only after 2 s. Touches in that window are refused, but
        // incoming sync bundles are still replayed.
        mHandler.sendEmptyMessageDelayed(DELAY_TO_ACTIVE_WHAT, 2000L)
        // Re-arms the idle timer. If activeState is still true, startDozeMode already calls
        // super.resume() itself before the call below.
        if (isDozeEnable) {
            startDozeMode(mHandler)
        }
        super.resume()
        // Bundles cached while the player was inactive are replayed 10 ms after the engine
        // resumes.
        mSyncReceiver.sendCachedMsg(10L)
    }

    /**
     * 异步触发播放器暂停
     */
    fun postPause() {
        mHandler.removeMessages(INTER_LIFECYCLE_PAUSE_WHAT)
        // Coalesced in the same way as postResume. Surface destruction and hide broadcasts both
        // lead here.
        mHandler.sendEmptyMessageDelayed(INTER_LIFECYCLE_PAUSE_WHAT, 100L)
    }

    /**
     * 播放器暂停接口
     */
    override fun pause() {
        LogUtils.i("paused")
        // In debug builds this logs the time since the last strict-mode down.
        if (JunkUtil.getIS_DEBUG()) {
            LogUtils.d("waste Time:${System.currentTimeMillis() - mLastDownActonTs}")
        }
        mHandler.removeMessages(INTER_ACTION_DOWN_WHAT)
        mHandler.removeMessages(INTER_ACTION_UP_WHAT)
        mHandler.removeMessages(DOZE_TO_PAUSE_WHAT)
        mHandler.removeMessages(DELAY_TO_ACTIVE_WHAT)
        // The stored strict-mode down is sent as an up, so a press in progress is closed before
        // the player goes inactive.
        sendUpMotion()
        setActive(false)
        // Marks the model as dozing, so the next startDozeMode resets the current action first.
        mDozeState = true
        // With mPauseDelay 0 the engine stops at once. Otherwise the current action is reset and
        // super.pause() is deferred. For example, with a delay of 800 ms, a resume() at 500 ms
        // removes the deferred pause.
        if (mPauseDelay == 0L) {
            super.pause()
        } else {
            mUnityManager.resetAction()
            // The first deadline is kept. A second pause() during the wait does not push the
            // engine pause later.
            if (!mHandler.hasMessages(INTER_LIFECYCLE_SUPER_PAUSE_WHAT)) {
                val message =
                    Message.obtain().apply { what = INTER_LIFECYCLE_SUPER_PAUSE_WHAT }
                mHandler.sendMessageDelayed(message, mPauseDelay)
            }
        }
    }

    /**
     * 播放器销毁接口
     */
    override fun destroy() {
        // Unregistering makes messages already queued on the receiver's own handler no-ops,
        // because that handler checks isRegistered. Clearing mHandler drops every delayed resume,
        // pause, doze and headset step before the engine is torn down.
        mSyncReceiver.unregister()
        mCallBack = null
        mHandler.removeCallbacksAndMessages(null)
        super.destroy()
    }

    /**
     * 设置播放器的活跃状态
     */
    fun setActive(active: Boolean) {
        // This flag is read by touch handling, by the replay of cached sync bundles, and by
        // startDozeMode, which resumes the engine only while it is true. Setting it does not
        // resume or pause anything by itself.
        activeState = active
    }

    /**
     * This is not activeState: it only tells whether a doze message is queued. It is false after
     * pause() and once the idle timer has fired.
     */
    fun isActive(): Boolean = mHandler.hasMessages(DOZE_TO_PAUSE_WHAT)

    private var activeState: Boolean = false

    /**
     * Created with this player as its callback on the looper of the constructing thread.
     * Lifecycle, delayed touch, doze and headset work all run there in queue order.
     */
    private val mHandler: Handler = Handler(this)

    private val mSyncReceiver: SyncReceiver by lazy { SyncReceiver() }

    /**
     * Holds the actions last passed to registerSyncAction. register() builds its IntentFilter from
     * this list.
     */
    private val mFilterActions: ArrayList<String> = ArrayList<String>()

    /**
     * A copy of the latest strict-mode down, owned here. It is recycled when a new down replaces
     * it or after sendUpMotion injects it as an up.
     */
    private var downMotion: MotionEvent? = null

    /**
     * Holds the down coordinates for the strict-mode drift check and is reset to 0,0 on each up.
     */
    private val mPoint: PointF = PointF()

    private var isMoveEnable: Boolean = true
    private var mTouchDelay: Long = 0L

    private var mPauseDelay: Long = 0L

    private var mCallBack: UnitySyncCallBack? = null

    /**
     * Changes the stored down copy into an up at the same position, injects it, and then releases
     * it.
     */
    fun sendUpMotion() {
        downMotion?.action = MotionEvent.ACTION_UP
        injectEvent(downMotion)
        downMotion?.recycle()
        downMotion = null
    }

    fun setMoveEnable(enable: Boolean): BsUnityPlayer {
        isMoveEnable = enable
        return this
    }

    fun setTouchDelay(delay: Long): BsUnityPlayer {
        // In strict mode the delay is raised to at least 200 ms: 50 becomes 200, and 500 stays
        // 500. The strict flag is read at call time, so setTouchEnable must be called first for
        // the floor to apply.
        mTouchDelay = if (isStrictTouchMode) delay.coerceAtLeast(TOUCH_MISTAKE_TIMEOUT_LIMIT) else delay
        return this
    }

    fun setPauseDelay(delay: Long): BsUnityPlayer {
        // A value of 0 makes pause() stop the engine at once. Any other value defers super.pause()
        // by that many milliseconds.
        mPauseDelay = delay
        return this
    }

    fun desktopClickEvent() {
        // Forces a 200 ms touch delay and cancels any queued down and up, so a tap already waiting
        // never reaches the engine.
        mTouchDelay = TOUCH_MISTAKE_TIMEOUT_LIMIT
        mHandler.removeMessages(INTER_ACTION_DOWN_WHAT)
        mHandler.removeMessages(INTER_ACTION_UP_WHAT)
    }

    private var isTouchEnable = true

    fun isTouchEnable(): Boolean {
        return isTouchEnable
    }

    private var isStrictTouchMode: Boolean = false

    fun setTouchEnable(enable: Boolean, isStrictMode: Boolean = false): BsUnityPlayer {
        isTouchEnable = enable
        // Strict mode is kept only while touch is enabled. Disabling touch always clears it.
        isStrictTouchMode = if (!enable) {
            false
        } else {
            isStrictMode
        }
        return this
    }


    private var isDozeEnable = false
    private var mDozeState = false
    private var mDozeInterval = 0L

    fun setDozeEnable(enable: Boolean, interval: Long): BsUnityPlayer {
        isDozeEnable = enable
        // Disabling stores an interval of 0, so touches and resumes no longer re-arm the timer.
        // Enabling arms the timer at once with the given interval.
        mDozeInterval = if (!enable) {
            0L
        } else {
            interval
        }
        if (enable) {
            startDozeMode(mHandler)
        }
        return this
    }

    fun setTranslucent(isTranslucent: Boolean = true): BsUnityPlayer {
        mUPSv.let {
            // Translucent uses a per-pixel alpha format and places the surface above the window.
            // Opaque uses an opaque format and places it back below.
            it.holder?.setFormat(if (isTranslucent) PixelFormat.TRANSLUCENT else PixelFormat.OPAQUE)
            it.setZOrderOnTop(isTranslucent)
        }
        return this
    }

    /**
     * Token for the delayed dozing runnable. It lets startDozeMode cancel that runnable without
     * touching the headset runnables on the same handler.
     */
    private val dozeStateToken = Any()
    /**
     * Re-arms the idle timer by cancelling both the queued idle message and any pending dozing
     * runnable, then queuing a new idle message. With an interval of 10000, a touch at t=0
     * schedules the idle action for t=10000, and a touch at t=4000 moves it to t=14000.
     */
    private fun startDozeMode(handler: Handler) {
        if (activeState) {
            // Wakes the engine from a doze pause directly, bypassing this class's resume(), and
            // only while active.
            super.resume()
        }
        if (mDozeState) {
            mUnityManager.resetAction()
        }
        mDozeState = false
        handler.removeMessages(DOZE_TO_PAUSE_WHAT)
        handler.removeCallbacksAndMessages(dozeStateToken)
        val message = Message.obtain().apply {
            what = DOZE_TO_PAUSE_WHAT
        }
        handler.sendMessageDelayed(message, mDozeInterval)
        LogUtils.i("start doze mode, interval:$mDozeInterval")
    }

    /**
     * Time of the last strict-mode down. The up branch measures hold time from it.
     */
    private var mLastDownActonTs = System.currentTimeMillis()

    /**
     * Under the Android view contract, returning false for a down means the rest of that gesture
     * is not delivered here. Returning true keeps it coming.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (!activeState) {
                        return false
                    }
                    if (!isTouchEnable) {
                        return false
                    }
                    // Moves are never delayed, even when downs and ups are. With moves disabled,
                    // nothing is injected and false is returned.
                    if (isMoveEnable) {
                        LogUtils.d("MOVE:x:${it.x},y:${it.y}")
                        injectEvent(it)
                    }
                    return isMoveEnable
                }

                MotionEvent.ACTION_DOWN -> {
                    LogUtils.d("【DOWN】x:${it.x},y:${it.y}")
                    if (!activeState) {
                        return false
                    }
                    if (!isTouchEnable) {
                        return false
                    }
                    // Strict mode keeps a copy of the down, its position and its time for the
                    // checks in the up branch.
                    if (isStrictTouchMode) {
                        mPoint.set(it.x, it.y)
                        mLastDownActonTs = System.currentTimeMillis()
                        downMotion?.recycle()
                        downMotion = MotionEvent.obtain(it)
                    }
                    // The doze timer is re-armed before the coordinate check below, so even a
                    // refused edge down counts as activity.
                    if (isDozeEnable) {
                        startDozeMode(mHandler)
                    }
                    it.apply {
                        // A down on the x=0 or y=0 edge is refused. The point 0,0 is also where
                        // this class places injected cancels and rejected ups.
                        if (x == 0F || y == 0F) {
                            return false
                        }
                        // With no delay, the down is injected now. Otherwise a copy is queued
                        // mTouchDelay ms ahead, unless one is already queued; in that case this
                        // second down is dropped but still reported as handled.
                        if (mTouchDelay == 0L) {
                            return injectEvent(this)
                        } else if (!mHandler.hasMessages(INTER_ACTION_DOWN_WHAT)) {
                            val message = Message.obtain().apply {
                                what = INTER_ACTION_DOWN_WHAT
                                // A copy is queued because the framework may recycle the
                                // dispatched event after this call returns. handleMessage recycles
                                // the copy.
                                obj = MotionEvent.obtain(it)
                            }
                            mHandler.sendMessageDelayed(message, mTouchDelay)
                        }
                    }
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    LogUtils.d("【UP】x:${it.x},y:${it.y}")
                    if (!activeState) {
                        return false
                    }
                    if (!isTouchEnable) {
                        return false
                    }
                    if (isStrictTouchMode) {
                        // Example: a down at (100,100) and an up at (130,160) 150 ms later give
                        // xAbs 30 and yAbs 60. Since 60 > 50, the tap is rejected. An up at
                        // (120,120) after 150 ms passes, but the same up after 250 ms fails on
                        // time.
                        val xAbs = Math.abs(it.x - mPoint.x)
                        val yAbs = Math.abs(it.y - mPoint.y)
                        mPoint.set(0F, 0F)
                        // 计算点击响应超时时间
                        val touchTimeout = System.currentTimeMillis() - mLastDownActonTs
                        // Presses longer than 1 s also report a follow-move event before the tap
                        // is judged.
                        if (touchTimeout > 1000L) {
                            @Suppress("DEPRECATION")
                            BSEventHelper.followMoveEvent()
                        }
                        LogUtils.i("xAbs:$xAbs,yAbs:$yAbs,touchTimeout:$touchTimeout")
                        // 点击距离超出手指漂移容错值，或者触屏时间超出限制时长，暂不处理
                        if (xAbs > TOUCH_MISTAKE_DISTANCE_LIMIT || yAbs > TOUCH_MISTAKE_DISTANCE_LIMIT || touchTimeout > TOUCH_MISTAKE_TIMEOUT_LIMIT) {
                            // Rejection also cancels the queued down, so with a delay the engine
                            // sees neither half of the tap.
                            mHandler.removeMessages(INTER_ACTION_DOWN_WHAT)
                            mHandler.removeMessages(INTER_ACTION_UP_WHAT)
                            LogUtils.i("illegal touch event,ignore it")
                            // When the finger-follow reaction setting is on, the up is still
                            // injected, moved to 0,0.
                            if (PreferencesUtils.spSettingFingerFollowReaction()) {
                                it.setLocation(0F, 0F)
                                injectEvent(it)
                            }
                            return false
                        }
                    }
                    // Same scheduling as the down branch. The queued up stays behind the queued
                    // down because both use the same delay on the same handler.
                    if (mTouchDelay == 0L) {
                        return injectEvent(it)
                    } else if (!mHandler.hasMessages(INTER_ACTION_UP_WHAT)) {
                        val message = Message.obtain().apply {
                            what = INTER_ACTION_UP_WHAT
                            obj = MotionEvent.obtain(it)
                        }
                        mHandler.sendMessageDelayed(message, mTouchDelay)
                    }
                    return true
                }

                else -> {
                    // A cancel drops the queued down and up and is injected at 0,0. It skips both
                    // the active check and the touch-enable check.
                    return if (it.action == MotionEvent.ACTION_CANCEL) {
                        mHandler.removeMessages(INTER_ACTION_DOWN_WHAT)
                        mHandler.removeMessages(INTER_ACTION_UP_WHAT)
                        it.setLocation(0F, 0F)
                        injectEvent(it)
                    } else {
                        // Other actions, such as extra pointers, pass through whenever touch is
                        // enabled, without the active check.
                        isTouchEnable && injectEvent(it)
                    }
                }
            }
        }
        return false
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Both checks run again at delivery time. A pause, or disabling touch, during the
            // delay therefore drops the queued tap.
            INTER_ACTION_DOWN_WHAT -> {
                if (!activeState) {
                    LogUtils.i("visible:$activeState,isTouchEnable:$isTouchEnable,drop it.")
                    return true
                }
                if (!isTouchEnable) {
                    LogUtils.i("visible:$activeState,isTouchEnable:$isTouchEnable,drop it.")
                    return true
                }
                val event = (msg.obj as? MotionEvent) ?: return true
                LogUtils.d("【DOWN】x:${event.x},y:${event.y},delay:${mTouchDelay}ms")
                injectEvent(event)
                event.recycle()
            }
            INTER_ACTION_UP_WHAT -> {
                if (!activeState) {
                    LogUtils.i("visible:$activeState,isTouchEnable:$isTouchEnable,drop it.")
                    return true
                }
                if (!isTouchEnable) {
                    LogUtils.i("visible:$activeState,isTouchEnable:$isTouchEnable,drop it.")
                    return true
                }
                val event = (msg.obj as? MotionEvent) ?: return true
                LogUtils.d("【UP】x:${event.x},y:${event.y},delay:${mTouchDelay}ms")
                injectEvent(event)
                event.recycle()
            }
            // The plain lifecycle codes go through the overridden resume() and pause(). The SUPER
            // codes call the engine directly and skip this class's bookkeeping.
            INTER_LIFECYCLE_RESUME_WHAT -> resume()
            INTER_LIFECYCLE_SUPER_RESUME_WHAT -> super.resume()
            INTER_LIFECYCLE_PAUSE_WHAT -> pause()
            INTER_LIFECYCLE_SUPER_PAUSE_WHAT -> super.pause()
            DOZE_TO_PAUSE_WHAT -> {
                // The idle timer fired. All action ids from every idle action group are flattened
                // into one array, and a random one is played.
                UnityActionSoundDataUtil.getKBNIdle().let {
                    it.flatMap { asd -> asd.actionGroup }
                }.map {
                    it.actionId
                }.toIntArray().let {
                    mUnityManager.playRandomAction(*it)
                }
                // Below 3000 ms the engine pauses right after the action. From 3000 ms on, the
                // pause runs 3800 ms later under dozeStateToken. For example, with an interval of
                // 5000, a touch 2 s after the action cancels the pause through startDozeMode.
                if (mDozeInterval < 3000L) {
                    super.pause()
                } else {
                    mHandler.postDelayed(
                        {
                            LogUtils.i("model start to dozing...")
                            mDozeState = true
                            super.pause()
                        },
                        dozeStateToken,
                        3800L
                    )
                }
            }
            // Ends the 2 s warm-up started by resume().
            DELAY_TO_ACTIVE_WHAT -> setActive(true)
        }

        return true
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Surface creation and destruction reach resume() and pause() through the 100 ms
        // coalescing posts.
        postResume()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        postPause()
    }

    /**
     * Every method has an empty default, so an implementer overrides only what it needs. isLocal
     * is true when the bundle's sender pid is this process, and sender is the bundle's
     * trans_flag_2 string.
     */
    interface UnitySyncCallBack {
        /**
         * 本地/远程ACTION播放回调
         */
        fun playLinkAction(vararg actionCode: Int) {}

        /**
         * 本地/远程屏幕关闭回调
         */
        fun onScreenOff() {}

        /**
         * 本地/远程屏幕解锁回调
         */
        fun onUserPresent() {}

        /**
         * 本地/远程Unity可见性变更回调
         */
        fun onUnityVisibilityChanged(isVisible: Boolean, isLocal: Boolean, sender: String?) {}

        /**
         * 本地/远程帧率变更回调
         */
        fun onFPSChanged(fps: Int, isLocal: Boolean, sender: String?) {}

        /**
         * 本地/远程Unity背景变更回调
         */
        fun onBackgroundChanged(
            wpPath: String,
            wpType: Int,
            isLocal: Boolean,
            sender: String?
        ) {
        }

        /**
         * 本地/远程Unity位置变更回调
         */
        fun onPositionConfigChanged(config: String, isLocal: Boolean, sender: String?) {}

        /**
         * 本地/远程Unity声音状态变更回调
         */
        fun onSoundStateChanged(isSoundOn: Boolean, isLocal: Boolean, sender: String?) {}

        /**
         * 本地/远程Unity音量变更回调
         */
        fun onVolumeChanged(volume: Int, isLocal: Boolean, sender: String?) {}

        /**
         * 本地/远程IDLE动作列表变更回调
         */
        fun onIdleListChanged(idleAction: IntArray, isLocal: Boolean, sender: String?) {}

        /**
         * 本地/远程角色形象变更回调
         */
        fun onAvatarChanged(
            avatarCode: String,
            isLocal: Boolean,
            sender: String?
        ) {
        }
    }

    /**
     * Unity播放器广播接收器
     */
    @SuppressLint("DefaultLocale")
    inner class SyncReceiver : BroadcastReceiver(), Handler.Callback {
        /**
         * Prevents double registration. Once it is false, queued replays are ignored.
         */
        @Volatile
        private var isRegistered = false
        /**
         * A separate handler, so replay what-codes taken from action hash codes never mix with the
         * player's codes 1 to 8.
         */
        private val mSyncHandler = Handler(this)
        /**
         * Keeps the latest bundle per action, in first-arrival order. A newer broadcast for the
         * same action replaces the older one, so only the last value of each setting is applied.
         */
        private var mCachedMsgMap = LinkedHashMap<String, Bundle>()

        fun register(filterList: List<String>) {
            // Re-registering unregisters first, so this receiver is never registered twice.
            if (isRegistered) {
                unregister()
            }
            val filter = IntentFilter()
            filterList.forEach {
                filter.addAction(it)
            }
            // 注册广播接收器
            context?.let {
                // Registered as not exported, so other apps cannot deliver these actions here,
                // while system broadcasts still arrive.
                ContextCompat.registerReceiver(it, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
            isRegistered = true
        }

        fun unregister() {
            if (!isRegistered) {
                return
            }
            // Re-arms isFirstRegister so that the first headset-plug broadcast after the next
            // registration is skipped.
            isFirstRegister = true
            context?.unregisterReceiver(this@BsUnityPlayer.mSyncReceiver)
            isRegistered = false
        }

        fun sendCachedMsg(interval: Long) {
            // Queues one message per cached action, with what = action.hashCode(). Any replay
            // still pending for that action is replaced first, so a burst delivers each action
            // once. Entries stay cached until handleMessage removes them.
            mCachedMsgMap.forEach { entry ->
                val msgWhat = entry.key.hashCode()
                if (mSyncHandler.hasMessages(msgWhat)) {
                    mSyncHandler.removeMessages(msgWhat)
                }
                val message = Message.obtain(mSyncHandler, msgWhat).apply {
                    data = entry.value
                }
                mSyncHandler.sendMessageDelayed(message, interval)
            }
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // A user switch is handled on its own and returns early. Every other intent goes to
            // the link-action and headset handlers and may then be cached.
            if (intent != null && "android.intent.action.USER_SWITCHED" == intent.action) {
                val userId: Int
                // The user id comes from one of two extras, and is -1 if neither holds it.
                if (intent.hasExtra("android.intent.extra.user_id")) {
                    userId = intent.getIntExtra("android.intent.extra.user_id", -1)
                } else {
                    userId = intent.getIntExtra("android.intent.extra.user_handle", -1)
                }
                Log.d(JunkUtil.getTAG(), "onReceive: USER_SWITCHED_ACTION userId=${userId}")
                PreferencesUtils.setCurrentUserId(userId)
                return
            }
            onLinkActionReceiver(intent)
            onHeadsetReceiver(intent)
            intent?.action?.let { action ->
                val bundle = intent.getBundleExtra("trans_flag_bundle") ?: return
                bundle.putString("trans_flag_bundle", action)
                mCachedMsgMap[action] = bundle
                // Replays only while active or within the 2 s warm-up. Otherwise the bundle waits
                // for resume(), which replays it after 10 ms.
                if (activeState || mHandler.hasMessages(DELAY_TO_ACTIVE_WHAT)) {
                    sendCachedMsg(200L)
                }
            }
        }

        override fun handleMessage(msg: Message): Boolean {
            // Removes this action's cache entry before applying the bundle, so a later resume()
            // does not apply it again. trans_flag_1 is the sender pid, trans_flag_2 is passed on
            // as sender, and trans_flag_3 holds the value.
            if (!isRegistered) return true
            val bundle = msg.data ?: return true
            val action = bundle.getString("trans_flag_bundle") ?: return true
            var isProcessingMsg = false
            val iterator = mCachedMsgMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val pair = Pair(entry.key, entry.value)
                if (pair.first == action) {
                    iterator.remove()
                    if (!isProcessingMsg) {
                        isProcessingMsg = true
                    }
                }
            }
            val pid = bundle.getInt("trans_flag_1", -1)
            val flag = bundle.getString("trans_flag_2")
            LogUtils.i("sync model \naction:${action},\npName:${JunkUtil.getProcessName(pid)},\nflag:${flag}")
            // A missing pid reads as -1, so such a bundle always counts as remote.
            val localTrigger = pid == Process.myPid()
            when (action) {
                "bs.intent.action.sync_visible_boolean" -> {
                    // 取出是否可见的参数
                    val isVisible =
                        bundle.getBoolean("trans_flag_3", true)
                    LogUtils.d("isVisible: $isVisible")
                    mUnityManager.let {
                        // Showing sets the view visible and cancels a pending pause. Hiding calls
                        // hideKbn and schedules pause() 1.5 s later.
                        if (isVisible) {
                            it.setVisible(isVisible)
                        } else {
                            it.hideKbn()
                        }
                    }
                    mCallBack?.onUnityVisibilityChanged(
                        isVisible,
                        localTrigger,
                        flag
                    )
                    mHandler.removeMessages(INTER_LIFECYCLE_PAUSE_WHAT)
                    if (!isVisible) {
                        mHandler.sendEmptyMessageDelayed(INTER_LIFECYCLE_PAUSE_WHAT, 1500L)
                    }
                    return true
                }

                "bs.intent.action.unity_reset_config" -> {
                    mUnityManager.resetConfig()
                    return true
                }

                "bs.intent.action.sync_finger_follow_str" -> {
                    val enable =
                        bundle.getBoolean("trans_flag_3")
                    mUnityManager.syncFingerFollowConfig(enable)
                    return true
                }

                "bs.intent.action.sync_fps_int" -> {
                    // 取出帧率控制的参数
                    val fps = bundle.getInt("trans_flag_3", 30)
                    // 变更帧率
                    mUnityManager.setFPS(fps)
                    mCallBack?.onFPSChanged(
                        fps,
                        localTrigger,
                        flag
                    )
                    return true
                }

                "bs.intent.action.sync_bg_str" -> {
                    // The bundle value is not read here. The path comes from the cached system
                    // wallpaper, and the type is always 1.
                    val wpPath: String
                    val wpType: Int
                    WallpaperUtils.getCachedSystemWallpaper().let {
                        wpPath = it.path
                        wpType = 1
                    }
                    // 变更背景
                    mUnityManager.setWallpaper(wpPath, wpType)
                    mCallBack?.onBackgroundChanged(
                        wpPath,
                        wpType,
                        localTrigger,
                        flag
                    )
                    return true
                }

                "bs.intent.action.sync_position_str" -> {
                    // An empty or blank config ends handling without a change or callback.
                    val config =
                        JunkUtil.emptyOrBlank2Null(
                            bundle.getString("trans_flag_3")
                        ) ?: return true
                    // 调整播放器位置
                    mUnityManager.syncScenesConfig(config)
                    mCallBack?.onPositionConfigChanged(
                        config,
                        localTrigger,
                        flag
                    )
                    return true
                }

                "bs.intent.action.sync_mute_boolean" -> {
                    // A missing value counts as sound on, which leads to setMute(false).
                    val isSoundOn =
                        bundle.getBoolean("trans_flag_3", true)
                    // 变更播放器声音状态
                    mUnityManager.setMute(!isSoundOn)
                    mCallBack?.onSoundStateChanged(
                        isSoundOn,
                        localTrigger,
                        flag
                    )
                    return true
                }

                "bs.intent.action.sync_language" -> {
                    val isEnglish = bundle.getBoolean("trans_flag_3")
                    // 选择语言
                    mUnityManager.refreshLanguage(isEnglish)
                    return true
                }

                "bs.intent.action.sync_volume_int" -> {
                    // 取出音量参数
                    val volume =
                        JunkUtil.ignore2Null(bundle.getInt("trans_flag_3", -1), -1)
                            ?: return true
                    // 变更播放器音量
                    mUnityManager.setVolume(volume)
                    mCallBack?.onVolumeChanged(
                        volume,
                        localTrigger,
                        flag
                    )
                    return true
                }

                "bs.intent.action.sync_idle_list_array" -> {
                    // A missing array becomes an empty one, which is still applied and reported.
                    val idleList =
                        bundle.getIntArray("trans_flag_3") ?: IntArray(0)
                    // 变更播放器IDLE动作列表
                    mUnityManager.setIdleActions(*idleList)
                    mCallBack?.onIdleListChanged(
                        idleList,
                        localTrigger,
                        flag
                    )
                    return true
                }

                "bs.intent.action.sync_avatar_str" -> {
                    LogUtils.d(
                        "UnitySyncManager.ACTION_SYNC_AVATAR_STR: $action"
                    )
                    // An empty or blank code ends handling. Otherwise the callback and the role
                    // action refresh run only inside the changeAvatar result when it reports
                    // success.
                    val avatarCode =
                        JunkUtil.emptyOrBlank2Null(
                            bundle.getString("trans_flag_3")
                        ) ?: return true
                    LogUtils.d("avatarCode: $avatarCode")
                    // 变更播放器形象
                    mUnityManager.changeAvatar(avatarCode) { result, _, _ ->
                        LogUtils.d("result: $result")
                        if (!result) {
                            return@changeAvatar
                        }
                        mCallBack?.onAvatarChanged(
                            avatarCode,
                            localTrigger,
                            flag
                        )
                        mUnityManager.getRoleActionListData()
                    }
                    return true
                }
            }
            // Unknown actions are logged and consumed. Their cache entry has already been removed
            // above.
            LogUtils.i("illegal action:$action")
            return true
        }
    }

    /**
     * Set true on every register and unregister, and cleared by the first headset-plug broadcast
     * after that.
     */
    var isFirstRegister = true

    /**
     * Maps system broadcasts to callback events: unlock calls onUserPresent, charger connection
     * plays actions of type 5, and a volume change while in silent mode plays actions of type 4.
     */
    private fun onLinkActionReceiver(intent: Intent?) {
        intent?.let {
            LogUtils.d("BsUnityPlayer -> onLinkActionReceiver: action=${it.action}")
            when (it.action) {
                Intent.ACTION_USER_PRESENT -> {
                    mCallBack?.onUserPresent()
                }
                Intent.ACTION_POWER_CONNECTED -> {
                    mCallBack?.playLinkAction(
                        *UnityActionSoundDataUtil.getActionIdArrayByType(5)
                    )
                }
                "android.media.VOLUME_CHANGED_ACTION" -> {
                    if (JunkUtil.isSilentMode(context)) {
                        mCallBack?.playLinkAction(
                            *UnityActionSoundDataUtil.getActionIdArrayByType(4)
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared by the wired and Bluetooth paths, so a Bluetooth change cancels a pending wired one
     * and the reverse. The last event within 500 ms decides the volume.
     */
    private val mHeadsetToken = Any()

    /**
     * Wired and Bluetooth headset events set the Unity volume after a 500 ms debounce, and
     * screen-off is forwarded to the callback.
     */
    @SuppressLint("DefaultLocale")
    private fun onHeadsetReceiver(intent: Intent?) {
        intent?.let { it ->
            when (it.action) {
                Intent.ACTION_HEADSET_PLUG -> {
                    // 首次注册时收到的广播不处理
                    if (isFirstRegister) {
                        isFirstRegister = false
                        return
                    }
                    // Only intents with a state extra change the volume.
                    if (it.hasExtra("state")) {
                        mHandler.removeCallbacksAndMessages(mHeadsetToken)
                        HandlerCompat.postDelayed(
                            mHandler,
                            Runnable {
                                // State 0 (unplugged) restores the saved volume, unless
                                // spHeadsetStatus is set, in which case it mutes to 0. State 1
                                // restores the saved volume. Any other state gives -1, which
                                // leaves the volume alone.
                                val volume: Int = when (it.getIntExtra("state", 0)) {
                                    0 -> {
                                        LogUtils.i("onHeadsetReceiver: headset disconnected")
                                        if (!PreferencesUtils.spHeadsetStatus()) {
                                            PreferencesUtils.spSoundSettingVolume()
                                        } else {
                                            0
                                        }
                                    }
                                    1 -> PreferencesUtils.spSoundSettingVolume()
                                    else -> -1
                                }
                                if (volume >= 0) {
                                    mUnityManager.setVolume(volume)
                                }
                            },
                            mHeadsetToken,
                            DELAY_TO_HEADSET_CHANGE_TIME
                        )
                    }
                }
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    // The intent's extras are not read. After the delay, the adapter's current
                    // headset profile state is queried, and any state other than disconnected,
                    // including connecting, restores the saved volume.
                    mHandler.removeCallbacksAndMessages(mHeadsetToken)
                    HandlerCompat.postDelayed(
                        mHandler,
                        Runnable {
                            // 获取蓝牙适配器
                            val bluetoothAdapter: BluetoothAdapter =
                                BluetoothAdapter.getDefaultAdapter() ?: return@Runnable
                            // 获取蓝牙耳机连接状态
                            val volume: Int = when (bluetoothAdapter.getProfileConnectionState(
                                BluetoothProfile.HEADSET
                            )) {
                                BluetoothProfile.STATE_DISCONNECTED -> {
                                    LogUtils.i("onHeadsetReceiver: BluetoothHeadset disconnected")
                                    if (!PreferencesUtils.spHeadsetStatus()) {
                                        PreferencesUtils.spSoundSettingVolume()
                                    } else {
                                        0
                                    }
                                }
                                else -> {
                                    LogUtils.i("onHeadsetReceiver: BluetoothHeadset connected")
                                    PreferencesUtils.spSoundSettingVolume()
                                }
                            }
                            mUnityManager.setVolume(volume)
                        },
                        mHeadsetToken,
                        DELAY_TO_HEADSET_CHANGE_TIME
                    )
                }
                // Screen-off is forwarded to the callback even though it is handled in the headset
                // branch.
                Intent.ACTION_SCREEN_OFF -> {
                    mCallBack?.onScreenOff()
                }
            }
        }
    }

}
