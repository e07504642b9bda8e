package com.mivarex.sharkman.alarm

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * Carries out the alarm state changes that AlarmHelper schedules and the notifications send:
 * fired (ring), dismissed (stop the ring or drop a snooze) and predismissed (skip the coming ring).
 * While an alarm rings it stays in the foreground with the alert notification.
 */
class AlarmService : Service() {

    private var wakeLock: PowerManager.WakeLock? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        val data = intent?.data
        val state = intent?.getIntExtra(EXTRA_ALARM_STATE, -1) ?: -1
        Log.i(TAG, "onStartCommand: ${intent?.action} $data state:$state")
        if (intent?.action == ACTION_CHANGE_STATE && data != null) {
            val alarmId = AlarmHelper.getId(data)
            when (state) {
                AlarmItemVo.FIRED_STATE -> fire(alarmId)
                AlarmItemVo.DISMISSED_STATE -> dismiss(alarmId)
                AlarmItemVo.PREDISMISSED_STATE -> skip(alarmId, intent.getLongExtra(EXTRA_RINGING_TIME, 0L))
            }
        }
        if (AlarmKlaxon.mAlarm == null) {
            stopSelf()
        }
        return START_NOT_STICKY
    }

    /**
     * Rings an enabled or snoozed alarm. The fired intent comes as a foreground start, so the
     * service goes foreground first in every case.
     */
    private fun fire(alarmId: Long) {
        val alarm = AlarmHelper.getAlarm(alarmId)
        val snoozed = PreferencesUtils.getAlarmSnoozeIds().contains(alarmId.toString())
        if (alarm == null || !(alarm.enabled || snoozed)) {
            startForeground(AlarmNotifications.ALARM_ALERT_NOTIFICATION_ID, AlarmNotifications.getSystemAlarmNotification(this))
            Log.w(TAG, "fire: alarm $alarmId is gone or off")
            return
        }
        // Built before the snooze record goes, since it shows the snooze time.
        startForeground(AlarmNotifications.ALARM_ALERT_NOTIFICATION_ID, AlarmNotifications.getAlarmAlertNotification(this, alarm))
        if (wakeLock == null) {
            wakeLock = AlarmAlertWakeLock.createPartialWakeLock(this)?.apply { acquire(RING_TIMEOUT) }
        }
        AlarmHelper.removeSnoozePreference(alarm.id)
        // This ring has been used up, so AlarmKlaxon.start schedules the next one afresh.
        PreferencesUtils.setPendingAlarmTime("")
        if (AlarmKlaxon.mAlarm == null) {
            AlarmKlaxon.initContext(this)
        }
        AlarmKlaxon.start(alarm)
        startActivity(
            Intent(this, AlarmAlertFullScreenActivity::class.java)
                .setData(AlarmItemVo.getUri(alarm.id))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        )
    }

    /** Stops the alarm if it rings; otherwise drops its snooze and schedules the next alarm. */
    private fun dismiss(alarmId: Long) {
        if (AlarmKlaxon.mAlarm?.id == alarmId) {
            AlarmKlaxon.stop()
            return
        }
        AlarmHelper.cancelScheduledInstanceStateChange(alarmId)
        AlarmHelper.removeSnoozePreference(alarmId)
        AlarmNotifications.clearAlarmSnoozeNotification(this, alarmId)
        PreferencesUtils.setPendingAlarmTime("")
        AlarmHelper.updateAlarmTime()
    }

    /** Skips the coming ring at ringingTime: a repeating alarm keeps its later rings, a one-time one goes off. */
    private fun skip(alarmId: Long, ringingTime: Long) {
        val alarm = AlarmHelper.getAlarm(alarmId) ?: return
        if (alarm.daysofweek?.isRepeating == true) {
            AlarmHelper.updateAlarmSkipTime(alarmId, ringingTime)
        } else {
            AlarmHelper.updateAlarmEnable(alarmId, false)
        }
        AlarmNotifications.clearAlarmArrivingNotification(this)
        AlarmHelper.updateAlarmTime()
    }

    override fun onDestroy() {
        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = null
        super.onDestroy()
    }

    companion object {
        private const val TAG = "AlarmService"
        const val ACTION_CHANGE_STATE = "change_state"
        const val EXTRA_ALARM_STATE = "intent.extra.alarm.state"
        const val EXTRA_RINGING_TIME = "extra_ringing_time"
        /** AlarmKlaxon gives up after about 20 minutes. */
        private const val RING_TIMEOUT = 25 * 60 * 1000L

        /** Ends the ringing state: the alert notification goes and the service stops. */
        fun stopAlarm(context: Context, alarm: AlarmItemVo) {
            Log.i(TAG, "stopAlarm: ${alarm.id}")
            AlarmNotifications.clearNotification(context, AlarmNotifications.ALARM_ALERT_NOTIFICATION_ID)
            context.stopService(Intent(context, AlarmService::class.java))
        }
    }
}
