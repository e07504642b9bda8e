package com.mivarex.sharkman.moments

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mivarex.share.ShareActivity
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.widget.customview.CustomPlayerView
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.MomentsDto.Moment
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.details.MomentsDetailsActivity
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.ui.FeedConfirmDialog
import com.mivarex.sharkman.util.MediaPlayerUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.time.Duration

/** The device's media store: an image put in the album lands in a file. */
class Album : ContentProvider() {
    val image: File = File.createTempFile("album", ".png")
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(image, ParcelFileDescriptor.parseMode(mode))
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}

/** A wide screen, so the whole feed is laid out at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w2400dp-h720dp")
class MomentsTest {
    private val started = mutableListOf<ActivityController<*>>()
    private val app get() = TestHost.app as Application

    // The Unity player manager is one for the process: every activity goes before the next test.
    @After
    fun destroy() = started.reversed().forEach { it.pause().stop().destroy() }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    /** A logged-in user opens moments from the home page's tab and waits for the server's page. */
    private fun openMoments(phone: String): RecyclerView {
        TestHost.unlockUser()
        TestHost.login(phone)
        PreferencesUtils.setUserAgreementAndPolicy(true)
        val home = open(UnityCommonHostActivity::class.java, Intent(app, UnityCommonHostActivity::class.java).putExtra("trans_flag_1", "HomePageFragment"))
        TestHost.waitFor { home.findViewById<View>(R.id.layout_moments) != null }
        home.findViewById<View>(R.id.layout_moments).tap()
        TestHost.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // The host is singleTask: the running one gets the intent.
        started.last().newIntent(shadowOf(app).nextStartedActivity)
        val host = home
        TestHost.waitFor { host.findViewById<RecyclerView>(R.id.moments_list)?.moments()?.isNotEmpty() == true }
        return host.findViewById(R.id.moments_list)
    }

    /** The moments shown, in order: each card's container holds its moment. */
    private fun RecyclerView.moments() = children.mapNotNull { it.findViewById<View>(R.id.rv_container)?.tag as? Moment }.toList()

    private fun RecyclerView.card(mid: Long) = children.first { (it.findViewById<View>(R.id.rv_container)?.tag as? Moment)?.mid == mid }

    /** Taps go through a throttle that answers on the next main-loop turn. */
    private fun View.tap() = performClick().also { TestHost.waitFor { true } }

    private val appPlayer = MediaPlayerUtils::class.java.getDeclaredField("mMediaPlayer").apply { isAccessible = true }

    private fun serverLikes(mid: Long) = BsMallService.getInstance().getMoments(0, 10).blockingFirst().moments.first { it.mid == mid }.likes

    // The feed shows the server's moments, newest first, up to the first locked one; a like
    // reaches the server; a voice moment plays in the app's player.
    @Test
    fun feedLikesAndPlaysVoice() {
        val list = openMoments("13900000623")
        assertEquals(listOf(1007L, 1006, 1005, 1004, 1003, 1002, 1001), list.moments().map { it.mid })
        val before = serverLikes(1005)
        list.card(1005).findViewById<View>(R.id.lottie_is_like).tap()
        TestHost.waitFor { serverLikes(1005) == before + 1 }
        TestHost.waitFor { list.card(1005).findViewById<TextView>(R.id.tv_total_heart).text == (before + 1).toString() }

        // The device decodes any audio the app hands its player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        list.card(1005).findViewById<View>(R.id.rv_container).tap()
        TestHost.waitFor { (appPlayer.get(MediaPlayerUtils) as MediaPlayer?)?.let { shadowOf(it).state } == ShadowMediaPlayer.State.STARTED }
    }

    // Private and locked moments show the level they need and open nothing; a feed that reaches
    // the level opens the private one in place.
    @Test
    fun levelOpensPrivateMoments() {
        val list = openMoments("13900000624")
        for ((mid, level) in listOf(1002L to "熟悉", 1001L to "好友")) {
            val card = list.card(mid)
            assertTrue(card.findViewById<TextView>(R.id.tv_next_level).text.contains(level))
            card.findViewById<View>(R.id.rv_container).tap()
        }
        assertEquals("私密动态", list.card(1002).findViewById<TextView>(R.id.tv_next_permission).text.toString())
        assertEquals("锁定动态", list.card(1001).findViewById<TextView>(R.id.tv_next_permission).text.toString())
        assertNull(shadowOf(app).nextStartedActivity)

        list.card(1003).findViewById<View>(R.id.iv_feed).tap()
        TestHost.waitFor { ShadowDialog.getLatestDialog() is FeedConfirmDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_confirm).performClick()
        TestHost.waitFor { list.card(1002).findViewById<View>(R.id.tv_next_permission) == null }
        assertTrue(list.moments().first { it.mid == 1001L }.isLocked())
    }

    private fun openImageDetail(phone: String): MomentsDetailsActivity {
        openMoments(phone).card(1004).findViewById<View>(R.id.rv_container).tap()
        return open(MomentsDetailsActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    // An image moment opens its pager; the share button hands the page shown to the share sheet.
    @Test
    fun imageDetailPagesAndShares() {
        val detail = openImageDetail("13900000625")
        val footer = detail.findViewById<TextView>(R.id.footer_num)
        assertEquals("1/2", footer.text.toString())
        assertEquals("给你看看我新找到的贝壳！", detail.findViewById<TextView>(R.id.description).text.toString())
        detail.findViewById<ViewPager2>(R.id.viewpager2).setCurrentItem(1, false)
        TestHost.waitFor { footer.text.toString() == "2/2" }
        detail.findViewById<View>(R.id.iv_more).tap()
        val share = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(ShareActivity::class.java.name, share.component?.className)
        assertTrue(share.getStringExtra(ShareActivity.INTENT_REQUEST_URL)!!.endsWith("moment-1004-1.png"))
        assertEquals(1004L, share.getLongExtra(ShareActivity.INTENT_REQUEST_MOMENT_ID, 0))
    }

    // On mobile data a video moment asks first: waiting leaves, continuing loads the video.
    @Test
    fun videoAsksBeforeMobileData() {
        val list = openMoments("13900000626")
        // The device is on mobile data.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        fun openVideo(button: Int): MomentsDetailsActivity {
            list.card(1007).findViewById<View>(R.id.rv_container).tap()
            val detail = open(MomentsDetailsActivity::class.java, shadowOf(app).nextStartedActivity)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).tap()
            return detail
        }
        assertTrue(openVideo(AlertDialog.BUTTON_NEGATIVE).isFinishing)
        val player = openVideo(AlertDialog.BUTTON_POSITIVE).findViewById<CustomPlayerView>(R.id.video_view).player!!
        assertTrue(player.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("moment-1007.mp4"))
    }

    // The share sheet saves the image to the album and answers the detail with a save result,
    // without a storage permission Android 13 no longer grants. The Weibo SDK's ARM-only library
    // does not load on this JVM, so no Weibo share is offered.
    @Test
    fun shareSheetSavesToAlbum() {
        val album = Robolectric.setupContentProvider(Album::class.java, "media")
        val detail = openImageDetail("13900000629")
        detail.findViewById<View>(R.id.iv_more).tap()
        val share = open(ShareActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent)
        assertEquals(View.GONE, share.findViewById<View>(R.id.ll_wb).visibility)
        share.findViewById<View>(R.id.ll_save).performClick()
        TestHost.waitFor { share.isFinishing }
        assertEquals(ShareActivity.RESULT_TYPE_SAVE_IMAGE, shadowOf(share).resultIntent.getIntExtra(ShareActivity.INTENT_RESULT_TYPE, 0))
        TestHost.waitFor { album.image.length() > 0 }
    }

    // A new user's feed starts the moment guide on the first card; gone through, it is recorded on the server.
    @Test
    fun momentGuideGoneThrough() {
        val list = openMoments("13900000627")
        val root = (list.context as FragmentActivity).supportFragmentManager.fragments.first { it is MomentFragment }.requireView()
        TestHost.waitFor { root.findViewById<View>(R.id.guide_next)?.isShown == true }
        var steps = 0
        while (root.findViewById<View>(R.id.guide_next) != null) {
            assertTrue(++steps < 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // next answers after a second
            root.findViewById<View>(R.id.guide_next).tap()
        }
        assertEquals(3, steps)
        assertFalse(GuideConfig.isNeedMoment())
        TestHost.waitFor { TestHost.logs.any { it.startsWith("/ssj/guide/update/v1") } }
    }
}
