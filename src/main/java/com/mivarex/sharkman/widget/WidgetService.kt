/*
 * A started service that, when its start intent carries the move-to-foreground option, shows a
 * foreground notification and removes it again half a second later. onCreate sets up the
 * main-thread handler that the delayed removal depends on. The notification channel config is
 * built on the first request and reused after that. The service cannot be bound, and START_STICKY
 * asks the system to restart it if it is killed.
 */
package com.mivarex.sharkman.widget

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.mivarex.sharkman.R
import com.blankj.utilcode.util.NotificationUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class WidgetService : Service() {

    companion object {
        private const val TAG = "WidgetService"
        const val EXTRA_OPTION = "extra_op"
        const val OP_MOVE_TO_FOREGROUND = 1
        private const val NOTIFICATION_ID = 2
    }

    /**
     * Android runs onCreate before onStartCommand, so this handler is always set by the time the
     * delayed stop is posted.
     */
    private var mHandler: Handler? = null
    private var mNotificationChannel: NotificationUtils.ChannelConfig? = null

    override fun onCreate() {
        super.onCreate()
        mHandler = Handler(Looper.getMainLooper())
    }

    private fun startForegroundNotification() {
        if (mNotificationChannel == null) {
            // Built only once, then reused for every later foreground request.
            mNotificationChannel = NotificationUtils.ChannelConfig(
                "mivarex.sharkman.widget",
                getString(R.string.channel_name_widget),
                3
            )
        }
        startForeground(
            NOTIFICATION_ID,
            NotificationUtils.getNotification(mNotificationChannel) {
                it.setSmallIcon(R.drawable.ic_notification_small)
                it.setContentTitle("正在刷新数据")
                it.setAutoCancel(true)
            })
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)

        // A sticky restart delivers a null intent, which gives null here, and a missing extra
        // gives -1. Neither matches OP_MOVE_TO_FOREGROUND, so the service does nothing.
        val op = intent?.getIntExtra(EXTRA_OPTION, -1)

        if (op == OP_MOVE_TO_FOREGROUND) {
            startForegroundNotification()

            // Briefly show the foreground notification, then drop it again
            mHandler?.postDelayed({
                // Passing true also removes the notification, not just the foreground state.
                stopForeground(true)
            }, 500)
        }

        return Service.START_STICKY
    }
}
