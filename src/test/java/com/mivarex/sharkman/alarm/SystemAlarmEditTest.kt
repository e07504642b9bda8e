package com.mivarex.sharkman.alarm

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.database.AlarmDatabase
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.manager.UnityPlayerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// The morning-clock settings (scene 10005) on the home page's default clock pack: turning it on with no
// morning alarm in the system clock (its provider absent here) shows the tip; confirm saves switch and choice.
@RunWith(RobolectricTestRunner::class)
class SystemAlarmEditTest {
    private fun host(fragment: String) = Robolectric.buildActivity(UnityCommonHostActivity::class.java,
        Intent(TestHost.app, UnityCommonHostActivity::class.java).putExtra("trans_flag_1", fragment)).setup()

    @Test
    fun morningClockSettingsSave() {
        TestHost.unlockUser()
        TestHost.login()
        PreferencesUtils.setAppUpgradeVersion(JunkUtil.VERSION_NAME) // no upgrade offer over the screens
        val home = host("HomePageFragment")
        TestHost.waitFor { AlarmDatabase.getInstance().getAlarmMotionDao().getAlarmMotions().isNotEmpty() }
        home.pause().stop().destroy()
        // The Unity manager is one for the process; the home page's player went with its activity.
        UnityPlayerManager::class.java.getDeclaredField("mPlayer").apply { isAccessible = true }.set(UnityPlayerManager.instance, null)

        val a = host("SystemAlarmEditFragment").get()
        // The saved choice is loaded off the main thread; the picker fills once it is.
        TestHost.waitFor { (a.findViewById<RecyclerView>(R.id.animation_selector)?.adapter?.itemCount ?: 0) > 0 }
        a.findViewById<View>(R.id.switch_container).performClick()
        TestHost.waitFor { ShadowToast.getTextOfLatestToast() == a.getString(R.string.no_system_alarm_tips) }
        a.findViewById<View>(R.id.edit_confirm).performClick()
        assertTrue(PreferencesUtils.spFunctionClockIsOpen())
        val anim = AlarmDatabase.getInstance().getAlarmAnimationDao().getAlarmMotionAnimations().single()
        assertEquals(Pair(anim.id, AlarmAnimation.ID_AUDIO_RANDOM), PreferencesUtils.getSystemAlarmAnim())
        assertEquals("${anim.avatarCode}", PreferencesUtils.getAlarmAvatarCode())
    }
}
