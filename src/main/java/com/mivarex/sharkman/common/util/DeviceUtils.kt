/*
 * Collects device queries and actions in one object. The identity, model, emulator and root checks
 * pass straight through to the blankj DeviceUtils. Vibration and the battery-optimization
 * exemption work through system services taken from the given context.
 */
package com.mivarex.sharkman.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings

object DeviceUtils {
    fun getAndroidID(): String = com.blankj.utilcode.util.DeviceUtils.getAndroidID()

    fun getModel(): String = com.blankj.utilcode.util.DeviceUtils.getModel()

    fun isEmulator() = com.blankj.utilcode.util.DeviceUtils.isEmulator()

    fun isDeviceRooted() = com.blankj.utilcode.util.DeviceUtils.isDeviceRooted()

    // A short tick as touch feedback.
    fun vibrate(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
            ?.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /**
     * True when the system already exempts this package from battery optimization.
     * ignoreBatteryOptimization checks this first.
     */
    fun hasIgnoreBatteryOptimized(context: Context) =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)

    // Asks the system to exempt this app from battery optimization.
    @SuppressLint("BatteryLife")
    fun ignoreBatteryOptimization(context: Context) {
        // Returns early when the app is already exempt, so the system request screen opens only
        // when it would change something.
        if (hasIgnoreBatteryOptimized(context)) return
        attempt {
            context.startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName)))
        }
    }
}
