/*
 * Turns the charging-animation preference on, then sends power-connected and battery-changed
 * broadcasts. It checks that the SMChargeUI screen is started with the level carried in the
 * battery extras.
 */
package com.mivarex.sharkman.charge

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChargeTest {
    // With the animation on, plugging in shows the charging screen with the battery level.
    @Test
    fun powerConnectedShowsTheChargingScreen() {
        // Without this switch the broadcasts are expected to start nothing.
        PreferencesUtils.setFunctionRechargeAnimIsOpen(true)
        TestHost.app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        // Level 42 on a scale of 100; the started screen must carry 42 as batteryLevel.
        TestHost.app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100))
        var started: Intent? = null
        // Each poll takes the next started activity, so starts that are not the charging screen
        // are passed over.
        TestHost.waitFor { started = shadowOf(TestHost.app as Application).nextStartedActivity; started?.component?.className == SMChargeUI::class.java.name }
        // The default of 0 makes a missing extra fail the assertion.
        assertEquals(42, started!!.getIntExtra("batteryLevel", 0))
    }
}
