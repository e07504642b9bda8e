/*
 * Runs as a foreground service that starts or stops the alarm overlay based on the extras in each
 * start command. Every start command first moves the service to the foreground. ACTION_START with
 * the alarm-animation type shows the overlay once and gives the controller a callback that stops
 * the service when the display ends. ACTION_STOP removes the overlay and stops the service
 * directly, and a null intent simply stops it.
 */
package com.mivarex.sharkman.service.alarmclock

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import com.mivarex.sharkman.alarm.AlarmNotifications
import com.blankj.utilcode.util.ServiceUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class AlarmClockFloatService : Service() {

    private val mMainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Stops a second start command from showing the overlay again while one is active. Only
     * stopMSelf resets it.
     */
    private var isShowAlarmClockFloat = false

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate: ")
    }

    private fun startForegroundNotification() {
        Log.d(TAG, "startForegroundNotification: ")
        startForeground(NOTIFICATION_ID, AlarmNotifications.getSystemAlarmNotification(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Log.d(TAG, "onStartCommand: ")
        // Called on every start before the intent is checked, including null-intent restarts,
        // which then leave the foreground immediately.
        startForegroundNotification()

        if (intent != null) {
            val startState = intent.getIntExtra(EXTRA_ACTION, 0)
            val animationType = intent.getIntExtra(EXTRA_TYPE, 0)
            Log.d(TAG, "onStartCommand: startState:$startState animationType:$animationType " +
                    "isShowAlarmClockFloat:$isShowAlarmClockFloat")
            when (startState) {
                ACTION_START -> {
                    if (animationType == TYPE_ALARM_ALERT && !isShowAlarmClockFloat) {
                        // The callback must be set before showing, because the controller may
                        // invoke it synchronously when the time is outside the ringing window.
                        AlarmClockFloatController.mCompleteCallback = {
                            stopMSelf()
                        }
                        AlarmClockFloatController.showAlarmMotionAnimation(applicationContext)
                        isShowAlarmClockFloat = true
                    }
                }

                ACTION_STOP -> {
                    AlarmClockFloatController.removeWindow()
                    stopMSelf()
                }
            }
        } else {
            stopForeground(true)
            stopSelf()
        }
        // The system does not restart the service after killing it.
        return Service.START_NOT_STICKY
    }

    private fun stopMSelf() {
        // Skips the stop when the service is not reported as running, for example when the
        // completion callback fires after an earlier stop.
        if (!ServiceUtils.isServiceRunning(AlarmClockFloatService::class.java)) return
        isShowAlarmClockFloat = false
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        private const val TAG = "AlarmClockFloatService"
        private val NOTIFICATION_ID = -1730516856

        const val SHARKMAN_PACKAGE = "com.mivarex.sharkman"
        const val SHARKMAN_SERVICE_ACTION = "com.mivarex.action.SHARKMAN"
        const val EXTRA_ACTION = "sharkman_action"
        private const val EXTRA_TYPE = "sharkman_type"
        const val ACTION_START = 1
        const val ACTION_STOP = 2

        const val ALARM_CLOCK_ACTION_CODE_1 = 1011
        const val ALARM_CLOCK_ACTION_CODE_2 = 1012

        private const val TYPE_ALARM_ALERT = 1 // 闹钟动画
    }

}
