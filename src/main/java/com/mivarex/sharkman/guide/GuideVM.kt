/*
 * Connects the guide screens to GuideRepo: checkGuide copies the server's guide ids into
 * GuideConfig before it runs the caller's block, and setGuide forwards an id to the server.
 */
package com.mivarex.sharkman.guide

import android.app.Application
import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.guide.base.GuideConfig
import com.blankj.utilcode.util.LogUtils

class GuideVM(app: Application): BaseAbsVM(app) {

    private val guideRepo: GuideRepo by lazy { GuideRepo() }

    fun checkGuide(block: () -> Unit) {
        guideRepo.checkGuideServer {
            LogUtils.i("guide ids " + it)
            // A failed query yields null, which becomes an empty array, so init marks nothing and
            // block still runs.
            GuideConfig.init(it ?: intArrayOf())
            block()
        }
    }

    fun setGuide(guideID: String) {
        guideRepo.updateGuide(guideID)
    }

}
