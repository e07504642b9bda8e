/*
 * Shows a full-screen, untouchable overlay window that plays an alarm animation with its audio,
 * but only inside a morning time window and only when the clock feature preference is on.
 * showAlarmMotionAnimation starts two independent paths: a background task that looks up the video
 * animation and motion, and a Unity init callback. Each path sets its own flag and calls initEnv,
 * which goes on only once both prepared and unityReady are true. initEnv loads the environment for
 * the video's avatar, and then playActionAndAudio starts the motion and the audio. When the audio
 * completes, onComplete tears the window down through removeWindow and fires mCompleteCallback.
 */
package com.mivarex.sharkman.service.alarmclock

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.mivarex.sharkman.R
import com.mivarex.sharkman.alarm.AlarmAnimation
import com.mivarex.sharkman.alarm.AlarmHelper
import com.mivarex.sharkman.alarm.AlarmPlayerManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.unity.UnityHookObj
import com.mivarex.sharkman.util.MediaPlayerUtils
import com.mivarex.sharkman.widget.BsUnityPlayer
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.bugly.crashreport.CrashReport

import java.util.Calendar

object AlarmClockFloatController : AlarmPlayerManager.OnProgressListener {

    private const val TAG = "AlarmClockFloatController"

    private lateinit var mContext: Context

    private var mWindowManager: WindowManager? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null
    private var mView: View? = null
    private var mUnityPlayer: BsUnityPlayer? = null
    private var mLayoutModel: ConstraintLayout? = null

    /**
     * Invoked when the display ends or is skipped. removeWindow clears it 100 ms after teardown,
     * so the caller must set it again before each show.
     */
    var mCompleteCallback: (() -> Unit)? = null

    private val mUPManager by lazy {
        UnityPlayerManager.instance
    }

    /**
     * Set by the background preparation task. initEnv needs both this flag and unityReady, so
     * whichever path finishes second triggers playback.
     */
    private var prepared: Boolean = false
    private var unityReady: Boolean = false

    private var playerManager: AlarmPlayerManager? = null
    private var video: AlarmAnimation.VideoAnimation? = null
    private var motion: AlarmAnimation.AlarmMotion? = null

    fun showAlarmMotionAnimation(context: Context) {
        mContext = context.applicationContext
        // Outside the ringing window, or with the feature off, nothing is shown, but the callback
        // still fires so the caller can stop.
        if (!inRingingTime() || !PreferencesUtils.spFunctionClockIsOpen()) {
            Log.w(TAG, "showWindow: not in RingingTime or clock switch is not open")
            mCompleteCallback?.invoke()
            return
        }

        // Both flags are reset before the callbacks are registered, so flags left from a previous
        // run cannot let initEnv start early.
        prepared = false
        unityReady = false
        mUnityPlayer = mUPManager.createPlayer(context)
        playerManager = AlarmPlayerManager(context).also { manager ->
            manager.setOnProgressListener(this)
        }
        mUPManager.addInitCallback {
            unityReady = true
            initEnv()
        }

        prepareAlarmAnimation()
        // The window is added at once, before preparation finishes, and the Unity player is placed
        // in it while the animation data loads.
        addToWindow()
    }

    private fun initEnv() {
        Log.d(TAG, "initEnv: prepared:$prepared unityReady:$unityReady")
        if (prepared && unityReady) {
            // result is null when video is null or when the call yields null. In that case the
            // window is removed and the caller is notified instead of waiting for the audio to
            // complete.
            val result = video?.let {
                mUPManager.initEnv("10005", it.avatarCode.toString()) { _, _ ->
                    playActionAndAudio()
                }
            }
            if (result == null) {
                removeWindow()
                mCompleteCallback?.invoke()
            }
        }
    }

    private fun playActionAndAudio() {
        // Without a motion, no audio is started, so the teardown and the callback happen here.
        if (motion == null) {
            removeWindow()
            mCompleteCallback?.invoke()
            return
        }
        motion?.run {
            UnityPlayerManager.instance.playAction(motionId, 0, object : UnityHookObj.AnimationCallback {
                override fun startPlay(srcCode: Int, duration: Long) {

                }

                override fun complete(srcCode: Int) {

                }

                override fun failed(srcCode: Int) {

                }

            })
            // The completion of this audio drives onComplete, which ends the display. The action
            // callbacks above do nothing.
            playerManager?.playAudio(this)
        }
    }

    private fun addToWindow() {
        // The layout params, view and window manager are created only when missing, and
        // removeWindow clears them, so a later show rebuilds them.
        if (null == mLayoutParams) {
            mLayoutParams = WindowManager.LayoutParams().apply {
                // Not touchable and not focusable, so input passes to whatever lies below. The
                // window also shows over the lock screen, keeps the screen on and covers it fully.
                flags = (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_FULLSCREEN
                        or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }

            mLayoutParams?.let {
                // secure system overlay window type
                it.type = 2015
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.CENTER
            }
        }

        if (null == mView) {
            mView = getFloatView(mContext)

            val p = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)
            // mView is non-null here, either just inflated or kept from an earlier call.
            mView!!.layoutParams = p
            mView!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }

        if (null == mWindowManager) {
            mWindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }

        // This guard stops the same view from being added twice if addToWindow runs while the
        // overlay is still attached.
        if (!mView!!.isAttachedToWindow) {

            try {
                // If addView throws, updateViewLayout is tried as a fallback. Failures from either
                // call are only reported, never rethrown.
                mWindowManager?.addView(mView, mLayoutParams)
            } catch (e: Exception) {
                CrashReport.postCatchedException(Throwable("AlarmClockFloatController---mWindowManager.addView:Exception: " + e.message))
                try {
                    mWindowManager?.updateViewLayout(mView, mLayoutParams)
                } catch (e: Exception) {
                    CrashReport.postCatchedException(Throwable("AlarmClockFloatController---mWindowManager.updateView:Exception: " + e.message))
                }
            }

            try {
                // The Unity player is attached inside the inflated container and resumed after the
                // overlay is added. If this step fails, it is reported and the window stays up.
                mUnityPlayer?.windowFocusChanged(true)
                mLayoutModel?.addView(mUnityPlayer)
                mUnityPlayer?.requestFocus()
                mUnityPlayer?.postResume()
            } catch (e: Exception) {
                CrashReport.postCatchedException(Throwable("AlarmClockFloatController---mLayoutModel.addView:Exception: " + e.message))
            }
        }
    }

    fun removeWindow() {
        // Does nothing unless the overlay is attached, so repeated calls, from onComplete and from
        // the service's stop action, return without effect.
        if (null != mView) {
            if (mView!!.isAttachedToWindow) {
                MediaPlayerUtils.stopPlay()
                UnityPlayerManager.instance.resetAction()

                mLayoutModel?.removeView(mUnityPlayer)
                mWindowManager!!.removeView(mView)

                mUnityPlayer = null
                mView = null
                mWindowManager = null
                mLayoutParams = null
                // Unity is paused at once. Its destruction, and the clearing of mCompleteCallback,
                // are posted 100 ms later through the container view, which is not cleared here.
                mUPManager.onPause()
                mLayoutModel?.postDelayed({
                    mCompleteCallback = null
                    mUPManager.onDestroy()
                },100)
            }
        }
    }

    private fun getFloatView(context: Context): View {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with a null parent. addToWindow sets the layout params afterwards.
        val view = layoutInflater.inflate(R.layout.layout_alarm_clock_float, null)

        mLayoutModel = view.findViewById(R.id.layout_model_alarm_clock) as ConstraintLayout
        // mUnityPlayer must already exist here, and showAlarmMotionAnimation creates it before
        // calling addToWindow.
        mUnityPlayer?.setTranslucent()

        return view
    }

    private fun inRingingTime(): Boolean {
        val instance = Calendar.getInstance()
        val hour = instance.get(Calendar.HOUR_OF_DAY)
        val minute = instance.get(Calendar.MINUTE)

        // True from 04:00 through 10:00 inclusive, meaning hours 4 to 9 at any minute plus exactly
        // 10:00. For example, 09:59 passes, while 10:01 and 03:59 fail.
        val check = (hour in 4..9) || hour == 10 && minute == 0

        return check
    }

    private fun prepareAlarmAnimation() {
        // initData runs on the calling thread before the background lookups start.
        AlarmAnimation.initData()
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                val animations = PreferencesUtils.getSystemAlarmAnim()
                // The preferences supply the chosen animation and audio ids. Without them, fixed
                // default ids are used.
                val (animId, audioId) = if (animations != null) {
                    animations.first to animations.second
                } else {
                    130011L to 10001L
                }

                video = getVideoAnimation(animId)
                // A missing video passes id 0, which makes getAnimationMotion return null.
                motion = getAnimationMotion(video?.id ?: 0, audioId)
                Log.i(TAG, "$video $motion")
                video?.run {
                    var audio = ""
                    var motionId = 0
                    // The analytics event carries a motion id and an audio name only for a
                    // positive audio id other than 10001. Otherwise it sends 0 and an empty name.
                    if (audioId > 0 && audioId != 10001L) {
                        motionId = motion?.motionId ?: 0
                        audio = motion?.name ?: ""
                    }
                    BSEventHelper.alarmClockAction(
                            id, name, avatarCode, motionId.toString(), audio)
                }
            }

            override fun onSuccess(result: Unit?) {
                // Marks preparation done after video and motion are stored, then retries initEnv
                // in case Unity became ready first.
                prepared = true
                initEnv()
            }
        })
    }

    private fun getVideoAnimation(animId: Long): AlarmAnimation.VideoAnimation? {
        return AlarmHelper.getAlarmAnimation(animId)
    }

    private fun getAnimationMotion(animId: Long, audioId: Long): AlarmAnimation.AlarmMotion? {
        if (animId == 0L) {
            return null
        }
        // An audio id of 0 is treated as 10001.
        val motionId = if (audioId == 0L) 10001L else audioId
        val alarmMotion = AlarmAnimation.getAlarmMotion(motionId)
        // A type 1 motion is swapped for a random motion bound to the animation. With 3 motions, a
        // random value of 0.72 gives 0.72 * 3 = 2.16, so index 2 is used. If no motions are found,
        // the result is null.
        return if (alarmMotion.type == 1) {
            val motions = AlarmHelper.getAlarmMotionsByAnim(animId)
            if (!motions.isNullOrEmpty()) {
                val index = (Math.random() * motions.size).toInt()
                AlarmAnimation.createAlarmMotion(motions[index])
            } else {
                null
            }
        } else {
            alarmMotion
        }
    }

    override fun onProgress(audioAnimation: AlarmAnimation.AnimationAudio?, progress: Int, total: Int) {

    }

    override fun onComplete(audioAnimation: AlarmAnimation.AnimationAudio?) {
        // Teardown waits 300 ms after the audio ends, then notifies the caller, which the service
        // uses to stop itself.
        mLayoutModel?.postDelayed({
            removeWindow()
            mCompleteCallback?.invoke()
        }, 300)
    }

    override fun onCancel(audioAnimation: AlarmAnimation.AnimationAudio?) {

    }

}
