/*
 * Shows a volume settings screen where a seek bar sets the volume and a mute switch turns sound on
 * or off. Each change is sent to UnitySyncManager and written into the bound VolumnSettingVo, so
 * the layout shows the new state. initOnce sets the toolbar title and then calls initListener.
 * initListener registers the listeners, seeds the view object from stored preferences and sets the
 * switch to match it.
 */
package com.mivarex.sharkman.setting.volumesetting

import android.widget.SeekBar
import androidx.activity.viewModels
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.ActivityVolumeSettingBinding
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.manager.UnitySyncManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gxd.widget.Toolbar

class VolumeSettingActivity : CommonDbActivity<ActivityVolumeSettingBinding>() {
    private val mViewModel: VolumeSettingViewModel by viewModels()

    override fun initOnce() {
        super.initOnce()
        mDbHost.toolbar.setTitle(R.string.activity_volume_setting_title)
        initListener()
    }

    override fun layoutResId(): Int = R.layout.activity_volume_setting

    private fun initListener() {
        mDbHost.toolbar.setSimpleListener(object : Toolbar.SimpleListener {
            override fun onBackClick() {
                finish()
            }
        })
        mDbHost.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Volume is synced only when the drag ends, so one drag sends one sync no matter how
            // many progress steps it passes through.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A null seek bar gives a volume of 0.
                val progress = seekBar?.progress ?: 0
                UnitySyncManager.syncVolume(progress)
                // Changes the existing object in place, then assigns it back to the binding so the
                // layout reads it again. If no object is bound yet, the binding stays null.
                mDbHost.volumnSettingVo = mDbHost.volumnSettingVo?.apply {
                    volume = progress
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }

            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
            }

        })
        mDbHost.itemMute.setOnCheckedChangeListener { button, isChecked ->

            mDbHost.volumnSettingVo = mDbHost.volumnSettingVo?.apply {
                mute = isChecked
            }

            // The flag sent is the opposite of the switch: checked means muted, so it sends false.
            UnitySyncManager.syncSoundState(!isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }

        // The stored sound status means sound is on, so it is negated to get the mute flag.
        val vo = VolumnSettingVo(
            PreferencesUtils.spSoundSettingVolume(),
            !PreferencesUtils.spSoundStatus()
        )
        mDbHost.volumnSettingVo = vo

        mDbHost.itemMute.isChecked = vo.mute
    }

    override fun finish() {
        super.finish()
        // Passes 0 for the incoming screen and plays the slide-down animation for this one.
        this@VolumeSettingActivity.overridePendingTransition(
            0, R.anim.activity_down_out
        )
    }

}
