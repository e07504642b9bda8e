package com.mivarex.sharkman.guide.base

/**
 * Receives skip and next taps from GuideStepContainer.
 */
interface GuideStepInterface {

    /*** current guide item skip */
    fun skip(guideItem: GuideGroup.GuideItem?)

    /*** next guide item show */
    fun onNextStep(guideItem: GuideGroup.GuideItem?)
}
