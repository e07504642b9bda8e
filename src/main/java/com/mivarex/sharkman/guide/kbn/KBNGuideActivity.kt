/*
 * Hosts the kbn beginner guide screen: it inflates guide_act_kbn and hands the activity to a
 * lazily created KBNGuide, then forwards lifecycle events to it.
 */
package com.mivarex.sharkman.guide.kbn

import androidx.activity.viewModels
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.guide.GuideVM
import com.mivarex.sharkman.guide.R
import com.mivarex.sharkman.guide.databinding.GuideActKbnBinding

/**
 * <pre>
 *     @desc   : 新手引导页
 * </pre>
 */
class KBNGuideActivity : CommonDbActivity<GuideActKbnBinding>(){

    private val mGuideVM: GuideVM by viewModels()

    override fun layoutResId(): Int {
        return R.layout.guide_act_kbn
    }

    private val kbnGuide: KBNGuide by lazy { KBNGuide() }
    override fun initOnce() {
        super.initOnce()
        kbnGuide.init(this@KBNGuideActivity){
        }
    }

    /**
     * The guide is resumed on every resume, its player is stopped on each pause, and stop runs
     * only when the activity is destroyed.
     */
    override fun onResume() {
        super.onResume()
        kbnGuide.onResume()
    }

    override fun onPause() {
        super.onPause()
        kbnGuide.stopPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        kbnGuide.stop()
    }

}
