/*
 * Listens for system screen-off and unlock broadcasts and passes each one, after an analytics
 * tracking hook, to a callback supplied by the caller. register builds the receiver, keeps it in a
 * field and registers it with the given context. unregister removes that same receiver, so it
 * should be called on a context that was used for register.
 */
package com.mivarex.sharkman.weather

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 屏幕状态监测工具
 * 监听设备息屏、解锁
 */
class ScreenStateMonitor {
    // 广播接收者
    private var screenReceiver: BroadcastReceiver? = null

    interface HandleScreenCallBack {
        fun handleUnlock()
        fun handleScreenOff()
    }

    // 注册监听
    fun register(context: Context, mHandleScreenCallBack: HandleScreenCallBack) {
        screenReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                when (intent.action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        handleScreenOff()
                        mHandleScreenCallBack.handleScreenOff()
                    }

                    Intent.ACTION_USER_PRESENT -> {
                        handleUnlock(context)
                        mHandleScreenCallBack.handleUnlock()
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)      // 息屏
            addAction(Intent.ACTION_USER_PRESENT)     // 解锁
            // Screen-on is in the filter, but onReceive has no branch for it, so it arrives and is
            // ignored.
            addAction(Intent.ACTION_SCREEN_ON)       // 亮屏（可能仍锁定）
        }

        // From Android 13 the export flag is passed explicitly; older versions only have the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            context.registerReceiver(screenReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(screenReceiver, filter)
        }
    }

    // 注销监听（注意在不需要时调用）
    fun unregister(context: Context) {
        // If register was never called, the field is null and this does nothing.
        screenReceiver?.let {
            context.unregisterReceiver(it)
        }
    }

    private fun handleScreenOff() {

    }

    private fun handleUnlock(context: Context) {

    }

}
