/*
 * Restores alarm scheduling after boot, time or timezone changes and an alarm-changed broadcast,
 * and exits sleep mode when a transparent arriving broadcast names a known alarm. onReceive keeps
 * the broadcast alive with goAsync and a partial wake lock, then hands the work to a worker
 * thread, which finishes the result and releases the lock. onBootComplete reads the pending record
 * and snooze times from preferences and walks all alarms. It re-arms live snoozes, fires an alarm
 * missed by under a minute, disables missed one-shot alarms, and schedules the nearest future
 * alarm as the new pending record.
 */
package com.mivarex.sharkman.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Calendar

class AlarmInitReceiver : BroadcastReceiver() {

    /**
     * 重置闹钟
     */
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val action = intent.action
        // goAsync lets onReceive return while the worker runs; result.finish() on that thread ends
        // the broadcast, so it must run after handleIntent completes.
        val result = goAsync()
        val wl = AlarmAlertWakeLock.createPartialWakeLock(context)
        // The ten-minute timeout bounds how long the lock is held if the worker never reaches
        // release.
        wl?.acquire(10 * 60 * 1000L /*10 minutes*/)
        val isAlarmBoot = AlarmStateManager.isAlarmBoot()
        Log.i(TAG, "onReceive: AlarmInitReceiver $action isAlarmBoot : $isAlarmBoot")
        Holidays.load()
        if (ACTION_BOOT_COMPLETED == action) {
        } else if (Intent.ACTION_MY_PACKAGE_REPLACED == action) {
        }
        HandlerHelper.runOnWorkerThread {
            handleIntent(context, intent)
            result.finish()
            wl?.release()
        }

    }

    private fun handleIntent(context: Context, intent: Intent) {
        val action = intent.action
        AlarmHelper.initContext(context.applicationContext)
        if (null != action) {
            when (action) {
                // This constant holds the locked-boot action, so it is matched separately from
                // Intent.ACTION_BOOT_COMPLETED below, which also resets the token expiry when
                // Utils.useMyAccount() is false.
                ACTION_BOOT_COMPLETED,
                Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED,
                "miui.intent.action.ALARM_CHANGED" -> {
                    onBootComplete(context)
                }
                Intent.ACTION_BOOT_COMPLETED -> {
                    onBootComplete(context)
                    val useMyAccount = Utils.useMyAccount()
                    if (!useMyAccount) {
                        PreferencesUtils.setUserTokenExpireTime(-1)
                    }
                }
                "com.mivarex.sharkman.ALARM_ARRIVING_TRANSPARENT" -> {
                    // A missing extra gives -1, and only an alarm found by getAlarm leads to
                    // exiting sleep mode.
                    val alarmId = intent.getLongExtra("extra_alarm_id", -1)
                    val alarm = AlarmHelper.getAlarm(alarmId)
                    if (alarm != null) {
                        SleepModeUtil.exitSleepMode(context)
                    } else {
                        Log.d(TAG, "ALARM_ARRIVING_TRANSPARENT_ACTION, alarmId:$alarmId")
                    }
                }
            }
        }
    }

    private fun onBootComplete(context: Context) {
        val currentTimeMillis = System.currentTimeMillis()
        val snoozeIds = HashMap<Long, Long>()
        val pendingAlarmTime = PreferencesUtils.getPendingAlarmTime()
        var hasStartAlarm = false
        // The record is written as "id|millis|5", so "7|90000|5" yields pendingId 7 and
        // pendingTime 90000; an empty record splits into one element and leaves pendingId at -1,
        // while a non-numeric field makes toLong throw.
        val alarmTimeRecords = pendingAlarmTime.split("|")
        var pendingId = -1L
        var pendingTime = 0L
        if (alarmTimeRecords.size > 1) {
            pendingId = alarmTimeRecords[0].toLong()
            pendingTime = alarmTimeRecords[1].toLong()
            Log.d(TAG, "handleIntent: alarmId:$pendingId alarmTime:$pendingTime")
        }
        PreferencesUtils.getAlarmSnoozeIds().forEach {
            val alarmId = it.toLong()
            val alarmTime = PreferencesUtils.getSnoozeTime(alarmId)
            snoozeIds[alarmId] = alarmTime
            Log.d(TAG, "resetAlarm, snoozeIds: $alarmId time:$alarmTime")
        }

        val alarms = AlarmHelper.getAllAlarms()
        var previewItem: AlarmItemVo? = null
        // Starting at the current time means a future alarm is chosen only if it is less than that
        // many milliseconds ahead; the strict comparison keeps the earlier alarm in list order on
        // a tie.
        var minDiff = currentTimeMillis
        alarms?.forEach {
            val currAlarmItem = AlarmItemVo(it)
            Log.d(TAG, "handleIntent: $currAlarmItem  $previewItem")
            // Expired snoozes are dropped here, so that alarm falls through to the enabled branch
            // and is judged by its own time.
            if (snoozeIds.containsKey(currAlarmItem.id) && (snoozeIds[currAlarmItem.id] ?: 0L) <= currentTimeMillis) {
                snoozeIds.remove(currAlarmItem.id)
            }
            if (snoozeIds.containsKey(currAlarmItem.id)) {
                val snoozeTime = snoozeIds[currAlarmItem.id] ?: 0L
                if (snoozeTime > currentTimeMillis) {
                    val snoozeTimeCalendar = Calendar.getInstance()
                    snoozeTimeCalendar.timeInMillis = snoozeIds[currAlarmItem.id] ?: 0L
                    currAlarmItem.alarmTime = snoozeTimeCalendar
                    AlarmNotifications.showSnoozeNotification(context, currAlarmItem)
                    // The snooze time replaces the alarm time, so the alarm rings again at the
                    // snoozed moment instead of its regular schedule.
                    AlarmHelper.scheduleInstanceStateChange(snoozeTimeCalendar, currAlarmItem.id, 5)
                } else {
                    snoozeIds.remove(currAlarmItem.id)
                }
            } else if (currAlarmItem.enabled) {
                // Only the pending record keeps a time that has passed. A repeating alarm missed by
                // a minute or more just waits for its next ring.
                if (currAlarmItem.id == pendingId && pendingTime < currentTimeMillis &&
                    (currentTimeMillis - pendingTime < 60000 || currAlarmItem.daysofweek?.isRepeating != true)) {
                    // Example: pendingTime 30000 ms before now gives currDiff -30000, so the alarm
                    // is fired below rather than skipped.
                    currAlarmItem.alarmTime = Calendar.getInstance().apply { timeInMillis = pendingTime }
                }
                val alarmTime = currAlarmItem.alarmTime
                val currDiff = alarmTime.timeInMillis - currentTimeMillis
                if (currDiff < 0) {
                    // Missed by less than a minute: fire it now, otherwise disable one-shot alarms
                    if (currDiff > -60000 && !hasStartAlarm) {
                        AlarmHelper.scheduleInstanceStateChange(alarmTime, currAlarmItem.id, 5)
                        PreferencesUtils.setPendingAlarmTime(currAlarmItem.id.toString() + "|" + alarmTime.timeInMillis + "|5")
                        hasStartAlarm = true
                    } else {
                        val daysOfWeek: DaysOfWeek? = currAlarmItem.daysofweek
                        if ((null == daysOfWeek) || !daysOfWeek.isRepeating()) {
                            AlarmHelper.updateAlarmEnable(currAlarmItem.id, false)
                        }
                    }
                } else {
                    if (minDiff > currDiff) {
                        minDiff = currDiff
                        previewItem = currAlarmItem
                    }
                }
            }
        }
        // The map handed back holds only the snoozes that are still in the future, since expired
        // entries were removed in the loop.
        AlarmHelper.resetSnoozePreference(snoozeIds)
        Log.d(TAG, "handleIntent: hasStartAlarm:$hasStartAlarm  $previewItem")
        // When a missed alarm was fired, the pending record already points to it, so the nearest
        // future alarm is not scheduled in this pass.
        if (!hasStartAlarm) {
            previewItem?.let {
                AlarmHelper.scheduleInstanceStateChange(it.alarmTime, it.id, 5)
                PreferencesUtils.setPendingAlarmTime(it.id.toString() + "|" + it.alarmTime.timeInMillis + "|5")
                AlarmHelper.checkAndShowArrivingAlarm(context, it)
            } ?: let {
                // Clearing the record makes the next pass find no pending id, because an empty
                // string splits into a single element.
                PreferencesUtils.setPendingAlarmTime("")
            }
        }
    }

    companion object {
        private const val DECRYPT_PROP = "vold.decrypt"
        private const val ENCRYPTING_STATE = "trigger_restart_min_framework"
        private const val ENCRYPTED_STATE = "1"
        private const val ALARM_BOOT_PROP = "ro.alarm_boot"
        private const val ALARM_HANDLED_PROP = "ro.alarm_handled"
        private const val ALARM_INSTANCE_PROP = "ro.alarm_instance"
        private const val ALARM_GLOBAL_ID_EXTRA = "intent.extra.alarm.global.id"
        private const val TAG = "AlarmInitReceiver"
        private const val ACTION_BOOT_COMPLETED = "android.intent.action.LOCKED_BOOT_COMPLETED"
    }

}
