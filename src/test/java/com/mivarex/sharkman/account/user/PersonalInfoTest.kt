/*
 * Logs in, opens PersonalInfoActivity from a plain caller activity and works through its modify
 * dialog: two renames, a gender picked from a popup and an avatar uploaded from a picked file. The
 * crystal balance (currency 28) is read straight from the server through BsMallService each time,
 * so the checks are on what the server charged, not on the app's cached view. tap paces clicks and
 * runs what they posted. opens waits for a dialog other than the last one. rename returns the
 * price it read, so the second rename can be checked against the first one's tip.
 */
package com.mivarex.sharkman.account.user

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.server.BsMallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Base64

// The profile: nickname changes at the server's cost (the first free, later ones charged), gender, avatar upload.
@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {
    private val app get() = TestHost.app as Application
    /**
     * blockingFirst blocks until the first answer arrives; first throws if the answer has no
     * currency 28.
     */
    private fun crystals() = BsMallService.getInstance().getUserCurrencyDetail().blockingFirst().currencyDetails.first { it.currencyId == 28 }.count
    /**
     * The 600 ms sleep clears the rows' 500 ms window before each click; waitFor { true } returns
     * after a single idle of the main looper.
     */
    private fun tap(v: View) { Thread.sleep(600); v.performClick(); TestHost.waitFor { true } } // the rows let one tap in 500 ms through, on the main looper
    private fun opens(v: View): Dialog {
        // Compared by identity, so a dialog opened by an earlier tap is never returned again.
        val before = ShadowDialog.getLatestDialog()
        tap(v)
        TestHost.waitFor { ShadowDialog.getLatestDialog() !== before }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun nicknameAtItsCostGenderAndAvatar() {
        TestHost.unlockUser()
        TestHost.login()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PersonalInfoActivity.startActivity(caller)
        val a = Robolectric.buildActivity(PersonalInfoActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val name = a.findViewById<TextView>(R.id.tv_nickname)
        // The nickname is empty until the profile answer arrives.
        TestHost.waitFor { name.text.isNotEmpty() }
        val modify = opens(a.findViewById(R.id.iv_modify))
        // Renames and answers the price the dialog shows (the free change's tip names the later price).
        fun rename(to: String, confirm: Int, price: Int): Long {
            val d = opens(modify.findViewById(R.id.ll_nickname))
            // The first run of digits in the price view is the price, e.g. a tip naming 10 yields
            // 10; the !! fails if the text has no digit.
            val shown = Regex("\\d+").find(d.findViewById<TextView>(price).text)!!.value.toLong()
            d.findViewById<EditText>(R.id.et_enter_nickname).setText(to)
            d.findViewById<View>(confirm).performClick()
            // The dialog closes once the rename is answered, so the checks below see the server's
            // result.
            TestHost.waitFor { !d.isShowing }
            return shown
        }
        val before = crystals()
        val later = rename("Fin", R.id.btn_confirm, R.id.tv_first_modify) // the first change is free
        assertEquals("Fin", name.text.toString())
        assertEquals(before, crystals())
        assertEquals(later, rename("Fin 2", R.id.ll_confirm, R.id.tv_cost_left)) // later ones cost the price shown
        assertEquals("Fin 2", name.text.toString())
        // With before 100 and a price of 10, the server must now hold 90.
        assertEquals(before - later, crystals())

        tap(modify.findViewById(R.id.ll_gender))
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.ll_male).performClick()
        // Gender 1 is what tapping the male row must store in the profile.
        TestHost.waitFor { MyAccountManager.getUserProfile()?.profile?.gender == 1 }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.iv_gender).visibility)

        tap(modify.findViewById(R.id.ll_avatar))
        // The avatar row starts a picker for a result; the test answers it with a file Uri rather
        // than running a picker.
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        val image = File(a.cacheDir, "me.png").apply { writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")) } // a 1x1 PNG
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        TestHost.waitFor { MyAccountManager.getUserProfile()?.profile?.avatar?.endsWith(".png") == true }
        // Checks the server's own profile as well as the app's copy.
        assertTrue(BsMallService.getInstance().getAccountProfile().blockingFirst().avatar!!.endsWith(".png"))
    }
}
