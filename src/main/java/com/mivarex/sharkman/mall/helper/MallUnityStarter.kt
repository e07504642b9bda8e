/*
 * Holds the UnityCommonHostStarter set by initStarter and forwards start calls to it; calls made
 * before initStarter only log a message.
 */
package com.mivarex.sharkman.mall.helper

import android.app.Activity
import com.mivarex.sharkman.common.view.UnityCommonHostStarter
import com.blankj.utilcode.util.LogUtils

object MallUnityStarter {

    private var starterImpl: UnityCommonHostStarter? = null

    fun initStarter(starter: UnityCommonHostStarter) {
        starterImpl = starter
    }


    fun start(activity: Activity, envCode: String) {
        starterImpl?.startFragment(activity, envCode) ?: run {
            LogUtils.i("started not initialize")
        }
    }

}
