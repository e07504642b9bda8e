/*
 * Watches power, battery, screen, unlock and system-dialog broadcasts, and opens the full-screen
 * charging activity when a battery update follows a power connection. register builds the filter
 * and registers a new receiver on the application context. onReceive keeps the connection flag and
 * latest level for each receiver instance, and forwards events through the companion's dispatch
 * methods to one static listener. A delayed runnable on the main looper decides whether to launch
 * once battery updates pause for a second. SMChargeUI sets itself as that listener while open, so
 * the two share the single static slot.
 */
package com.mivarex.sharkman.charge

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.mivarex.sharkman.alarm.AlarmAlertWakeLock
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class ChargeReceiver : BroadcastReceiver(){

    /**
     * Handler used to delay jumpRunnable after battery updates; since it is built on the main
     * looper, the launch check always runs on the main thread.
     */
    private val H = Handler(Looper.getMainLooper())

    interface BatteryChangeListener {

        fun onBatteryChange(level :Int,scale :Int)

        fun onPowerDisconnected()

        fun onUserPresent()

        fun onScreenOff()

        fun onSystemKeyPressed()

    }

    companion object {

        private val TAG = "ChargeReceiver"

        /**
         * Holds one listener at a time: setting a new one replaces the old one, and while it is
         * null every dispatch call does nothing.
         */
        private var batteryChangeListener :BatteryChangeListener? = null

        /**
         * 注册充电广播
         *
         * 黑鲨设备上不注册
         * direct 为 true 时直接注册，否则仅在充电动画开启时注册
         * */
        fun register(context: Context,direct :Boolean = false) {
            // The device check comes before the direct flag, so direct cannot force registration
            // when Utils.isMivaRex() is true.
            if (Utils.isMivaRex()) {
                Log.i(TAG,"on shark device, should not register")
                return
            }
            // With direct false, registration needs the animation preference. onReceive checks the
            // preference again on every broadcast, so turning the feature off later stops all
            // handling.
            if (direct || PreferencesUtils.spFunctionRechargeAnimIsOpen()) {
                val intentFilter = IntentFilter()
                intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
                intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
                // ACTION_BATTERY_CHANGED reaches only receivers registered in code, as here, and
                // is sticky, so the current battery state may be delivered right after
                // registration.
                intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
                intentFilter.addAction(Intent.ACTION_USER_PRESENT)
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
                // The "reason" extra of this broadcast is what onReceive inspects to detect home
                // and recent-apps presses.
                intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

                intentFilter.priority = 1001
                // Each call creates and registers a separate instance, and each instance keeps its
                // own powerConnected and latestLevel.
                val receiver = ChargeReceiver()
                context.applicationContext.registerReceiver(receiver, intentFilter)
            }
        }

        fun setListener(listener :BatteryChangeListener?) {
            batteryChangeListener = listener
        }

        fun dispatchBatterChange(level :Int,scale :Int) {
            batteryChangeListener?.onBatteryChange(level,scale)
        }

        fun dispatchPowerDisconnected() {
            batteryChangeListener?.onPowerDisconnected()
        }

        fun dispatchUserPresent() {
            batteryChangeListener?.onUserPresent()
        }

        fun dispatchScreenOff() {
            batteryChangeListener?.onScreenOff()
        }

        fun dispatchSystemKeyPressed() {
            batteryChangeListener?.onSystemKeyPressed()
        }

    }

    /**
     * Set on connect and cleared on disconnect or on launch, so one connection leads to at most
     * one launch.
     */
    private var powerConnected = false
    /**
     * Placeholder until the first battery update; jumpRunnable is only posted after this field has
     * been set from an update.
     */
    private var latestLevel = -1000

    override fun onReceive(context: Context, intent: Intent) {
        // Reports every broadcast to the tracking helper before any filtering happens.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val action = intent.action
        Log.i(TAG, action ?: "empty action")
        // Both checks run on every broadcast, so no state changes while either one blocks.
        if (!PreferencesUtils.spFunctionRechargeAnimIsOpen()) {
            Log.i(TAG, "anim not open, pass")
            return
        }
        if (Utils.isMivaRex()) {
            Log.i(TAG, "on shark device, pass")
            return
        }
        when (action) {
            Intent.ACTION_POWER_CONNECTED -> {
                Log.i(TAG, "~ power connected")
                // Only records the state; the launch waits for the next battery update to trigger
                // jumpRunnable.
                powerConnected = true
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                Log.i(TAG, "~ power disconnected")
                powerConnected = false
                dispatchPowerDisconnected()
            }
            Intent.ACTION_BATTERY_CHANGED -> {
                Log.i(TAG, "~ battery changed")

                // Reads the status extra, not the plug type; -1 when it is absent makes isCharging
                // false. isCharging only feeds the log, and the launch depends on powerConnected.
                val plugged = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                val isCharging =
                      plugged == BatteryManager.BATTERY_STATUS_CHARGING
                      || plugged == BatteryManager.BATTERY_STATUS_FULL
                // Both extras default to 0 when missing. Scale is forwarded unchanged, and the
                // listener uses only the level.
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)

                Log.i(TAG, "status: " + plugged
                        + ", isCharging: " + isCharging
                        + ", level: " + level
                        + ", scale: " + scale
                        + ", plugged： " + intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
                        + ", voltage: " + intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
                )
                latestLevel = level


                // Remove-then-post collapses bursts into one run using the last stored level;
                // updates at 0 ms and 400 ms lead to a single run at 1400 ms.
                H.removeCallbacks(jumpRunnable)
                H.postDelayed(jumpRunnable, 1000)

                // Dispatched immediately, so an activity that is already open shows the new level
                // before the delayed launch check runs.
                dispatchBatterChange(level,scale)
            }
            Intent.ACTION_USER_PRESENT -> {
                Log.i(TAG, "~ user present")
                dispatchUserPresent()
            }
            Intent.ACTION_SCREEN_OFF -> {
                dispatchScreenOff()
            }
            Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                val reason = intent.getStringExtra("reason")
                // Only these two reasons are forwarded; any other reason, or a missing one, is
                // ignored.
                if(TextUtils.equals(reason, "homekey")||TextUtils.equals(reason, "recentapps")) {
                    dispatchSystemKeyPressed()
                }
            }
            else -> {}
        }
    }

    /**
     * Launches only if a connection was seen since the last launch and showFullScreen agrees. The
     * flag is cleared first, so later battery updates while still plugged in do not start the
     * activity again.
     */
    private val jumpRunnable = Runnable {
        val fullScreen = showFullScreen(Utils.app)
        if(powerConnected&&fullScreen) {
            powerConnected = false
            val wakeLock = AlarmAlertWakeLock.createPartialWakeLock(Utils.app)
            // The wake lock times out after 10 seconds and is released right after startActivity
            // returns; if creation returns null, the activity starts without one.
            wakeLock?.acquire(10_000L)
            SMChargeUI.jump(Utils.app,latestLevel)
            wakeLock?.release()
        }
    }

    /**
     * Returns true for every orientation other than landscape. In landscape it returns true only
     * while the keyguard is locked, so an unlocked landscape app is not covered.
     */
    private fun showFullScreen(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isKeyguardLocked = keyguardManager.isKeyguardLocked //当前是否锁住
        val configuration = context.resources.configuration
        val ori = configuration.orientation //获取屏幕方向
        Log.d(TAG, "showFullScreen: orientation:" + ori + "---isKeyguardLocked=" + isKeyguardLocked)
        return if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            isKeyguardLocked
        } else true
    }

}
