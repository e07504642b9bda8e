package com.mivarex.sharkman.alarm

import android.app.NotificationManager
import android.content.Context
import android.util.Log

/**
 * Sleep mode is do-not-disturb set to total silence, which also mutes alarms.
 */
object SleepModeUtil {

    private const val TAG = "SleepModeUtil"

    /** Turns total silence off so the coming alarm can sound; needs do-not-disturb access. */
    fun exitSleepMode(context: Context) {
        val nm = context.getSystemService(NotificationManager::class.java) ?: return
        if (nm.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE &&
            nm.isNotificationPolicyAccessGranted
        ) {
            nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
            Log.i(TAG, "exitSleepMode: do-not-disturb off")
        }
    }
}
