package com.mivarex.sharkman

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.os.UserManager
import androidx.test.core.app.ApplicationProvider
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.server.ShopServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUserManager
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** What a device gives the app under test: the shop server stand-in on loopback, an unlocked user, time to run. */
object TestHost {
    val logs = CopyOnWriteArrayList<String>()

    /** One server for the JVM: the app's Retrofit clients keep the address they were built with. */
    val server: ShopServer by lazy {
        ShopServer().apply {
            log = { logs += it; println("[ShopServer] $it") }
            start()
            System.setProperty("sharkman.server", url)
        }
    }

    val app: Context get() = ApplicationProvider.getApplicationContext()

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Moves the app's clock on too, so delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user unlocks the device, as BaseApplication waits for before its later start steps. */
    fun unlockUser() {
        shadowOf(app.getSystemService(UserManager::class.java)).setUserState(Process.myUserHandle(), ShadowUserManager.UserState.STATE_RUNNING_UNLOCKED)
        app.sendBroadcast(Intent(Intent.ACTION_USER_UNLOCKED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The SMS code the server logged for the phone number. */
    fun codeFor(phone: String): String? =
        logs.mapNotNull { Regex("send-code $phone: (\\d+)").find(it)?.groupValues?.get(1) }.lastOrNull()

    /** Logs in through the app's own phone and SMS-code calls. */
    fun login(phone: String = "13800138000") {
        server
        var sent = false
        MyAccountManager.reqSmsVerificationCode(phone) { code, _ -> sent = code == 0 }
        waitFor { sent }
        var done = false
        MyAccountManager.userLogin(phone, codeFor(phone)!!, { done = true }, null)
        waitFor { done }
    }
}
