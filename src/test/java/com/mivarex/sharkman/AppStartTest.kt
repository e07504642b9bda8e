/*
 * Runs one first start under Robolectric. It prepares the test server, user and login, launches
 * the manifest's launcher activity, checks the agreement dialog's two links and accepts it, then
 * follows the intent the splash started into the home host. It records each shown view's id name
 * and text, saves a screenshot of the decor and asserts that a home-page view is there. Every
 * built activity controller is kept in started so destroy can tear them down after the test.
 */
package com.mivarex.sharkman

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.homepage.HomePageFragment
import com.mivarex.sharkman.homepage.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The start as a device does it: launcher SplashActivity, the agreement, the permission chain, the home page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * Reverse order tears down the home host before the splash that started it.
     */
    @After
    fun destroy() = started.reversed().forEach { it.pause().stop().destroy() }

    /** Starts the launcher activity of the manifest, as the home screen does. */
    private fun launch(): SplashActivity {
        // The same launcher intent the home screen would use; the assertion fails if the manifest
        // points elsewhere.
        val intent = TestHost.app.packageManager.getLaunchIntentForPackage(TestHost.app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).also { started += it }.setup().get()
    }

    /** Opens what SplashActivity started and waits for the home page to show. */
    private fun openHome(): FragmentActivity {
        // Takes the intent SplashActivity passed to startActivity, which Robolectric records
        // instead of launching.
        val intent = shadowOf(TestHost.app as Application).nextStartedActivity
        assertEquals(UnityCommonHostActivity::class.java.name, intent.component!!.className)
        assertEquals("HomePageFragment", intent.getStringExtra("trans_flag_1"))
        val host = Robolectric.buildActivity(UnityCommonHostActivity::class.java, intent).also { started += it }.setup().get()
        // Waits until a HomePageFragment is resumed and has its view.
        TestHost.waitFor { host.supportFragmentManager.fragments.any { it is HomePageFragment && it.isResumed && it.view != null } }
        return host
    }

    @Test
    fun firstStartAgreesAndShowsTheHomePage() {
        // Read only for what its getter sets up, before the user is unlocked and logged in.
        TestHost.server
        TestHost.unlockUser()
        TestHost.login()
        shadowOf(TestHost.app as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The agreement's two links open the user agreement and the privacy policy.
        val agreement = dialog.findViewById<TextView>(R.id.tv_permission)
        val text = agreement.text as Spanned
        // Clicks each link span in text order and takes the data URI of the activity it started.
        val pages = text.getSpans(0, text.length, URLSpan::class.java).map { it.onClick(agreement); shadowOf(TestHost.app as Application).nextStartedActivity.dataString }
        // Compares the last path segment: for example, a URI ending in /privacy_policy.html gives
        // privacy_policy.html.
        assertEquals(listOf("user_agreement.html", "privacy_policy.html"), pages.map { it!!.substringAfterLast('/') })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestHost.waitFor { true }
        val home = openHome()
        val decor = home.window.decorView
        val shown = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            val name = if (v.id != View.NO_ID) try { v.resources.getResourceEntryName(v.id) } catch (e: Resources.NotFoundException) { "" } else ""
            val text = (v as? TextView)?.text?.toString().orEmpty()
            // A view with id tv_title showing Home is recorded as "tv_title: Home"; views with
            // neither an id name nor text are skipped.
            if (name.isNotEmpty() || text.isNotEmpty()) shown += "$name${if (text.isEmpty()) "" else ": $text"}"
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(decor)
        shown.forEach { println("[screen] $it") }
        // coerceAtLeast(1) because Bitmap.createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Passes when any recorded id name starts with function_list or any entry contains
        // hexagon.
        assertTrue(shown.any { it.startsWith("function_list") || it.contains("hexagon") })
    }
}
