/*
 * Callbacks for guide hosts: the guide starting, finishing with a completion flag and elapsed
 * time, and each step's view being inflated.
 */
package com.mivarex.sharkman.guide.base

import android.view.View

interface GuideListener {

    fun onGuideStart()

    fun onGuideFinish(completed: Boolean = true, guideTime: Long = 0L)

    /**
     * 引导视图创建完毕
     */
    fun onViewInflated(currentGuide: GuideGroup.GuideItem, anchors: List<View>?, view: GuideStepContainer)
}
