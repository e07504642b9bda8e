/*
 * Covers the branches SplashActivity can take, including accepted or declined agreements, result
 * mode, a changed Android ID and a second-user process. It also covers the home page reached by
 * deep link or from the splash, the default packs in Room, the Unity bridge, feeding and the home
 * guide. Setup clears the agreement before each test, so the splash starts as if for the first
 * time unless a test sets it. Controllers built here are kept in started and destroyed newest
 * first. homeFromSplash accepts the agreement, runs the splash, and builds the host from the
 * intent the splash started.
 */
package com.mivarex.sharkman.homepage

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DeviceUtils
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.helper.download.offMain
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.ui.FeedConfirmDialog
import com.mivarex.sharkman.unity.UnityHookObj
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The branches of the start with the built-in packs, the host's deep link, the Unity bridge, function list, home guide, feeding. */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    /**
     * Every controller built by splash or home ends up here so destroy can tear it down.
     */
    private val started = mutableListOf<ActivityController<*>>()
    private val app get() = TestHost.app as Application

    @Before
    fun device() {
        TestHost.server
        TestHost.unlockUser()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The app's preference objects outlive a test: each starts as a first start.
        PreferencesUtils.setUserAgreementAndPolicy(false)
    }

    // The Unity player manager is one for the process: every activity goes before the next test.
    @After
    fun destroy() = started.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Defaults to the launcher intent. Tests can pass another intent to reach other branches of
     * the splash.
     */
    private fun splash(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, intent).also { started += it }.setup().get()

    /**
     * Idles the main looper after the click, so the button's effects have landed before the
     * assertions.
     */
    private fun click(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun home(intent: Intent): HomePageFragment {
        val host = Robolectric.buildActivity(UnityCommonHostActivity::class.java, intent).also { started += it }.setup().get()
        // Waits until a resumed HomePageFragment in the host has its view.
        TestHost.waitFor { homeOf(host)?.view != null }
        return homeOf(host)!!
    }

    private fun homeOf(host: FragmentActivity) =
        host.supportFragmentManager.fragments.firstOrNull { it is HomePageFragment && it.isResumed } as HomePageFragment?

    private fun homeFromSplash(): HomePageFragment {
        // With the agreement accepted, the splash goes straight on to the home host.
        PreferencesUtils.setUserAgreementAndPolicy(true)
        splash()
        TestHost.waitFor { true }
        // The splash's recorded start intent is what builds the host.
        return home(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun secondStartSkipsTheAgreement() {
        PreferencesUtils.setUserAgreementAndPolicy(true)
        splash()
        TestHost.waitFor { true }
        // An accepted agreement means no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog())
        val next = shadowOf(app).nextStartedActivity
        assertEquals(UnityCommonHostActivity::class.java.name, next.component!!.className)
        assertEquals("HomePageFragment", next.getStringExtra("trans_flag_1"))
    }

    @Test
    fun declineQuitsAndResultModeAnswersTheCaller() {
        val declined = splash()
        // Declining finishes the splash and leaves the agreement unaccepted.
        click(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(declined.isFinishing)
        assertFalse(PreferencesUtils.spUserAgreementAndPolicy())
        // DeepLinkTempActivity's mode: agreeing answers RESULT_OK and opens nothing.
        val temp = splash(Intent(app, SplashActivity::class.java).putExtra("trans_flag_1", true))
        click(AlertDialog.BUTTON_POSITIVE)
        assertTrue(temp.isFinishing)
        // In this mode the splash also records the device's Android ID and starts no activity.
        assertEquals(Activity.RESULT_OK, shadowOf(temp).resultCode)
        assertTrue(PreferencesUtils.spUserAgreementAndPolicy())
        assertEquals(DeviceUtils.getAndroidID(), PreferencesUtils.getAndroidId())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun changedAndroidIdClearsTheData() {
        PreferencesUtils.setUserAgreementAndPolicy(true)
        // The stored ID differs from the device's, so the start clears the data. The agreement
        // resets and the stored ID is rewritten to the device's.
        PreferencesUtils.setAndroidId("another-device")
        splash()
        TestHost.waitFor { !PreferencesUtils.spUserAgreementAndPolicy() && PreferencesUtils.getAndroidId() == DeviceUtils.getAndroidID() }
    }

    @Test
    fun xSpaceUserGetsTheDialogAndLeaves() {
        // The per-user uid range is 100000, so 10 * 100000 + 10001 = 1010001 is app uid 10001
        // running as user 10.
        ShadowProcess.setUid(10 * 100000 + 10001)
        shadowOf(app).grantPermissions("android.permission.INTERACT_ACROSS_USERS")
        val activity = splash()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.xspace_dialog_title), shadowOf(dialog).title)
        click(AlertDialog.BUTTON_NEGATIVE)
        // Choosing the negative button finishes the splash without starting anything.
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun deepLinkParamsReachTheHomePage() {
        // The link's sspTab and aid parameters must appear in the fragment arguments as sspTab_key
        // and aid_key.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("ssj://act/homepage?sspTab=skin&aid=7"))
        // Resolves which manifest activity takes this link, then names that component on the
        // intent so buildActivity can start it.
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(app, resolved.name)
        val args = home(intent).requireArguments()
        assertEquals("skin", args.getString("sspTab_key"))
        assertEquals("7", args.getString("aid_key"))
    }

    @Test
    fun firstHomeInstallsTheDefaultPacks() {
        homeFromSplash()
        // The built-in clock and charge packs come from the assets, unzipped where their rows point.
        for ((type, file) in listOf(2 to "alarm.conf", 3 to "videoLessThan70.mp4")) {
            var path: String? = null
            // Runs through offMain because this is a Room query. It keeps polling until the pack
            // row for action id 20001 and this type has a local path.
            TestHost.waitFor { path = offMain { BsMallDB.getInstance().resourceDao().queryByActionId(20001, type)?.assetsLocalPath }; !path.isNullOrEmpty() }
            // The path doubles as the failure message, so a miss shows where the file was
            // expected.
            assertTrue(path, File(path, file).isFile)
        }
    }

    @Test
    fun syncBroadcastReachesTheUnityPlayer() {
        homeFromSplash()
        // Volume 40 reaches the scene as "0.4", that is, divided by 100.
        UnitySyncManager.syncVolume(40)
        TestHost.waitFor { UnityPlayer.sentMessages.any { it.second == "SetVoice" && it.third == "0.4" } }
    }

    @Test
    fun feedConfirmFeedsThroughTheServer() {
        TestHost.login()
        val home = homeFromSplash()
        home.requireView().findViewById<View>(R.id.icon_feed).performClick()
        TestHost.waitFor { ShadowDialog.getLatestDialog() is FeedConfirmDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_confirm).performClick()
        TestHost.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Fed!") == true }
        println(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun functionListActionPlaysInUnity() {
        val root = homeFromSplash().requireView()
        // The scene answers the role's action list as it does after getRoleActionListData.
        UnityHookObj.getInstance().completeGetListData("""[{"type":1,"actionTitle":"Wave","actionGroup":[{"actionId":12}]}]""", "", 1, 1)
        root.findViewById<View>(R.id.hexagon_action).performClick()
        val list = root.findViewById<RecyclerView>(R.id.rv_function_list)
        TestHost.waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // Matches any payload that contains "12".
        TestHost.waitFor { UnityPlayer.sentMessages.any { it.second == "playCharactersActions" && it.third.contains("12") } }
    }

    @Test
    fun homeGuideIsRecordedOnlyWhenGoneThrough() {
        TestHost.login("13900000401")
        var root = homeFromSplash().requireView()
        TestHost.waitFor { root.findViewById<View>(R.id.guide_next) != null }
        // Leaving the home page mid-guide is no finish.
        started.removeAt(started.size - 1).pause().stop().destroy()
        assertTrue(GuideConfig.isNeedGuideHome())
        // Reopens the host directly at HomePageFragment, without the splash.
        root = home(Intent(app, UnityCommonHostActivity::class.java).putExtra("trans_flag_1", "HomePageFragment")).requireView()
        var steps = 0
        while (GuideConfig.isNeedGuideHome()) {
            // Caps the walk at 19 steps, so a guide that never ends fails the test instead of
            // hanging.
            assertTrue(++steps < 20)
            // The next button may be gone once the guide has ended, so ending the guide also ends
            // the wait.
            TestHost.waitFor { root.findViewById<View>(R.id.guide_next) != null || !GuideConfig.isNeedGuideHome() }
            root.findViewById<View>(R.id.guide_next)?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
