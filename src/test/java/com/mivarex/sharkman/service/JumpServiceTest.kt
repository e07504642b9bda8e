package com.mivarex.sharkman.service

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.widget.CheckBox
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

// JumpService's overlay dialogs, as the live wallpaper's end starts them: close (its "don't remind" kept),
// and the confirmation before saving the static wallpaper.
@RunWith(RobolectricTestRunner::class)
class JumpServiceTest {
    private val app get() = TestHost.app as Application
    private fun started() = Robolectric.buildService(JumpService::class.java,
        generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == JumpService::class.java.name }).create().startCommand(0, 1)
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun closeAndSaveStaticWallpaperDialogs() {
        ShadowSettings.setCanDrawOverlays(true)
        JumpService.showWallpaperRevertDialog(app)
        started()
        dialog().findViewById<CheckBox>(R.id.gxd_dialog_checkbox).isChecked = true
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.waitFor { !PreferencesUtils.getTipWallpaperCloseDialog() } // the button's handler runs on the main looper

        // Saving the static wallpaper asks first (off the app's own ROM); it is asked while the app is in front.
        Robolectric.buildActivity(android.app.Activity::class.java).setup()
        JumpService.saveStaticWallpaper(app)
        started()
        assertEquals(app.getString(R.string.dialog_wallpaper_update_msg), shadowOf(dialog()).message.toString())
    }
}
