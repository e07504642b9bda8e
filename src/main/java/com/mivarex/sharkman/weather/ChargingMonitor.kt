/*
 * Reports whether the device is on external power and from which source, using power and battery
 * broadcasts received on the application context. startListening stores the callback and registers
 * the receiver. Each broadcast is mapped to a plug type, stored in isCharge and passed to the
 * callback. stopListening clears the callback and unregisters the receiver.
 */
package com.mivarex.sharkman.weather

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class ChargingMonitor(context: Context) {
    /**
     * Registering and unregistering both use this context, so neither depends on the lifetime of
     * the context passed in.
     */
    private val appContext = context.applicationContext
    private var isCharge = false
    private var chargingStateListener: ((Boolean, Int) -> Unit)? = null

    // 充电类型常量
    companion object {
        /**
         * These equal the BatteryManager values, so the mapping below passes the four known types
         * through unchanged.
         */
        const val TYPE_AC = BatteryManager.BATTERY_PLUGGED_AC
        const val TYPE_USB = BatteryManager.BATTERY_PLUGGED_USB
        const val TYPE_WIRELESS = BatteryManager.BATTERY_PLUGGED_WIRELESS
        const val TYPE_DOCK = BatteryManager.BATTERY_PLUGGED_DOCK
    }

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent)
            // Only ACTION_BATTERY_CHANGED carries EXTRA_PLUGGED. A connect action without it is
            // left to ACTION_BATTERY_CHANGED; the disconnect action falls back to -1, as do
            // 0 (unplugged) and any value not listed.
            if (intent.action == Intent.ACTION_POWER_CONNECTED &&
                !intent.hasExtra(BatteryManager.EXTRA_PLUGGED)) return
            val chargingType = when (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
                BatteryManager.BATTERY_PLUGGED_AC -> TYPE_AC
                BatteryManager.BATTERY_PLUGGED_USB -> TYPE_USB
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> TYPE_WIRELESS
                BatteryManager.BATTERY_PLUGGED_DOCK -> TYPE_DOCK
                else -> -1
            }

            // Every listed plug type is positive, so any of them counts as charging and -1 counts
            // as not charging.
            isCharge = chargingType > -1

            // 通知状态变化（包含充电类型）
            chargingStateListener?.invoke(isCharge, chargingType)
        }
    }

    fun startListening(listener: (isCharging: Boolean, chargingType: Int) -> Unit) {
        chargingStateListener = listener
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once and the listener gets an initial call. Until that first call, getCurrentState
        // reports false.
        isCharge = false
        IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_CHANGED)
            appContext.registerReceiver(batteryReceiver, this)
        }
    }

    fun stopListening() {
        chargingStateListener = null
        try {
            appContext.unregisterReceiver(batteryReceiver)
        } catch (e: IllegalArgumentException) {
            // 防止重复注销
        }
    }

    // 获取当前充电状态
    fun getCurrentState() = isCharge
}
