/*
 * Covers two account paths. In the first, an account-SDK auth response is delivered as
 * EntryActivity's extras; the activity stores the token, finishes, and the login request runs
 * until a profile loads. In the second, a logged-out flag makes AccountChangeManager show a dialog
 * whose positive button starts MyAccountActivity.
 */
package com.mivarex.sharkman.bsapi

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.account.my.MyAccountActivity
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.manager.AccountChangeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The account SDK's result reaches EntryActivity and logs in; a logged-out user is prompted to log in again.
@RunWith(RobolectricTestRunner::class)
class EntryActivityTest {
    @Test
    fun accountSdkTokenLogsIn() {
        // Reads TestHost.server only for the effect of reading it; the value is not used.
        TestHost.server
        BsAccountManager.init()
        // Serialises a successful auth response (errCode 0) into the bundle that EntryActivity
        // reads.
        val extras = Bundle().also { AuthCmd.Resp().apply { errCode = 0; token = "sdk-j5" }.toBundle(it) }
        val activity = Robolectric.buildActivity(EntryActivity::class.java, Intent().putExtras(extras)).setup().get()
        // EntryActivity stores the token and finishes in the same pass through setup.
        assertTrue(activity.isFinishing)
        assertEquals("sdk-j5", PreferencesUtils.getBSAccountToken())
        // The profile loads after the login request, off the test thread, so the test polls for
        // it.
        TestHost.waitFor { BsAccountManager.getMProfile() != null }
        assertTrue(TestHost.logs.contains("/ssj/login/v1 -> 0"))
    }

    @Test
    fun logoutPromptOffersLogin() {
        PreferencesUtils.setUserLogoutAccountFlag(true)
        // A plain Activity is enough to host the dialog.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Returns true when the user is not logged in and the prompt is shown.
        assertTrue(AccountChangeManager.checkAccountLogin(activity))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click's follow-up work is posted to the main looper, so the looper is idled before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(TestHost.app as Application).nextStartedActivity
        assertEquals(MyAccountActivity::class.java.name, started.component?.className)
    }
}
