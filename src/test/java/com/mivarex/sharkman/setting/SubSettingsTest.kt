/*
 * Exercises SubSettingsActivity's switches and UnitySyncManager's sync calls, reading what would
 * reach Unity from the broadcasts the application has sent. sent filters those broadcasts by
 * action, and payload reads the value under trans_flag_3 in the trans_flag_bundle extra. The
 * second test compares broadcast counts, so its checks depend on what was sent earlier in the same
 * test.
 */
package com.mivarex.sharkman.setting

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.manager.UnitySyncManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Settings switches store their value and tell Unity, FPS is picked from the popup.
@RunWith(RobolectricTestRunner::class)
class SubSettingsTest {
    private fun sent(action: String) = shadowOf(TestHost.app as Application).broadcastIntents.filter { it.action == action }
    /**
     * get returns the stored value untyped, so the asserts compare a Boolean for finger follow and
     * an Int for FPS.
     */
    private fun Intent.payload() = getBundleExtra("trans_flag_bundle")!!.get("trans_flag_3")

    @Test
    fun switchesAndFps() {
        val a = Robolectric.buildActivity(SubSettingsActivity::class.java, Intent(TestHost.app, SubSettingsActivity::class.java)).setup().get()
        val follow = PreferencesUtils.spSettingFingerFollowReaction()
        a.findViewById<View>(R.id.item_finger_follow_reaction).performClick()
        assertEquals(!follow, PreferencesUtils.spSettingFingerFollowReaction())
        // The last finger-follow broadcast carries the flipped value, not the old one.
        assertEquals(!follow, sent(UnitySyncManager.ACTION_SYNC_FINGER_FOLLOW_STR).last().payload())

        val rate = a.findViewById<View>(R.id.layout_frame_rate_lock)
        val t = SystemClock.uptimeMillis()
        // Only an ACTION_UP at (10, 10) is dispatched; that alone opens the rate popup.
        rate.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 10f, 0))
        shadowOf(TestHost.app as Application).latestPopupWindow!!.contentView.findViewById<View>(R.id.layout_rate_60).performClick()
        // 30 is the default passed in; reading 60 shows the pick was stored.
        assertEquals(60, PreferencesUtils.spSettingFrameRateLock(30))
        assertEquals(60, sent(UnitySyncManager.ACTION_SYNC_FPS_INT).last().payload())

    }

    // Value syncs skip an unchanged value; the finger-follow sync always sends; a visibility change sends once.
    @Test
    fun syncValues() {
        // The count is taken first so the check is on growth, not on the total.
        val before = sent(UnitySyncManager.ACTION_SYNC_FPS_INT).size
        UnitySyncManager.syncFPS(30)
        assertEquals(before, sent(UnitySyncManager.ACTION_SYNC_FPS_INT).size)
        val follow = PreferencesUtils.spSettingFingerFollowReaction()
        UnitySyncManager.syncFingerFollowConfig(follow)
        // Exactly one broadcast, even though the value passed equals the stored one.
        assertEquals(1, sent(UnitySyncManager.ACTION_SYNC_FINGER_FOLLOW_STR).size)
        UnitySyncManager.syncVisible(!PreferencesUtils.getDesktopShowState())
        // Flipping sends one broadcast; passing the stored state back adds none, so the count is
        // 1.
        UnitySyncManager.syncVisible(PreferencesUtils.getDesktopShowState())
        assertEquals(1, sent(UnitySyncManager.ACTION_SYNC_VISIBLE_BOOLEAN).size)
    }
}
