/*
 * A foreground service that, when started with an alarm in its intent, posts the alarm-arriving
 * notification as its foreground notification and removes it again when it is destroyed.
 */
package com.mivarex.sharkman.alarm

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Parcelable
import com.blankj.utilcode.util.LogUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 该service以前台服务的形式保活，并展示闹钟到点通知
 */

class KeepLiveService : Service() {
    override fun onCreate() {
        super.onCreate()
        LogUtils.d("KeepLiveService onCreate")
    }

    override fun onDestroy() {
        //保活服务不再需要显示通知，移除该通知
        stopForeground(true)
        LogUtils.d("KeepLiveService onDestroy")
        super.onDestroy()
    }

    override fun onBind(paramIntent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        LogUtils.d("KeepLiveService onStartCommand")
        if (intent == null) {
            LogUtils.i("KeepLiveService intent is null")
            // A null intent arrives when the system restarts the service; with nothing to show,
            // the service is not asked to restart again.
            return START_NOT_STICKY
        }

        // 保活, 展示闹钟实际到点通知
        if (intent.hasExtra("intent.extra.alarm")) {
            val avo = intent.getParcelableExtra<Parcelable>("intent.extra.alarm") as AlarmItemVo
            AlarmNotifications.run {
                // Inside run, this refers to AlarmNotifications, so the service is passed
                // explicitly, while startForeground still resolves to the service; -3 is the
                // notification id.
                startForeground(-3, this.getAlarmArrivingNotification(this@KeepLiveService, avo))
            }
            LogUtils.d("KeepLiveService startForeground, showAlarmArrivingNotification")
            // Returns Service's default start mode instead of START_NOT_STICKY.
            return super.onStartCommand(intent, flags, startId)
        }
        LogUtils.i("hasExtra is null")
        return START_NOT_STICKY
    }
}
