package com.mivarex.sharkman.weather

import android.app.Application
import android.content.Intent
import android.view.WindowManager
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.mall.viewmodel.PetSkinVm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.util.Calendar
import java.util.TimeZone

// J50: with a downloaded pet enabled, the app going to the background shows the floating pet, coming back hides it;
// the weather link's refresh interval and its fallback when the weather app's provider is absent.
@RunWith(RobolectricTestRunner::class)
class FloatingPetTest {
    private val app get() = TestHost.app as Application
    private val zone = TimeZone.getDefault()
    private val pet = FloatingPetService::class.java.name

    @After
    fun restore() = TimeZone.setDefault(zone)

    @Test
    fun petShownInBackgroundHiddenInForeground() {
        TestHost.unlockUser()
        TestHost.login()
        ShadowSettings.setCanDrawOverlays(true)
        PreferencesUtils.setAppUpgradeVersion(JunkUtil.VERSION_NAME)
        val host = Robolectric.buildActivity(UnityCommonHostActivity::class.java,
            Intent(app, UnityCommonHostActivity::class.java).putExtra("trans_flag_1", "HomePageFragment")).setup()
        // What the shop's pet tab does once a pet is downloaded.
        PetSkinVm(app).addDataToPetDB(File(app.filesDir, "pet/pet2").apply { mkdirs() }.path)
        UnityCommonHostActivity.downPetFinish(host.get())
        TestHost.waitFor { FloatingPetService.isSHowPet(app) }

        host.pause().stop()
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == pet }
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val before = windows.views.toList()
        val service = Robolectric.buildService(FloatingPetService::class.java, start).create().startCommand(0, 1)
        val petView = (windows.views - before).single()
        assertTrue(shadowOf(service.get()).lastForegroundNotification != null)

        host.start().resume()
        assertTrue(generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == pet })
        service.destroy()
        assertFalse(petView in windows.views)
    }

    @Test
    fun weatherEveryFourHoursAndOffWithoutTheWeatherApp() {
        // A zone where it is now 12:xx, so an hour back is the same day.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (12 - utc + 36) % 24 - 12)))
        var type = 0
        PreferencesUtils.setLinkWeatherStatus(true) // the settings' weather switch
        PreferencesUtils.setRequestWeatherTime(System.currentTimeMillis() - 3_600_000)
        WeatherHelper.requestWeather(app) { type = it }
        assertEquals(-1, type)
        assertTrue(PreferencesUtils.spLinkWeatherStatus()) // not asked yet

        PreferencesUtils.setRequestWeatherTime(System.currentTimeMillis() - 5 * 3_600_000)
        type = 0
        WeatherHelper.requestWeather(app) { type = it }
        assertEquals(-1, type)
        assertFalse(PreferencesUtils.spLinkWeatherStatus()) // no weather app: the link goes off
    }
}
