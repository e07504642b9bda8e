/*
 * Both tests go through open(). It builds the detail activity, checks that the description is laid
 * out with the expected text, clicks the open button and returns whatever activity that click
 * started, or null.
 */
package com.mivarex.sharkman.ui

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// "open" starts the game launcher when it is installed, otherwise offers its install.
@RunWith(RobolectricTestRunner::class)
class GameBroadcastDetailTest {
    private fun open(): Intent? {
        val activity = Robolectric.buildActivity(GameBroadcastDetailActivity::class.java).setup().get()
        // The description beside the video is there to read.
        val desc = activity.findViewById<TextView>(R.id.tv_desc)
        // The height check catches a description that is visible but collapsed by layout, which
        // isShown alone would pass.
        assertTrue(desc.isShown && desc.height > 0 && desc.text.toString() == activity.getString(R.string.game_broadcast_desc))
        activity.findViewById<View>(R.id.tv_open).performClick()
        return shadowOf(TestHost.app as Application).nextStartedActivity
    }

    @Test
    fun openStartsTheGameLauncher() {
        // This install in the shadow package manager is the only difference between the two tests'
        // setups.
        shadowOf(TestHost.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.piggylab.toybox" })
        assertEquals("com.mivarex.market.AppMainActivity", open()!!.component?.className)
    }

    @Test
    fun withoutTheLauncherOffersItsInstall() {
        assertNull(open())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
