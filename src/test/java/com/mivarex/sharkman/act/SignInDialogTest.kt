package com.mivarex.sharkman.act

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.TestHost.waitFor
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.homepage.HomePageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.LocalDate
import java.time.ZoneId

// The home page's sign-in calendar claims today once; a second claim gets the server's refusal. Rule: the day index.
@RunWith(RobolectricTestRunner::class)
class SignInDialogTest {
    private val app get() = TestHost.app as Application
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun device() {
        // Server and device agree on a fixed Wednesday noon: the calendar's statuses hang on the day.
        val wednesday = LocalDate.of(2026, 1, 7).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        TestHost.server.clock = { wednesday }
        SystemClock.setCurrentTimeMillis(wednesday)
        TestHost.unlockUser()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PreferencesUtils.setUserAgreementAndPolicy(true)
    }

    // The Unity player manager is one for the process: every activity goes before the next test.
    @After
    fun destroy() = started.reversed().forEach { it.pause().stop().destroy() }

    private var home: () -> HomePageFragment? = { null }

    /** The calendar the home page's sign-in button opens, once its seven days show. */
    private fun calendar(): View {
        if (home() == null) {
            val host = Robolectric.buildActivity(UnityCommonHostActivity::class.java,
                Intent(app, UnityCommonHostActivity::class.java).putExtra("trans_flag_1", "HomePageFragment")).also { started += it }.setup().get()
            home = { host.supportFragmentManager.fragments.firstOrNull { it is HomePageFragment && it.isResumed } as HomePageFragment? }
            waitFor { home()?.view != null }
        }
        home()!!.requireView().byId(R.id.rl_signIn).single().performClick()
        // Laid out in the dialog's own window: all seven days fit its width.
        waitFor { dialog()?.view?.byId(R.id.tv_day)?.size == 7 }
        return dialog()!!.requireView()
    }

    private fun dialog() = home()!!.childFragmentManager.findFragmentByTag("signInDialog") as DialogFragment?

    private fun View.days() = (fit().byId(R.id.sign_in_list).single() as ViewGroup).children.toList()

    private fun View.day(n: Int) = days().first { it.withText("%02d".format(n)) != null }

    @Test
    fun claimingTodayPaysOnceAndTheServerRefusesTheSecond() {
        TestHost.login()
        val before = seedAccount.balance(1)
        val answers = { TestHost.logs.filter { it.startsWith("/ssj/sign_in/report/v2 -> ") }.map { it.substringAfter("-> ") } }
        // A quick second tap lands on the day as it was bound before the calendar reloads.
        val day = calendar().day(3)
        val tap = shadowOf(day).onClickListener
        tap.onClick(day)
        // The server's answer alone: the app's balance may be overwritten by a balance answer that was sent earlier.
        waitFor { answers() == listOf("0") }
        tap.onClick(day)
        waitFor { answers().size == 2 }
        assertEquals(listOf("0", "4002"), answers())
        assertEquals(before + 20, seedAccount.balance(1))
        // Opened again, the calendar shows the day claimed.
        dialog()!!.dismiss()
        waitFor { dialog() == null }
        val calendar = calendar()
        waitFor { calendar.fit().day(3).withText(app.getString(R.string.get_sign_in))?.visibility == View.VISIBLE }
    }

    @Test
    fun daysRunDownTheColumnsMondayFirstAndLaterDaysWait() {
        TestHost.login("13900000702")
        val calendar = calendar()
        // Two rows filled column by column: Monday over Thursday, Tuesday over Friday, ...; Sunday alone.
        assertEquals(listOf("01", "04", "02", "05", "03", "06", "07"),
            calendar.days().map { (it.byId(R.id.tv_day).single() as TextView).text.toString() })
        assertEquals(listOf("03"), calendar.days().filter { it.byId(R.id.iv_today_select).single().visibility == View.VISIBLE }
            .map { (it.byId(R.id.tv_day).single() as TextView).text.toString() })
        assertEquals(View.VISIBLE, calendar.day(1).byId(R.id.unsign_in_content).single().visibility)
        // Thursday is after the device's Wednesday: not yet time.
        calendar.day(4).performClick()
        waitFor { toasted(app.getString(R.string.no_signin_time)) }
    }
}
