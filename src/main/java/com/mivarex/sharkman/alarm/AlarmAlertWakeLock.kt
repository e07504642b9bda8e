package com.mivarex.sharkman.alarm

import android.content.Context
import android.os.PowerManager

/**
 * Wake locks that keep the CPU up while alarms are handled.
 */
object AlarmAlertWakeLock {

    private const val TAG = "sharkman:AlarmAlertWakeLock"

    fun createPartialWakeLock(context: Context): PowerManager.WakeLock? {
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return pm?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG)
    }
}
