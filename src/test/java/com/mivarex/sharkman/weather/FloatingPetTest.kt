package com.mivarex.sharkman.weather

import android.app.Application
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.google.gson.Gson
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.act.withText
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownloadHelper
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
import java.net.URL
import java.util.Calendar
import java.util.TimeZone

// With a downloaded pet enabled, the app going to the background shows the floating pet: a tap tells the weather,
// "hide for an hour" removes it, coming back stops it; the weather link's refresh interval and its fallback when the
// weather app's provider is absent.
@RunWith(RobolectricTestRunner::class)
class FloatingPetTest {
    private val app get() = TestHost.app as Application
    private val zone = TimeZone.getDefault()
    private val pet = FloatingPetService::class.java.name
    private val windowsVisible = "robolectric.areWindowsMarkedVisible"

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
        // What the shop's pet tab does with the pet's pack once downloaded.
        val zip = File(app.filesDir, "pet41.zip").apply { writeBytes(URL("${TestHost.server.url}/assets/res-41-v1.zip").readBytes()) }
        var dir: String? = null
        DownloadHelper.unZip(zip.path, DownloadHelper.getPetUnZipPath()) { dir = it }
        TestHost.waitFor { dir != null }
        PetSkinVm(app).addDataToPetDB(dir!!)
        UnityCommonHostActivity.downPetFinish(host.get())
        TestHost.waitFor { FloatingPetService.isSHowPet(app) }

        host.pause().stop()
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == pet }
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val before = windows.views.toList()
        System.setProperty(windowsVisible, "true") // the pet's window is on screen, so its GIFs play
        val service = Robolectric.buildService(FloatingPetService::class.java, start).create().startCommand(0, 1)
        System.clearProperty(windowsVisible)
        val petView = (windows.views - before).single()
        assertTrue(shadowOf(service.get()).lastForegroundNotification != null)
        TestHost.waitFor { petView.findViewById<ImageView>(R.id.iv_pet).drawable != null }
        fun touch(action: Int) = petView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))

        // A tap: the pet tells the day's weather by its name.
        var weather: String? = null
        TestHost.waitFor { weather = app.getSharedPreferences("pet_prefs_weather", 0).getString("weatherInfo", null); weather != null }
        val info = Gson().fromJson(weather, WeatherHelper.PetWeatherInfo::class.java)
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        val said = "今日天气是${info.weather}，当前气温:${info.temperature}°C"
        TestHost.waitFor { windows.views.any { it.withText(said) != null } }

        // A long press opens the weather window; "hide for an hour" takes the pet off the screen.
        touch(MotionEvent.ACTION_DOWN)
        var close: View? = null
        TestHost.waitFor { close = windows.views.firstNotNullOfOrNull { it.findViewById(R.id.close_one) }; close != null }
        touch(MotionEvent.ACTION_UP)
        close!!.performClick()
        TestHost.waitFor { petView !in windows.views }

        host.start().resume()
        assertTrue(generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == pet })
        service.destroy()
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
