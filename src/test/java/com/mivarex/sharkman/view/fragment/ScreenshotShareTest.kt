/*
 * A fake media provider registered under the "media" authority answers every query with the file
 * that screenshot() last wrote. screenshot() writes a 720 by 1280 PNG, sends a change notice on
 * the external images uri, and waits until the share sheet fragment is found and its dialog is
 * showing. candies() reads the user's currency with id 1 from the server, so the reward is checked
 * as a rise from the earlier balance and not as a fixed amount.
 */
package com.mivarex.sharkman.view.fragment

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

// A screenshot opens the share sheet with today's share reward; sharing to WeChat claims it
// from the server, and the day's next sheet offers none.
// The served WeChat SDK's classes lack the stack maps this JVM verifies; instrumenting rewrites them.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class ScreenshotShareTest {
    /** The device's media store: its newest image is the last screenshot taken. */
    class Media : ContentProvider() {
        /**
         * Must be set before any query, or the !! in query throws.
         */
        var shot: File? = null
        override fun onCreate() = true
        /**
         * Every query returns one row, whatever its selection or order: the shot's path and the
         * current time in seconds, so the shot always reads as just taken. The values are placed
         * by position, so a projection without exactly two columns makes addRow throw.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf(shot!!.path, System.currentTimeMillis() / 1000)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * blockingFirst makes this a synchronous server call. first throws NoSuchElementException if
     * the user has no currency with id 1.
     */
    private fun candies() = BsMallService.getInstance().getUserCurrencyDetail().blockingFirst().currencyDetails.first { it.currencyId == 1 }.count

    @Test
    fun screenshotOpensShareSheetWithDailyReward() {
        TestHost.unlockUser()
        TestHost.login("13900000628")
        PreferencesUtils.setUserAgreementAndPolicy(true)
        val media = Robolectric.setupContentProvider(Media::class.java, "media")
        val host = Robolectric.buildActivity(UnityCommonHostActivity::class.java,
            Intent(TestHost.app, UnityCommonHostActivity::class.java).putExtra("trans_flag_1", "HomePageFragment")).setup().get()
        fun screenshot(name: String): ShareDialogFragment {
            media.shot = File(TestHost.app.filesDir, name).apply {
                outputStream().use { Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            TestHost.app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
            var sheet: ShareDialogFragment? = null
            // The tag lookup is repeated inside waitFor because the fragment is added
            // asynchronously, and a DialogFragment shows its dialog only once it starts.
            TestHost.waitFor { sheet = host.supportFragmentManager.findFragmentByTag("shareDialogFlag") as? ShareDialogFragment; sheet?.dialog?.isShowing == true }
            return sheet!!
        }

        val before = candies()
        val sheet = screenshot("Screenshot_1.png").requireDialog()
        TestHost.waitFor { sheet.findViewById<View>(R.id.ll_hint).visibility == View.VISIBLE }
        assertEquals("20", sheet.findViewById<TextView>(R.id.tv_num).text.toString())
        sheet.findViewById<View>(R.id.btn_wechat).performClick()
        TestHost.waitFor { host.supportFragmentManager.findFragmentByTag("shareDialogFlag") == null }
        assertEquals("正在准备图片，请稍等～", ShadowToast.getTextOfLatestToast())
        // The balance must rise by exactly the 20 the sheet showed.
        TestHost.waitFor { candies() == before + 20 }

        // A while later, past the guard against one screenshot's repeated notices.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = screenshot("Screenshot_2.png")
        TestHost.waitFor { true }
        assertEquals(View.GONE, next.requireDialog().findViewById<View>(R.id.ll_hint).visibility)
    }
}
