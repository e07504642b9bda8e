/*
 * Reaches the volume screen by clicking the sound row in SubSettingsActivity and building the
 * activity that click queued. It then drives the seek bar's listener directly and checks the
 * stored preference, the newest volume-sync broadcast and the mute toggle.
 */
package com.mivarex.sharkman.setting.volumesetting

import android.app.Application
import android.content.Intent
import android.view.View
import gxd.widget.ItemView
import android.widget.SeekBar
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.setting.SubSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Sound settings, opened from settings, store and send the volume when the drag ends, and mute.
@RunWith(RobolectricTestRunner::class)
class VolumeSettingTest {
    @Test
    fun dragSetsVolumeAndMuteSilences() {
        val settings = Robolectric.buildActivity(SubSettingsActivity::class.java, Intent(TestHost.app, SubSettingsActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.layout_sound_setting).performClick()
        val app = shadowOf(TestHost.app as Application)
        val a = Robolectric.buildActivity(VolumeSettingActivity::class.java, app.nextStartedActivity).setup().get()
        val bar = a.findViewById<SeekBar>(R.id.seek_bar)
        bar.progress = 40
        // Setting progress does not end a drag, so the listener's onStopTrackingTouch is called by
        // hand before anything is checked.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertEquals(40, PreferencesUtils.spSoundSettingVolume())
        val sent = app.broadcastIntents.last { it.action == UnitySyncManager.ACTION_SYNC_VOLUME_INT }
        assertEquals(40, sent.getBundleExtra("trans_flag_bundle")!!.getInt("trans_flag_3"))

        val mute = a.findViewById<ItemView>(R.id.item_mute)
        // The mute check is relative: the status is read first, so it holds whichever value the
        // preference starts with.
        val sound = PreferencesUtils.spSoundStatus()
        mute.performClick()
        assertEquals(!sound, PreferencesUtils.spSoundStatus())
        // Mute checked means sound off, so the item's state must be the negation of the stored
        // status.
        assertEquals(!mute.isChecked, PreferencesUtils.spSoundStatus())
    }
}
