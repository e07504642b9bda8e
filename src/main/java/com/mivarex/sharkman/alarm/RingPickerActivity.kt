/*
 * Lets the user pick an alarm ringtone from one of three preinstalled apps and hands that app's
 * result straight back to the activity that opened this screen. Clicks on the three rows launch
 * ACTION_RINGTONE_PICKER restricted to a file-manager, sound-recorder or music-player package, all
 * through the one launcher registered in onStart. An OK result is copied into this activity's own
 * result, and then the screen closes.
 */
package com.mivarex.sharkman.alarm

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.ActivityRingPickerBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gxd.widget.Toolbar

class RingPickerActivity : CommonDbActivity<ActivityRingPickerBinding>(), View.OnClickListener {
    override fun layoutResId(): Int {
        return R.layout.activity_ring_picker
    }

    companion object {
        private const val TAG = "RingPickerActivity"
        /**
         * Holds the same string as RingtoneManager.EXTRA_RINGTONE_PICKED_URI, so callers can read
         * the picked Uri from the forwarded intent under either name.
         */
        const val PICKED_URI_KEY = "android.intent.extra.ringtone.PICKED_URI"
    }

    /**
     * Created once in onStart and shared by all three click branches; clicks can only arrive after
     * onStart has run.
     */
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    override fun initOnce() {
        super.initOnce()

        // Makes this activity the layout's click listener, so the three rows route to onClick.
        mDbHost.setClickListener(this)
        mDbHost.toolbar.setTitle(R.string.ringtone_picker_label)
        mDbHost.toolbar.setSimpleListener(object : Toolbar.SimpleListener {
            override fun onBackClick() {
                finish()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, so the isInitialized check keeps it
        // from registering a second launcher.
        if (!::startActivityLaunch.isInitialized) startActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d(TAG, "RingPickerActivity: ${result} -----  ${result.data?.data}")
            // A cancelled or failed pick leaves this screen open so another source can be tried;
            // only RESULT_OK forwards result.data unchanged to the caller.
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(result.resultCode, result.data)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.local_music -> {
                // setPackage limits resolution to that one app; the custom animation slides the
                // picker in from below and fades this screen out.
                startActivityLaunch.launch(
                        Intent().setAction(RingtoneManager.ACTION_RINGTONE_PICKER)
                                .setPackage("com.android.fileexplorer"),
                        ActivityOptionsCompat.makeCustomAnimation(
                                this, R.anim.activity_up_in,
                                android.R.anim.fade_out
                        )
                )
            }

            R.id.audio_record -> {
                startActivityLaunch.launch(
                        Intent().setAction(RingtoneManager.ACTION_RINGTONE_PICKER)
                                .setPackage("com.android.soundrecorder"),
                        ActivityOptionsCompat.makeCustomAnimation(
                                this, R.anim.activity_up_in,
                                android.R.anim.fade_out
                        )
                )
            }

            R.id.music -> {
                startActivityLaunch.launch(
                        Intent().setAction(RingtoneManager.ACTION_RINGTONE_PICKER)
                                .setPackage("com.miui.player"),
                        ActivityOptionsCompat.makeCustomAnimation(
                                this, R.anim.activity_up_in,
                                android.R.anim.fade_out
                        )
                )
            }
        }

        // Runs after every click, including views whose id matches no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
