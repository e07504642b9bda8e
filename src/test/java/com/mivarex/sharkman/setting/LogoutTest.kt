package com.mivarex.sharkman.setting

import android.content.Intent
import android.view.View
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.network.account.AccountLogoutListener
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// Logout, confirmed in settings: the server logs out, the token goes, each logout listener hears it once.
// (A class of its own: the account manager registers its receiver once per process, as a fresh JVM gives.)
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Test
    fun logoutIsHeardOnce() {
        TestHost.login()
        var heard = 0
        MyAccountManager.addLogoutListener(object : AccountLogoutListener { override fun logout(manualLogoutConfirmed: Boolean) { heard++ } })
        val a = Robolectric.buildActivity(SubSettingsActivity::class.java, Intent(TestHost.app, SubSettingsActivity::class.java)).setup().get()
        a.findViewById<View>(R.id.layout_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        TestHost.waitFor { heard > 0 }
        assertEquals(1, heard)
        assertEquals("", PreferencesUtils.getUserLoginToken())
    }
}
