/*
 * Each test starts the app from its launcher intent through SplashActivity, follows the host
 * activity that the splash starts, and works with the HomePageFragment inside it. Scene replies
 * are injected through UnityHookObj.completeGetListData. What the app asks the scene to do is read
 * back from UnityPlayer.sentMessages. Every activity controller built here goes into started and
 * is torn down after each test. Setup accepts the agreement and grants storage beforehand, so
 * apart from the weather test the splash moves straight on to the home page.
 */
package com.mivarex.sharkman.homepage

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.base.touch
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.base.GuideStepContainer
import com.mivarex.sharkman.ui.IntimacyIntroduceDialog
import com.mivarex.sharkman.ui.IntimacyLevelDialog
import com.mivarex.sharkman.unity.UnityHookObj
import com.mivarex.sharkman.weight.functionlist.XDevices
import com.mivarex.sharkman.weight.hexagon.HexagonSelectorView
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Weather dialog, charger, volume and camera, function list sounds, skins and places, guide skip, intimacy dialogs. */
@RunWith(RobolectricTestRunner::class)
class HomeMoreTest {
    /**
     * Holds every controller built through start, so destroy can tear each one down after the
     * test.
     */
    private val started = mutableListOf<ActivityController<*>>()
    /**
     * A getter, so each use reads TestHost.app afresh.
     */
    private val app get() = TestHost.app as Application
    private val main get() = shadowOf(Looper.getMainLooper())

    @Before
    fun device() {
        // Read only for what its getter does. The value itself is not used.
        TestHost.server
        TestHost.unlockUser()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PreferencesUtils.setUserAgreementAndPolicy(true)
    }

    @After
    fun destroy() = started.reversed().forEach { it.pause().stop().destroy() }

    private fun <T : FragmentActivity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()

    private fun splash() =
        start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** The home page as a second start opens it. */
    private fun home(): View {
        splash()
        // The condition is true at once, so this returns after waitFor's first pass. The next line
        // expects the splash to have started the host by then.
        TestHost.waitFor { true }
        // Builds the host from the intent the splash started, just as a real start would.
        val host = start(UnityCommonHostActivity::class.java, shadowOf(app).nextStartedActivity)
        // The fragment must be resumed and have its view, because the tests look up views inside
        // it.
        TestHost.waitFor { host.supportFragmentManager.fragments.any { it is HomePageFragment && it.isResumed && it.view != null } }
        return host.supportFragmentManager.fragments.first { it is HomePageFragment }.requireView()
    }

    private fun played(id: Int) =
        UnityPlayer.sentMessages.any { it.second == "playCharactersActions" && it.third.contains("\"actionCode\":\"$id\"") }

    /** Clicks and names what opened: the activity and the fragment it is to host. */
    private fun opens(v: View): String {
        // Drains starts recorded earlier, so the intent read below belongs to this click.
        while (shadowOf(app).nextStartedActivity != null) Unit
        v.performClick()
        TestHost.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val i = shadowOf(app).nextStartedActivity
        // For example, a host started with trans_flag_1 set to "SharkMallFragment" gives
        // "UnityCommonHostActivity:SharkMallFragment". An activity started without that extra
        // gives just its simple name, such as "AlarmsActivity".
        return i.component!!.className.substringAfterLast('.') + (i.getStringExtra("trans_flag_1")?.let { ":$it" } ?: "")
    }

    /** The weather app's provider, which answers no rows while the app lacks its permission. */
    class LockedWeather : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns an empty cursor with the requested columns, or with none when the caller gives
         * no projection.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(p ?: arrayOf())
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun weatherDialogLaterTurnsTheLinkOffAndGoesHome() {
        // The app has to find a package with this name installed before it checks the weather
        // link.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.miui.weather2"
            applicationInfo = ApplicationInfo().apply { packageName = "com.miui.weather2" }
        })
        // Registered under this authority, so the app's weather queries reach LockedWeather and
        // get no rows back.
        Robolectric.setupContentProvider(LockedWeather::class.java, "com.piggylab.sharkman")
        PreferencesUtils.setLinkWeatherStatus(true)
        splash()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.dlg_permission_title), shadowOf(dialog).title)
        // Nothing may start while the permission dialog is waiting for an answer.
        assertNull(shadowOf(app).nextStartedActivity)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        TestHost.waitFor { true }
        // Choosing the negative button turns the weather link off and still lets the splash go on
        // to the home host.
        assertFalse(PreferencesUtils.spLinkWeatherStatus())
        assertEquals("HomePageFragment", shadowOf(app).nextStartedActivity.getStringExtra("trans_flag_1"))
    }

    @Test
    fun chargerAndVolumeInSilencePlayTheirActions() {
        home()
        // The scene's list: type 5 plays on charging, type 4 on a volume change in silence.
        UnityHookObj.getInstance().completeGetListData(
            """[{"type":5,"actionGroup":[{"actionId":5151}]},{"type":4,"actionGroup":[{"actionId":4141}]}]""", "", 1, 1)
        // The host listens from 2 s after its start.
        main.idleFor(Duration.ofSeconds(2))
        // Plugging in the charger has to play the action listed for type 5.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        TestHost.waitFor { played(5151) }
        val audio = app.getSystemService(AudioManager::class.java)
        // Volume 5 is not silence, so the volume change must not play the type 4 action within 300
        // ms.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        main.idleFor(Duration.ofMillis(300))
        assertFalse(played(4141))
        // At volume 0 the same broadcast counts as a change in silence and plays 4141.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        TestHost.waitFor { played(4141) }
    }

    @Test
    fun cameraShowsTheSceneScreenshotToShare() {
        val root = home()
        root.findViewById<View>(R.id.hexagon_action).performClick()
        val camera = root.findViewById<View>(R.id.lottie_view_camera)
        camera.performClick()
        TestHost.waitFor { root.findViewById<View>(R.id.ll_share)?.isShown == true }
        // The camera button stays clickable once the share panel is showing.
        assertTrue(camera.isClickable)
    }

    @Test
    fun intimacyBarShowsTheLevelAndTheLevelList() {
        TestHost.login()
        val root = home()
        root.findViewById<View>(R.id.ll_intimacy_level).performClick()
        TestHost.waitFor { ShadowDialog.getLatestDialog() is IntimacyIntroduceDialog }
        val intro = ShadowDialog.getLatestDialog()
        // The seed user: 150 exp, the next level at 300.
        assertEquals("150/300", intro.findViewById<TextView>(R.id.tv_intimacy_level).text.toString())
        intro.findViewById<View>(R.id.iv_question).performClick()
        TestHost.waitFor { ShadowDialog.getLatestDialog() is IntimacyLevelDialog }
        val lines = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_intimacy_level).text.lines()
        // The dialog shows one line per level, and there must be exactly five.
        assertEquals(5, lines.size)
        assertEquals("初识\uff1a基础互动", lines[0])
    }

    @Test
    fun functionListSoundsSkinsAndPlacesReachTheirTargets() {
        TestHost.login()
        // Build.PRODUCT is set before the home page starts, and the place targets asserted below
        // are checked under this product.
        ShadowBuild.setProduct(XDevices.PRODUCT_KSA)
        val root = home()
        // One type-2 entry, so the sound list gets exactly one row.
        UnityHookObj.getInstance().completeGetListData("""[{"type":2,"actionTitle":"Song","actionGroup":[{"actionId":2323}]}]""", "", 1, 1)
        root.findViewById<View>(R.id.hexagon_sound).performClick()
        val sounds = root.findViewById<RecyclerView>(R.id.rv_function_list)
        TestHost.waitFor { sounds.childCount == 1 }
        sounds.getChildAt(0).performClick()
        TestHost.waitFor { played(2323) }
        root.findViewById<View>(R.id.hexagon_skin).performClick()
        val skins = root.findViewById<RecyclerView>(R.id.rv_skin_list)
        TestHost.waitFor { skins.findViewById<View>(R.id.tv_to_mall) != null }
        assertEquals("UnityCommonHostActivity:SharkMallFragment", opens(skins.findViewById(R.id.tv_to_mall)))
        root.findViewById<View>(R.id.hexagon_place).performClick()
        TestHost.waitFor { root.findViewById<View>(R.id.layout_place).isShown }
        // Each place is clicked in order, and opens drains earlier starts before every click, so
        // each name belongs to its own click.
        assertEquals(
            listOf("UnityCommonHostActivity:KBNSettingFragment", "GameBroadcastDetailActivity",
                "UnityCommonHostActivity:SystemAlarmEditFragment", "AlarmsActivity", "ReChargeDetailActivity"),
            listOf(R.id.layout_kanban, R.id.layout_game_broadcast, R.id.layout_morningclock, R.id.layout_alarmclock, R.id.layout_recharge)
                .map { opens(root.findViewById(it)) })
        // Folding a folded menu, or unfolding an open one, leaves its button working.
        val selector = root.findViewById<HexagonSelectorView>(R.id.hexagon_selector)
        selector.doFold()
        assertTrue(root.findViewById<View>(R.id.iv_fold).isClickable)
        selector.doUnfold()
        // Unfolding runs over time, so the test waits until the fold flag clears and the unfold
        // button is clickable.
        TestHost.waitFor { !selector.mIsFold && root.findViewById<View>(R.id.iv_unfold).isClickable }
        selector.doUnfold()
        assertTrue(root.findViewById<View>(R.id.iv_unfold).isClickable)
    }

    @Test
    fun skippingGoesGroupByGroupAndStillFinishesTheGuide() {
        TestHost.login("13900000402")
        val root = home()
        TestHost.waitFor { root.findViewById<View>(R.id.guide_skip) != null }
        // Walks up from the skip button to the GuideStepContainer that holds it, which is the step
        // now showing.
        fun step() = generateSequence(root.findViewById<View>(R.id.guide_skip)) { it.parent as? View }
            .first { it is GuideStepContainer }
        fun skip() {
            // The skip button answers from 1 s after its step shows.
            main.idleFor(Duration.ofMillis(1100))
            root.findViewById<View>(R.id.guide_skip).touch()
            // Runs the step change that the skip posted, before the next lookup.
            main.idle()
        }
        skip()
        // One skip moves on one group. The new step is identified by a view only it contains.
        assertNotNull(step().findViewById(R.id.iv_guide_menu))
        skip()
        assertNotNull(step().findViewById(R.id.iv_function_view))
        // Past steps 3.2 to 3.5 to the next group.
        skip()
        assertNotNull(step().findViewById(R.id.rl_detail_info))
        skip()
        // The last step offers no skip; going through it ends the guide.
        assertFalse(root.findViewById<View>(R.id.guide_skip).isShown)
        // Skipping alone does not finish the guide. It is still marked as needed until the last
        // step's next button is pressed.
        assertTrue(GuideConfig.isNeedGuideHome())
        root.findViewById<View>(R.id.guide_next).performClick()
        main.idle()
        assertFalse(GuideConfig.isNeedGuideHome())
    }
}
