/*
 * Keeps one process-wide poller that, once started, posts notification 1001 and then asks TaskVM
 * for pet push info every minute on the main looper, updating that notification whenever a
 * non-null result arrives. startOnPolling() and stopPolling() share the isRuning flag, so repeated
 * starts do nothing until a stop. A stop removes the pending poll and cancels the notification.
 */
package com.mivarex.sharkman.weather

import android.app.Application
import android.app.NotificationManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.mivarex.sharkman.base.BaseApplication
import com.mivarex.sharkman.util.NotificationUtils
import com.mivarex.sharkman.viewmodel.TaskVM
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class PollingPetPushUtils private constructor() {

    private val mTaskVM: TaskVM by lazy {
        TaskVM(BaseApplication.instance as Application)
    }
    private val animatorPetPushWhat = 2011
    private val onPollingTime = 60000L

    companion object {
        @Volatile
        private var instance: PollingPetPushUtils? = null
        /**
         * Lives in the companion, so it is shared with the single instance, and only
         * startOnPolling() checks it.
         */
        private var isRuning = false

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads from
         * each creating an instance.
         */
        fun getInstance(): PollingPetPushUtils =
            instance ?: synchronized(this) {
                instance ?: PollingPetPushUtils().also { instance = it }
            }

    }

    fun startOnPolling() {
        if (isRuning) {
            return
        }
        isRuning = true
        NotificationUtils.createNotificationChannel(Utils.getApp())
        val manager = Utils.getApp().getSystemService(NotificationManager::class.java)
        val notification =
            NotificationUtils.buildNotification(Utils.getApp(), WeatherHelper.PetPushInfo())
        manager.notify(1001, notification)
        PushAutoTrackHelper.onNotify(manager, 1001, notification)

        // Clearing queued polls first keeps a single reschedule chain running.
        pushHandler.removeMessages(animatorPetPushWhat)
        pushHandler.sendEmptyMessage(animatorPetPushWhat)
    }

    fun stopPolling() {
        isRuning = false
        pushHandler.removeMessages(animatorPetPushWhat)
        Utils.getApp().getSystemService(NotificationManager::class.java).cancel(1001)
    }

    private val pushHandler: ServiceHandler by lazy {
        ServiceHandler(Looper.getMainLooper()).apply {
            removeCallbacksAndMessages(null)
        }
    }

    inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                animatorPetPushWhat -> {
                    mTaskVM.getPetPush { info ->
                        if (info == null) {
                            return@getPetPush
                        }
                        NotificationUtils.updateNotification(Utils.getApp(), info)
                    }
                    // The next poll is scheduled as soon as the request is made, whether or not
                    // info ever arrives, so polls repeat every 60000 ms until stopPolling()
                    // removes the message.
                    pushHandler.sendEmptyMessageDelayed(animatorPetPushWhat, onPollingTime)
                }
            }
        }
    }
}
