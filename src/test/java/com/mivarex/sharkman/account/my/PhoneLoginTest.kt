/*
 * Drives the login screen end to end against the loopback shop server. A call gated on login
 * starts MyAccountActivity. The test then types a phone number, asks for a code, reads that code
 * back from the server's log, ticks the agreement box and confirms. openLogin must run first: it
 * starts the server and builds the activity from the intent the gated call started, and enter then
 * works on that activity. One test checks that the gated action runs and the account reports
 * logged in; the other sends a code that cannot match and expects the generic login error toast.
 */
package com.mivarex.sharkman.account.my

import android.app.Application
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// A gated action asks for login; phone and the SMS code the server logged log in, and the action runs.
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    private fun openLogin(gate: () -> Unit): MyAccountActivity {
        // Touching the lazy server starts it and publishes its address before any call reaches the
        // app's network clients.
        TestHost.server
        MyAccountManager.registerToShark(null, "test") { gate() }
        // The gated call must have started the login screen; assertEquals fails on any other
        // component.
        val intent = shadowOf(TestHost.app as Application).nextStartedActivity
        assertEquals(MyAccountActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
    }

    private fun MyAccountActivity.enter(phone: String, code: () -> String) {
        findViewById<EditText>(R.id.phone_number_input).setText(phone)
        findViewById<View>(R.id.get_verification_code_button).performClick()
        // code is a lambda so it runs only after this wait, once the server has logged a code for
        // this phone.
        TestHost.waitFor { TestHost.codeFor(phone) != null }
        findViewById<EditText>(R.id.verification_code_input).setText(code())
        findViewById<CheckBox>(R.id.eula_checkbox).isChecked = true
        findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun loginRunsTheGatedAction() {
        var ran = false
        // Each test uses its own phone, because the shared log outlives a test and codeFor takes
        // the last line matching the number.
        val phone = "13900000001"
        openLogin { ran = true }.enter(phone) { TestHost.codeFor(phone)!! }
        TestHost.waitFor { ran }
        assertTrue(MyAccountManager.userIsLogin())
    }

    @Test
    fun wrongCodeShowsTheLoginError() {
        val phone = "13900000002"
        val activity = openLogin {}
        // If the server logged "000000" the test sends "111111", otherwise "000000", so the typed
        // code never equals the logged one.
        activity.enter(phone) { if (TestHost.codeFor(phone) == "000000") "111111" else "000000" }
        TestHost.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.login_error_other), ShadowToast.getTextOfLatestToast())
    }
}
