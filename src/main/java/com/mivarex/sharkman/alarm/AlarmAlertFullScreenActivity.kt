/*
 * Shows a full-screen alarm alert that wakes the screen, keeps it on, and lets the user snooze or
 * dismiss the ringing alarm. onCreate builds the views and the ViewModel, then loads the alarm
 * named by the intent data, finishing at once if it cannot be loaded. Swiping the alert content up
 * far or fast enough dismisses the alarm through the drag callback; a shorter drag bounces back.
 * Back and some hardware keys snooze. While the screen is paused, a delayed message posts the
 * alarm notification instead, and resuming cancels it.
 */
package com.mivarex.sharkman.alarm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.StatusBarManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.VideoView

import androidx.customview.widget.ViewDragHelper
import androidx.lifecycle.ViewModelProvider

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.ActivityAlarmAlertFullScreenBinding
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.lang.reflect.Method

class AlarmAlertFullScreenActivity : CommonDbActivity<ActivityAlarmAlertFullScreenBinding>() {

    companion object {
        const val TAG = "AlarmAlertFullScreenAct"
        /**
         * 滑动比例阈值，配合快速上滑速度时直接消除
         */
        const val SCREEN_SLIDE_THRESHOLD = 0.15f

        const val SLIDER_ANIMATION_DURATION = 1000L

        const val BOUNCE_ANIMATION_DURATION = 600L
        /**
         * 滑动屏幕时，屏幕高度消失比例
         */
        const val SCREEN_DRAG_THRESHOLD = 0.5f


        const val DISABLE_NONE = 0x00000000
        const val DISABLE_EXPAND = 0x00010000
    }

    /**
     * Created in init and handed to the root layout, which must not get touch input before init
     * runs.
     */
    private lateinit var mViewDragHelper: ViewDragHelper

    private var mAlertContent: View? = null

    /**
     * Minimum fling speed from the system; onViewReleased compares upward (negative) velocities
     * against its negation.
     */
    private var mFlingVelocity = 0

    private var alertSliderIconAnimator: ViewPropertyAnimator? = null
    private lateinit var mAlarmAlertVM: AlarmAlertVM

    private val WHAT_SHOW_NOTIFICATION = 1

    private val NOTIFICATION_DELAY = 600L

    /**
     * Posted by onPause and removed by onResume, so the notification appears only if the screen
     * stays paused for NOTIFICATION_DELAY and the activity is not finishing.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!this@AlarmAlertFullScreenActivity.isFinishing) {
                AlarmNotifications.showAlarmAlertNotification(this@AlarmAlertFullScreenActivity, mAlarmAlertVM.mAlarm)
            }
        }
    }

    /**
     * Lazy because the binding views exist only after super.onCreate; it is first touched in init.
     */
    private val mAlertSnoozeAnim by lazy {
        AlertSnoozeAnim(
            mDbHost.root,
            mDbHost.snoozeViewGroup,
            mDbHost.alertSnoozeRipple1,
            mDbHost.alertSnoozeRipple2
        )
    }

    /**
     * Window flags are added before super.onCreate so the first frame turns the screen on. init
     * runs before the ViewModel exists, and updateAlarmAlertView needs it, so this order must be
     * kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ")
        needFinishAnimation = false
        init()


        mAlarmAlertVM = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(AlarmAlertVM::class.java)
        mDbHost.alarmAlertVM = mAlarmAlertVM

        updateAlarmAlertView()

        // When the alarm stops elsewhere, the alert closes. The listener is cleared in onDestroy.
        AlarmKlaxon.setOnAlarmListener(object: AlarmKlaxon.OnAlarmListener{
            override fun onAlarmStop() {
                finish()
            }
        })

    }

    /**
     * Calls StatusBarManager's disable(int) by reflection to block or restore pulling down the
     * status bar. Any failure is only printed, and the screen keeps working.
     */
    private fun setStatusEnable(isEnable: Boolean) {
        try {
            /**
             * DISABLE_EXPAND:disable the expanding of statebar.（禁止下拉）
             * DISABLE_NONE：enable any flags(enable）
             */
            Log.i(TAG, "setStatusEnable: isEnable=$isEnable")
            val statusBarManager = getSystemService("statusbar") as StatusBarManager
            val mService: Method = statusBarManager.javaClass.getDeclaredMethod("disable",
                Int::class.javaPrimitiveType)
            mService.isAccessible = true
            val flags = if (isEnable) DISABLE_NONE else DISABLE_EXPAND

            mService.invoke(
                statusBarManager,
                flags
            )
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shared by onCreate and onNewIntent. It needs intent data that yields an alarm id the
     * ViewModel can load; otherwise the activity finishes. It clears any alert notification
     * already posted for that alarm before showing its label.
     */
    private fun updateAlarmAlertView() {
        val data = intent?.data
        if (data == null) {
            finish()
            return
        }
        val id = AlarmHelper.getId(data)
        if (!mAlarmAlertVM.initAlarm(id)) {
            finish()
            return
        }
        AlarmNotifications.clearAlarmAlertNotification(this, mAlarmAlertVM.mAlarm.id)
        updateUI()
    }


    private fun updateUI() {
        mDbHost.alertLabel.text = mAlarmAlertVM.mAlarm.message
    }

    /**
     * 执行slide向上动画
     */
    internal fun doArrowSlideAnimation() {
        val icon = mDbHost.alertSliderIcon
        // Moves the icon up by twice its height. The alpha rises then falls: fraction 0.25 gives
        // alpha 0.5, 0.5 gives 1, and 0.75 gives 0.5. Each end resets the position and starts over
        // while the icon is shown.
        alertSliderIconAnimator = icon.animate()
            .translationY(-2f * icon.measuredHeight.toFloat())
            .setUpdateListener {
                val value = it.animatedFraction
                icon.alpha = 2 * (if (value > 0.5) 1.0f - value else value)
            }
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    icon.translationY = 0f
                    if (icon.isShown) {
                        doArrowSlideAnimation()
                    }
                }
            })
            .setDuration(SLIDER_ANIMATION_DURATION)

        alertSliderIconAnimator?.start()
    }


    /**
     * 滑动屏幕的回弹效果
     */
    private val mBounceAnimator by lazy {
        // Animated values are absolute top positions for the alert content. Each update offsets
        // the view by the gap to its current top: for example, top -100 and value -30 give an
        // offset of +70.
        val animator = ValueAnimator()
        animator.interpolator = DecelerateInterpolator(SCREEN_DRAG_THRESHOLD)
        animator.duration = BOUNCE_ANIMATION_DURATION

        animator.addUpdateListener {
            val value = it.animatedValue as Float
            mAlertContent?.also { view ->
                view.offsetTopAndBottom((value - view.top).toInt())
            }
        }
        animator
    }

    /**
     * offset是拉伸位置的参考
     */
    private fun doScreenBounceAnimation(offset: Int) {
        // Cancelled first so a running bounce does not fight the new value set.
        mBounceAnimator.cancel()
        // Zero means a tap at rest: for a 2000 px view the top goes 0, -120, 0, -40, 0, a small
        // hop hinting to swipe up.
        if (offset == 0) {
            val view = mAlertContent!!
            val flingHeight = -view.height.toFloat()
            //view顶部
            mBounceAnimator.setFloatValues(
                0f, flingHeight * 0.06f,
                flingHeight * 0f, flingHeight * .02f, 0f
            )
        } else {
            // From a released drag at -400 the top goes -400, 0, -120, 0, -40, 0, a damped settle
            // back to rest.
            val first = offset.toFloat()
            mBounceAnimator.setFloatValues(
                first, 0f, first * 0.3f, 0f,
                first * 0.1f, 0f
            )
        }
        mBounceAnimator.start()
    }


    /**
     * 清除正在响铃的闹钟信息
     */
    private fun clearPendingAlarm() {
        // Overwrites the stored pending alarm time.
        PreferencesUtils.setPendingAlarmTime("")
    }


    /**
     * Order matters: the fling threshold and alert content must be set before the drag helper can
     * call back, and the snooze listener before any touch.
     */
    private fun init() {
        mFlingVelocity = ViewConfiguration.get(applicationContext).scaledMinimumFlingVelocity

        mAlertContent = findViewById<View>(R.id.alert_content)

        mAlertSnoozeAnim.setSnoozeListener(object : AlertSnoozeAnim.OnClickSnoozeListener {
            override fun onClickSnooze() {
                snooze()
            }
        })

        // 不消费触摸事件，点击事件照常处理
        mDbHost.alertSnooze.setOnTouchListener(View.OnTouchListener { view, event ->
            mAlertSnoozeAnim.onSnoozeTouch(view, event)
            return@OnTouchListener false
        })

        mViewDragHelper = ViewDragHelper.create(
            mDbHost.root as ViewGroup,
            DragCallback()
        )
        mDbHost.root.setViewDragHelper(mViewDragHelper)

        mDbHost.alertSnooze.setOnClickListener {
            mAlertSnoozeAnim.onSnoozeClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mAlertContent!!.setOnClickListener {
            doScreenBounceAnimation(0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mAlertSnoozeAnim.doSnoozeAnim()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Cancels any pending notification, restarts the arrow hint, blocks status bar expansion, and
     * plays the alarm video. onPause reverses each step.
     */
    override fun onResume() {
        super.onResume()
        mHandler.removeMessages(WHAT_SHOW_NOTIFICATION)
        doArrowSlideAnimation()
        setStatusEnable(false)

        val videoView = mDbHost.alarmVideo
        AlarmKlaxon.playAnimation(videoView as VideoView)
    }

    override fun onPause() {
        super.onPause()
        AlarmKlaxon.stopAnimation(mDbHost.alarmVideo as VideoView)
        mHandler.removeMessages(WHAT_SHOW_NOTIFICATION)
        mHandler.sendEmptyMessageDelayed(WHAT_SHOW_NOTIFICATION, NOTIFICATION_DELAY)
        setStatusEnable(true)
    }


    /**
     * Matching keys are consumed on both down and up, but snooze runs only on ACTION_UP, so one
     * press snoozes once and the system never sees the key.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Log.d(
            TAG, "dispatchKeyEvent: code:"
                    + event.keyCode
                    + " action:" + event.action
        )
        if (this.handleKeyEvent(event.keyCode)) {
            if (event.action == KeyEvent.ACTION_UP) {
                snooze()
            }
            return true
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    /**
     * Reached only from the drag callback once a swipe-away has settled.
     */
    private fun dismiss() {
        Log.d(TAG, "MainActivity -> dismiss: ")
        this.cancelAlarm(null)
    }


    private fun snooze() {
        Log.d(TAG, "MainActivity -> snooze: ")
        AlarmKlaxon.snooze()
        finish()
    }

    /**
     * 10分钟后再响
     */
    public fun ringAfter10min(view: View?) {
        Log.d(TAG, "ringAfter10min: ")
        finish()
    }

    /**
     * 关闭这次闹钟
     */
    public fun cancelAlarm(view: View?) {
        Log.d(TAG, "cancelAlarm: ")
        AlarmKlaxon.stop()
        finish()
    }

    public fun sendNotificationForCloseAlarm(view: View?) {
        Log.d(TAG, "sendNotificationForCloseAlarm: ")
    }

    /**
     * Back snoozes instead of simply closing the alert.
     */
    override fun onBackPressed() {
        snooze()
    }

    /**
     * The new intent replaces the old one, so updateAlarmAlertView reads its data. If that alarm
     * cannot be loaded, this screen finishes.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent: ${hashCode()} $intent")
        if (intent != null) {
            setIntent(intent)
            updateAlarmAlertView()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged: $newConfig ---- ${hashCode()}")
    }



    /**
     * Stops the snooze and arrow animations and detaches from AlarmKlaxon, so a later alarm stop
     * does not call finish on this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ${hashCode()}")
        mAlertSnoozeAnim.dismissAnim()
        removeArrowAnimator()
        AlarmKlaxon.setOnAlarmListener(null)
    }

    /**
     * Cancels the arrow animation and drops its listeners, so its end callback cannot start it
     * again.
     */
    private fun removeArrowAnimator() {
        if (alertSliderIconAnimator != null) {
            alertSliderIconAnimator!!.cancel()
            alertSliderIconAnimator!!.setUpdateListener(null)
            alertSliderIconAnimator!!.setListener(null)
            alertSliderIconAnimator = null
        }
    }

    /**
     * True for volume up, down and mute, camera, and power.
     */
    private fun handleKeyEvent(keycode: Int): Boolean {
        return (keycode == KeyEvent.KEYCODE_VOLUME_UP || keycode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keycode == KeyEvent.KEYCODE_CAMERA
                || keycode == KeyEvent.KEYCODE_POWER || keycode == KeyEvent.KEYCODE_VOLUME_MUTE)

    }

    override fun layoutResId(): Int = R.layout.activity_alarm_alert_full_screen


    /**
     * Flow: only the alert content is captured, upward moves update mScrollPercent, and the
     * release either settles it off the top or bounces it back. When the helper goes idle after a
     * settle, the alarm is dismissed.
     */
    inner class DragCallback : ViewDragHelper.Callback() {
        /**
         * 是否应该结束当前Activity
         */
        private var mDetermineDismiss = false
        /**
         * Share of the content height dragged upward: top -500 on a 2000 px view gives 0.25.
         */
        private var mScrollPercent = 0f

        override fun getViewVerticalDragRange(child: View): Int {
            return child.height
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            // Stops any bounce so it does not move the view under the user's finger.
            mBounceAnimator.cancel()
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
            val anim = mAlertSnoozeAnim
            // Dismisses only after the settle has finished, and not while the snooze animation
            // reports its snooze state.
            if (state == ViewDragHelper.STATE_IDLE && (mDetermineDismiss && !anim.snoozeState)) {
                this@AlarmAlertFullScreenActivity.dismiss()
            }
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            mScrollPercent = (-top.toDouble() / changedView.height).toFloat()
            mDbHost.root.animate().cancel()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            // The && binds first: a 20% drag with a fast upward fling dismisses, a slow 20% drag
            // bounces back, and anything past 50% dismisses.
            if (yvel < -mFlingVelocity && mScrollPercent > SCREEN_SLIDE_THRESHOLD || mScrollPercent > SCREEN_DRAG_THRESHOLD) {
                //移动到屏幕最顶部
                mViewDragHelper.settleCapturedViewAt(0, -releasedChild.height)
                mDetermineDismiss = true
            } else {
                mAlertContent?.also {
                    if (it.top != 0) {
                        doScreenBounceAnimation(it.top)
                    }
                }
            }
            // Requests a redraw of the root after either branch.
            mDbHost.root.invalidate()
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child == mAlertContent
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Downward drags are held at the resting top of 0, so the content can only move up.
            return if (top > 0) 0 else top
        }
    }


}
