/*
 * Rings the single active alarm for the app: start vibrates, resolves the video and audio for the
 * alarm, plays the audio unless a phone call is active, turns off one-time alarms, listens for a
 * broadcast and schedules a 10-minute auto-snooze timer. The timer, the broadcast receiver and the
 * snooze and stop calls all end in release, which clears the shared state. initContext must run
 * before start because the player manager is set up there. An auto-snooze start time is saved per
 * alarm id, so the timer can stop an alarm that keeps ringing instead of snoozing it forever.
 */
package com.mivarex.sharkman.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.VideoView

import com.mivarex.sharkman.alarm.AlarmAnimation.AnimationAudio
import com.mivarex.sharkman.alarm.AlarmAnimation.AnimationType
import com.mivarex.sharkman.alarm.AlarmAnimation.VideoAnimation
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object AlarmKlaxon {

    private const val TAG = "SM:AlarmKlaxon"
    /**
     * 600,000 ms, used as the auto-snooze delay and, doubled, as the cutoff for giving up.
     */
    private const val MINUTES_10: Long = 10 * 60 * 1000

    /**
     * Runs on the main looper and handles the single WHAT_SNOOZE message posted by start.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            Log.d(TAG, "Ringing 10 minutes.")
            mAlarm?.apply {
                // On the first timeout no start time is stored yet (0), so the current time is
                // saved. snooze does not clear it, so later timeouts for the same alarm compare
                // against that first time.
                when (val startAutoSnoozeTime = PreferencesUtils.getAutoSnoozeStartTime(this.id)) {
                    0L -> {
                        PreferencesUtils.setAutoSnoozeStartTime(this.id, System.currentTimeMillis())
                    }
                    else -> {
                        // 20-min auto snooze ignored this alarm.
                        if (System.currentTimeMillis() - startAutoSnoozeTime > MINUTES_10 * 2 + 10 * 1000) {
                            // Taken once more than 1,210,000 ms (20 minutes plus 10 s) have passed
                            // since the first auto-snooze. stop also removes the stored time, so
                            // the next ring starts a new cycle.
                            stop()
                            alarmListener?.onAlarmStop()
                            return
                        }
                    }
                }
            }
            // Normal timeout path: snooze the alarm, then tell the listener that ringing ended.
            snooze()
            alarmListener?.onAlarmStop()
        }
    }
    private val WHAT_SNOOZE = 1

    private var mReceiver: BroadcastReceiver? = null
    /**
     * Tells release whether the receiver is currently registered, so it only unregisters after a
     * matching register call.
     */
    private var registerd: Boolean = false

    private var stopped = false

    /**
     * Alarm that is ringing now; release sets it back to null.
     */
    var mAlarm: AlarmItemVo? = null

    /**
     * Returns the alarm only when the id matches the one ringing now.
     */
    fun getAlarmItemVo(alarmId: Long): AlarmItemVo? {
        return if (mAlarm != null && alarmId == mAlarm?.id) {
            mAlarm
        } else {
            null
        }
    }

    private var context: Context? = null
    private lateinit var playerManager: AlarmPlayerManager

    private var animationType: AnimationType? = null
    private var animationVideo: VideoAnimation? = null
    private var animationAudio: AnimationAudio? = null

    /**
     * Provide video animation to special alarm id.
     */
    fun getVideoAnimation(alarmId: Long): VideoAnimation? {
        return if (mAlarm != null && alarmId == mAlarm?.id) {
            animationVideo
        } else {
            null
        }
    }

    /**
     * Must be called before start, snooze or stop, because playerManager is lateinit and using it
     * earlier throws.
     */
    fun initContext(c: Context) {
        context = c.applicationContext
        playerManager = AlarmPlayerManager(c)
    }

    fun start(alarm: AlarmItemVo) {
        Log.v(TAG, "AlarmKlaxon.start()")
        stopped = false
        mAlarm = alarm
        // Clears any vibration left from an earlier ring before the new setting is applied.
        playerManager.stopVibrator()

        // Start the vibrator if the alarm requires it.
        if (alarm.vibrate) {
            playerManager.startVibrator()
        }
        // Step 1: Prepare alarm animation
        prepareAlarmAnimation()

        // Track begin ringing.
        val animName = animationVideo?.name ?: ""
        val audioName = animationAudio?.name ?: ""
        // Empty names are sent when no video or audio was resolved.
        BSEventHelper.startAlarmEvent(alarm.animId, animName, alarm.audioId, audioName)

        // Step 2: Play alarm audio
        // Skip the audio while a telephone call is going on.
        if (context?.let { isInTelephoneCall(it) } != true) {
            animationAudio?.apply {
                playerManager.playAudio(this, true)
            }
        }

        // Step 3: Disable alarm if is one time;
        mAlarm?.let {
            if (it.daysofweek?.isRepeating != true) {
                it.enabled = false
                AlarmHelper.updateAlarmEnable(it.id, false)
            }
        }

        // Step 4: Register receivers
        registerReceiver()

        // Step 5: Update alarm time
        AlarmHelper.updateAlarmTime()

        // Removing first keeps a single pending timer when start is called while an alarm is
        // already ringing.
        mHandler.removeMessages(WHAT_SNOOZE)
        mHandler.sendEmptyMessageDelayed(WHAT_SNOOZE, MINUTES_10)
    }

    interface OnAlarmListener {
        fun onAlarmStop()
    }

    private var alarmListener: OnAlarmListener? = null

    /**
     * Full stop: cancels the timer, drops the saved auto-snooze start time, stops the service and
     * releases resources.
     */
    fun stop() {
        stopped = true
        mHandler.removeMessages(WHAT_SNOOZE)
        mAlarm?.apply {
            PreferencesUtils.removeAutoSnoozeStartTime(this.id)
        }
        context?.let { ctx ->
            mAlarm?.let { AlarmService.stopAlarm(ctx, it) }
        }
        release()
    }

    /**
     * Unlike stop, this keeps the timer and the saved start time, and it does not notify the
     * listener itself.
     */
    fun snooze() {
        context?.let { ctx ->
            mAlarm?.let {
                AlarmHelper.setSnoozeState(ctx, it, true, 10)
                AlarmService.stopAlarm(ctx, it)
            }
        }

        release()

    }

    fun playAnimation(videoView: VideoView) {
        animationVideo?.apply {
            playerManager.playAnimation(videoView, this)
        }
    }

    fun stopAnimation(videoView: VideoView) {
        animationVideo?.apply {
            playerManager.stopVideoAnimation()
        }
    }

    /**
     * The receiver object is built once and reused, then registered again on each start.
     */
    private fun registerReceiver() {
        if (mReceiver == null) {
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                    Log.d(TAG, "onReceive: ${intent?.action}")
                    snooze()
                    alarmListener?.onAlarmStop()
                }
            }
        }

        val filter = IntentFilter("android.intent.action.KEYCODE_POWER_UP")
        context?.apply {
            registerd = true
            registerReceiver(mReceiver, filter)
        }
    }


    /**
     * Resets all ringing state, so getAlarmItemVo and getVideoAnimation return null afterwards.
     */
    private fun release() {
        mReceiver?.apply {
            if (registerd) {
                context?.unregisterReceiver(this)
            }
        }
        registerd = false

        mAlarm = null
        playerManager.release()
        animationType = null
        animationVideo = null
        animationAudio = null
    }

    /**
     * Resolves type, video and audio from the ids stored on mAlarm, then changes the audio by its
     * type.
     */
    private fun prepareAlarmAnimation() {
        AlarmAnimation.initData()
        Log.d(TAG, "prepareAlarmAnimation: $mAlarm")
        mAlarm?.apply {

            // Load video animation
            animationType = AlarmAnimation.getAnimationType(this.typeId)
            animationVideo = AlarmAnimation.getAnimationVideo(this.animId)

            // Load audio
            animationAudio = AlarmAnimation.getAnimationAudio(this.audioId)
            // Select random audio if type is classified.
            when (animationAudio?.type) {
                // Classified audio
                1 -> {
                    // A null list keeps the audio looked up by id. Example: with 3 entries,
                    // Math.random() in [0, 1) times 3 truncates to index 0, 1 or 2.
                    AlarmHelper.getAlarmAudiosByAnim(this.animId, this.typeId)?.run {
                        if (isEmpty()) {
                            // Select default audio.
                            animationAudio = AlarmAnimation.getDefaultAnimationAudio()
                        } else {
                            val index = (Math.random() * size).toInt()
                            animationAudio = AlarmAnimation.createAnimationAudio(this[index])
                        }
                    }
                }
                // Ringtone audio
                3 -> {
                    // For this type, the alarm's own ringtone becomes the audio uri.
                    animationAudio?.uri = this.ringtone
                }
            }

            // Disable if alarm is declared no-repeat.
            if (this.daysofweek?.isRepeating != true) {
                this.enabled = false
                AlarmHelper.updateAlarmEnable(this.id, false)
            }
        }

    }

    private fun isInTelephoneCall(context: Context): Boolean {
        val telephoneManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Any state other than idle, whether ringing or off-hook, counts as being in a call.
        return telephoneManager.callState != TelephonyManager.CALL_STATE_IDLE
    }

    /**
     * Pass null to remove the listener.
     */
    fun setOnAlarmListener(inf: OnAlarmListener?) {
        alarmListener = inf
    }
}
