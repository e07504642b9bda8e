package com.mivarex.sharkman.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import java.util.Calendar

/**
 * Time text and exact broadcast alarms for the alarm code.
 */
object AlarmUtils {

    /** "07:05" in 24-hour mode, "7:05 AM" otherwise. */
    fun getFormattedTime(time: Calendar): String =
        DateFormat.format(if (AlarmHelper.is24Hour()) "HH:mm" else "h:mm a", time).toString()

    /** Sends intent as a broadcast at triggerAtMillis, replacing an earlier one for the same intent. */
    fun setAlarm(context: Context, triggerAtMillis: Long, intent: Intent) {
        val pi = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi)
    }

    /** Cancels the broadcast that setAlarm scheduled for this action in this package. */
    fun cancelAlarm(context: Context, action: String) {
        val intent = Intent(action).setPackage(context.packageName)
        val pi = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pi)
        pi.cancel()
    }
}
