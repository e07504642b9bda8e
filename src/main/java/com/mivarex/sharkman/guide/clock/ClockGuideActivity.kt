/*
 * Hosts the clock guide for the activity's lifetime: the guide starts once in initOnce, its player
 * stops on pause, and the guide stops on destroy.
 */
package com.mivarex.sharkman.guide.clock

import androidx.activity.viewModels

import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.guide.GuideVM
import com.mivarex.sharkman.guide.R
import com.mivarex.sharkman.guide.databinding.GuideActClockBinding

class ClockGuideActivity : CommonDbActivity<GuideActClockBinding>() {
    override fun layoutResId(): Int = R.layout.guide_act_clock

    private val mGuideVM: GuideVM by viewModels()
    // 时钟引导页
    private val clockGuide by lazy {
        ClockGuide()
    }

    override fun initOnce() {
        super.initOnce()
        // Runs after ClockGuide has already called finish on this activity.
        clockGuide.init(this) {
            mGuideVM.setGuide("3")
        }
    }

    override fun onPause() {
        super.onPause()
        clockGuide.stopPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        clockGuide.stop()
    }
}
