/*
 * Runs BsMallService against the in-process server that TestHost provides, with each test logged
 * in under its own phone number. A profile request has to go through signing and encryption and
 * still decode to the unionId that login saved. An error answer has to reach the subscriber as a
 * SharkApiException that carries its ShareState and message. Moving the server clock three hours
 * ahead has to make the token count as expired. The server clock is shared by every test, so
 * resetClock restores it after each one.
 */
package com.mivarex.sharkman.datasource.network.server

import android.app.Application
import android.os.Looper
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.account.my.MyAccountActivity
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.ShareState
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.entity.User2Response
import com.mivarex.sharkman.datasource.protocol.UserProfileDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.GsonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

// The network rules: signed, encrypted calls; failed answers; token expiry.
@RunWith(RobolectricTestRunner::class)
class BsMallServiceTest {
    @After
    fun resetClock() {
        // Without this, the three-hour shift from the expiry test would carry into any later test
        // that uses the same server object.
        TestHost.server.clock = System::currentTimeMillis
    }

    @Test
    fun signedEncryptedCallRoundTrips() {
        TestHost.login("13900000011")
        // blockingFirst waits for the first emission, so the whole signed, encrypted round trip
        // finishes before the comparison.
        val profile = BsMallService.getInstance().getAccountProfile().blockingFirst()
        // The expected value is the profile JSON that login stored in preferences, not a constant.
        val stored = GsonUtils.fromJson(PreferencesUtils.getUserLoginProfile(), User2Response::class.java)
        assertEquals(stored.profile!!.unionId, profile.unionID)
    }

    @Test
    fun failedAnswerRaisesItsShareState() {
        TestHost.login("13900000012")
        // No gift has id -1, so the server answers "record not found". awaitTerminalEvent waits
        // for the failure, and single() fails unless exactly one error arrived.
        val e = BsMallService.getInstance().sendGift(-1).test().apply { awaitTerminalEvent() }.errors().single()
        assertEquals(ShareState.RECORD_NOT_FOUND, (e as RespThrowable.SharkApiException).state)
        assertEquals("记录不存在", e.message)
    }

    @Test
    fun expiredTokenAsksToLogInAgain() {
        TestHost.login("13900000013")
        // Only the server's clock moves, so the token it issued at login now looks three hours old
        // to it.
        TestHost.server.clock = { System.currentTimeMillis() + Duration.ofHours(3).toMillis() }
        var error: ShareState? = null
        // The assertion right after subscribe expects onLoginError to have run by then. Only the
        // state is kept.
        BsMallService.getInstance().getAccountProfile().subscribe(object : SimpleObserver<UserProfileDto.Response>() {
            override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                error = fatal.state
            }
        })
        assertEquals(ShareState.NO_LOGIN, error)
        // Moves Robolectric's system clock by the same three hours, so the device's time matches
        // the shifted server.
        ShadowSystemClock.advanceBy(Duration.ofHours(3))
        var ran = false
        // The action must not run for an expired session. Instead, the account page has to open.
        MyAccountManager.registerToShark(null, "test") { ran = true }
        // A live token would post the action 10 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(MyAccountActivity::class.java.name, shadowOf(TestHost.app as Application).nextStartedActivity.component?.className)
        assertFalse(ran)
    }
}
