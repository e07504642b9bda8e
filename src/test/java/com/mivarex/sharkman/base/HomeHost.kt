package com.mivarex.sharkman.base

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.homepage.HomePageFragment
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.upgrade.UpgradeManager
import com.mivarex.sharkman.viewmodel.GlobalVM
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The Unity host on the home page, as the splash opens it, for a logged-in user; the host is singleTask, so pages opened from it arrive as new intents. */
class HomeHost(phone: String) {
    private val app = TestHost.app as Application
    val controller = run {
        // The player and the upgrade check (another area) are one per process: a test starts as a new process.
        UnityPlayerManager::class.java.getDeclaredField("mPlayer").apply { isAccessible = true }.set(UnityPlayerManager.instance, null)
        UpgradeManager::class.java.getDeclaredField("isChecking").apply { isAccessible = true }.set(UpgradeManager, true)
        // The device is on Wi-Fi: downloads pause on mobile data.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        TestHost.unlockUser()
        TestHost.login(phone)
        val intent = Intent(app, UnityCommonHostActivity::class.java).putExtra("trans_flag_1", "HomePageFragment")
        Robolectric.buildActivity(UnityCommonHostActivity::class.java, intent).setup()
    }
    val home = page(HomePageFragment::class.java)

    init {
        // The home page's currency bar loads the currency list the pages read.
        TestHost.waitFor { GlobalVM.getInstance().getCurrencyInfoById(1) != null }
    }

    fun <T : Fragment> page(type: Class<T>): T {
        var page: T? = null
        TestHost.waitFor { page = controller.get().supportFragmentManager.fragments.lastOrNull(type::isInstance)?.let(type::cast); page?.isResumed == true }
        return page!!
    }

    /** Taps a home icon and delivers the host intent it starts. */
    fun <T : Fragment> open(icon: Int, type: Class<T>): T {
        home.requireView().findViewById<View>(icon).performClick()
        var intent: Intent? = null
        TestHost.waitFor { intent = shadowOf(app).nextStartedActivity; intent?.component?.className == UnityCommonHostActivity::class.java.name }
        controller.newIntent(intent)
        return page(type)
    }
}

/** A tap that a throttled click listener (500 ms) takes. */
fun View.tap() {
    Thread.sleep(600)
    performClick()
    TestHost.waitFor { true }
}

/** A finger's tap on the middle of the view, through its window: a view with no size gets none. */
fun View.touch() {
    val at = IntArray(2).also { getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + width / 2f, at[1] + height / 2f, 0))
}

/** The row at the position, scrolled into view. */
fun RecyclerView.item(position: Int): View {
    scrollToPosition(position)
    var row: View? = null
    TestHost.waitFor { row = findViewHolderForAdapterPosition(position)?.itemView; row != null }
    return row!!
}
