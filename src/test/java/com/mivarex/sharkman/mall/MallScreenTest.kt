package com.mivarex.sharkman.mall

import android.content.Intent
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.upgrade.UpgradeManager
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.mall.view.fragment.SharkMallFragment
import com.mivarex.sharkman.mall.view.fragment.SharkSpaceFragment
import com.mivarex.sharkman.mall.view.fragment.SkinFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Opens the shop as the home page's "to mall" does: the Unity host with the mall fragment (and a deep link's tab and item). */
fun openMall(phone: String = "13800138000", tab: String? = null, aid: Long? = null): SharkMallFragment {
    // One process per test on a device: drop the player a previous test's app made, and the upgrade
    // check (another area; its Gson copy of a File needs java.io opened on this JVM).
    UnityPlayerManager::class.java.getDeclaredField("mPlayer").apply { isAccessible = true }.set(UnityPlayerManager.instance, null)
    UpgradeManager::class.java.getDeclaredField("isChecking").apply { isAccessible = true }.set(UpgradeManager, true)
    TestHost.unlockUser()
    TestHost.login(phone)
    // A new process starts with no balances; this JVM's GlobalVM still holds the previous test's.
    GlobalVM.getInstance().requestUserCurrencyDetail()
    val intent = Intent(TestHost.app, UnityCommonHostActivity::class.java).putExtra("trans_flag_1", "SharkMallFragment")
        .putExtra("sspTab_key", tab).putExtra("aid_key", aid?.toString())
    val host = Robolectric.buildActivity(UnityCommonHostActivity::class.java, intent).setup().get()
    var mall: SharkMallFragment? = null
    TestHost.waitFor { mall = host.supportFragmentManager.fragments.firstOrNull { it is SharkMallFragment } as? SharkMallFragment; mall?.view != null }
    return mall!!
}

/** The shop tab of the type once it shows what the test waits for. */
inline fun <reified T : Fragment> SharkMallFragment.tab(crossinline shows: (T) -> Boolean): T {
    var tab: T? = null
    TestHost.waitFor { tab = childFragmentManager.fragments.firstOrNull { it is T } as? T; tab?.let(shows) == true }
    return tab!!
}

fun Fragment.shown(type: Class<out Fragment>) = childFragmentManager.fragments.any { type.isInstance(it) && it.isVisible }

// The shop shows the user's balances in its header and switches tabs.
@RunWith(RobolectricTestRunner::class)
class MallScreenTest {
    @Test
    fun shopShowsBalancesAndSwitchesTabs() {
        val mall = openMall("13900000050")
        val count = mall.requireView().findViewById<TextView>(R.id.tv_currency0_count)
        TestHost.waitFor { count.text.toString().trim() == "100" }
        mall.requireView().findViewById<android.view.ViewGroup>(R.id.tab_view).findViewById<RadioButton>(2).performClick()
        TestHost.waitFor { mall.shown(SharkSpaceFragment::class.java) }
        assertTrue(!mall.shown(SkinFragment::class.java))
    }

    // The header's toffee button opens the milk-candy dialog; exchanging 2 spar gives 20 toffee.
    @Test
    fun milkCandyDialogExchangesSpar() {
        val mall = openMall()
        val count = mall.requireView().findViewById<TextView>(R.id.tv_currency0_count)
        TestHost.waitFor { count.text.isNotBlank() }
        val before = count.text.toString().trim().toInt()
        mall.requireView().findViewById<android.view.View>(R.id.iv_currency0_obtain).performClick()
        var dialog: androidx.fragment.app.DialogFragment? = null
        TestHost.waitFor { dialog = mall.childFragmentManager.findFragmentByTag("milkCandyDialog") as? androidx.fragment.app.DialogFragment; dialog?.dialog?.isShowing == true }
        val window = dialog!!.requireDialog()
        window.findViewById<android.widget.EditText>(R.id.et_enter_count).setText("2")
        window.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        TestHost.waitFor { count.text.toString().trim() == (before + 20).toString() }
        assertEquals(false, dialog!!.isAdded)
    }
}
