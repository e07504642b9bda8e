/*
 * Builds the start intent an outside app would send, checks that it resolves to
 * AlarmClockFloatService, starts the service with it and waits for an overlay window, then sends
 * the stop intent through the same controller. The default time zone is set so the local hour is
 * 6, and restore puts back the zone saved when the test instance was made.
 */
package com.mivarex.sharkman.service.alarmclock

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.view.WindowManager
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.Calendar
import java.util.TimeZone

// An outside app's start intent shows the morning-clock overlay; its stop intent removes it.
@RunWith(RobolectricTestRunner::class)
class AlarmClockFloatServiceTest {
    private val zone = TimeZone.getDefault()

    @After
    fun restore() = TimeZone.setDefault(zone)

    @Test
    fun outsideIntentStartsAndStopsTheOverlay() {
        // The overlay shows only in the morning: a zone where it is now 06:xx.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // off is the UTC offset that makes the local hour 6; +36 keeps the value positive before
        // %, and -12 puts the result in -12..11. Example: utc 20 gives (6-20+36)%24-12 = 10, and
        // 20+10 = 30, i.e. 06 the next day.
        val off = (6 - utc + 36) % 24 - 12
        // %+03d writes a sign and two digits, e.g. "GMT+10:00" or "GMT-03:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", off)))
        PreferencesUtils.setFunctionClockIsOpen(true)
        val app = TestHost.app
        // The start intent uses action 1 and the stop intent ACTION_STOP; both carry sharkman_type
        // 1 and name the package explicitly.
        fun outside(action: Int) = Intent(AlarmClockFloatService.SHARKMAN_SERVICE_ACTION)
            .setPackage(AlarmClockFloatService.SHARKMAN_PACKAGE)
            .putExtra(AlarmClockFloatService.EXTRA_ACTION, action).putExtra("sharkman_type", 1)
        // Resolving through the package manager shows this action and package map to the service
        // class.
        val resolved = app.packageManager.resolveService(outside(1), 0)!!.serviceInfo
        assertEquals(AlarmClockFloatService::class.java.name, resolved.name)

        val controller = Robolectric.buildService(AlarmClockFloatService::class.java, outside(1)).create().startCommand(0, 1)
        val service = controller.get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // The overlay view appears after startCommand returns, so the test waits for the window
        // manager to hold a view.
        TestHost.waitFor { windows.views.isNotEmpty() }

        // Lists the service as running, so a running-services lookup during the stop finds it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { this.service = ComponentName(app, AlarmClockFloatService::class.java) }))
        // Same service instance, new intent, startId 2; removal is asserted at once, without
        // waiting.
        controller.withIntent(outside(AlarmClockFloatService.ACTION_STOP)).startCommand(0, 2)
        assertTrue(windows.views.isEmpty())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
