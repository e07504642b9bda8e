/*
 * Shows the details of a game broadcast with a video player whose playback follows the activity
 * lifecycle. initOnce sends the binding's clicks to onClick and passes this activity to the view
 * model as the Observer, so each detail value reaches onChanged and is set on the binding. Video
 * pauses in onPause, resumes in onResume, and stops on back and in onDestroy. The open button
 * launches an activity in another package, or offers an install dialog if that package is missing.
 */
package com.mivarex.sharkman.ui

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.common.helper.CommonDialog
import com.mivarex.sharkman.databinding.ActivityGameBroadcasteDetailBinding
import com.mivarex.sharkman.pojo.GameBroadCastDetailVo
import com.mivarex.sharkman.viewmodel.GameBroadCastDetailVM
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GameBroadcastDetailActivity :
    CommonDbActivity<ActivityGameBroadcasteDetailBinding>(),
    Observer<GameBroadCastDetailVo>, View.OnClickListener {


    /**
     * viewModels() scopes the model to this activity, so it outlives configuration changes.
     */
    private val mDetailVm: GameBroadCastDetailVM by viewModels()


    override fun initOnce() {
        super.initOnce()
        mDbHost.setOnClick(this)
        // This activity implements Observer<GameBroadCastDetailVo>, so it is passed as the
        // receiver of detail updates.
        mDetailVm.binddetailLd(this)
    }

    override fun onPause() {
        super.onPause()
        mDbHost.videoViews.pause()
    }

    override fun onResume() {
        super.onResume()
        mDbHost.videoViews.resume()
    }

    override fun onClick(it: View?) {
        when (it?.id) {
            R.id.iv_back -> {
                mDbHost.videoViews.stop()
                finish()
            }
            R.id.tv_open -> {
                val intenr = Intent()
                // The install check comes first because starting an explicit component from an
                // uninstalled package would throw ActivityNotFoundException.
                val boo = AppUtils.isAppInstalled("com.piggylab.toybox")
                if (!boo) {
                    CommonDialog.showToyBoxInstallDialog(this@GameBroadcastDetailActivity)
                } else {
                    intenr.setClassName(
                        "com.piggylab.toybox",
                        "com.mivarex.market.AppMainActivity"
                    )
                    startActivity(intenr)
                }
            }
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)

    }

    override fun layoutResId() = R.layout.activity_game_broadcaste_detail

    override fun onDestroy() {
        super.onDestroy()
        mDbHost.videoViews.stop()
    }

    override fun onChanged(value: GameBroadCastDetailVo) {
        mDbHost.detailVo = value
    }


}
