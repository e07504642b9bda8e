/*
 * Stores a completion flag for each guide in SharedPreferences through SPUtils, keyed by the guide
 * id as a string. A flag of 0 means the guide is still needed and 1 means it is finished. The
 * isNeed checks read a flag, the Finish methods set it, init marks each server-reported id as
 * finished, and clear resets the home, KBN, clock, share and moment flags. guideAudioVoice is an
 * in-memory switch read by GuideAudioPlay.
 */
package com.mivarex.sharkman.guide.base

import com.blankj.utilcode.util.SPUtils

object GuideConfig {

    /**
     * App的引导配置
     */
    const val KEY_GUIDE_HOME = "1"
    /**
     * The key strings double as server guide ids, because init stores each id under its decimal
     * string.
     */
    const val KEY_GUIDE_KBN = "2"
    const val KEY_GUIDE_CLOCK = "3"
    const val KEY_GUIDE_SHARE = "4"
    const val KEY_GUIDE_MOMENT = "5"
    const val KEY_GUIDE_LANGUAGE_SWITCH = "6"

    /**
     * A missing key reads as GUIDE_FALSE, so on a fresh install every guide counts as needed.
     */
    private const val GUIDE_FALSE = 0
    private const val GUIDE_TRUE = 1
    /**
     * Not persisted and defaults to true; while true, GuideAudioPlay raises playback to full
     * volume.
     */
    var guideAudioVoice: Boolean = true

    fun isNeedGuideHome(): Boolean {
        // Only a stored 0 means needed; any other value counts as done.
        return getGuideSp(KEY_GUIDE_HOME) == GUIDE_FALSE

    }

    fun isNeedGuideKBN(): Boolean {
        return getGuideSp(KEY_GUIDE_KBN) == GUIDE_FALSE
    }

    fun isNeedClock(): Boolean {
        return getGuideSp(KEY_GUIDE_CLOCK) == GUIDE_FALSE
    }

    fun isNeedShare(): Boolean {
        return getGuideSp(KEY_GUIDE_SHARE) == GUIDE_FALSE
    }

    fun isNeedMoment(): Boolean {
        return getGuideSp(KEY_GUIDE_MOMENT) == GUIDE_FALSE
    }

    fun isNeedLanguageSwitch(): Boolean {
        return getGuideSp(KEY_GUIDE_LANGUAGE_SWITCH) == GUIDE_FALSE
    }

    fun guideHomeFinish() {
        setGuideSp(KEY_GUIDE_HOME, GUIDE_TRUE)
    }

    fun guideKBNFinish() {
        setGuideSp(KEY_GUIDE_KBN, GUIDE_TRUE)
    }

    fun guideClockFinish() {
        setGuideSp(KEY_GUIDE_CLOCK, GUIDE_TRUE)
    }

    fun guideShareFinish() {
        setGuideSp(KEY_GUIDE_SHARE, GUIDE_TRUE)
    }

    fun guideMomentFinish() {
        setGuideSp(KEY_GUIDE_MOMENT, GUIDE_TRUE)
    }

    fun guideLanguageSwitchFinish() {
        setGuideSp(KEY_GUIDE_LANGUAGE_SWITCH, GUIDE_TRUE)
    }

    private fun getGuideSp(key: String): Int {
        val ss = SPUtils.getInstance()
        return ss.getInt(key, GUIDE_FALSE)
    }

    private fun setGuideSp(key: String, version: Int) {
        val ss = SPUtils.getInstance()
        ss.put(key, version)
    }

    /**
     * For example, ids [1, 3] store 1 under "1" and "3", so isNeedGuideHome and isNeedClock return
     * false. Flags already set are never cleared here, and an empty array changes nothing.
     */
    fun init(guideIds: IntArray) {
        guideIds.forEach {
            setGuideSp(it.toString(), GUIDE_TRUE)
        }
    }

    fun clear() {
        setGuideSp(KEY_GUIDE_HOME, GUIDE_FALSE)
        setGuideSp(KEY_GUIDE_KBN, GUIDE_FALSE)
        setGuideSp(KEY_GUIDE_CLOCK, GUIDE_FALSE)
        setGuideSp(KEY_GUIDE_SHARE, GUIDE_FALSE)
        setGuideSp(KEY_GUIDE_MOMENT, GUIDE_FALSE)
    }
}
