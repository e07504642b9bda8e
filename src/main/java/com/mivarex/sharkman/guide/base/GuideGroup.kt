/*
 * Holds the fixed tables for the app's guided walkthroughs: an integer id for each step, and
 * ready-built lists of GuideItem that pair each id with a voice asset path, optional top-tip and
 * talk-tip string resources, and display flags. The lists are shared mutable ArrayList instances
 * on a singleton, so a change made by one caller is seen by every later reader.
 */
package com.mivarex.sharkman.guide.base

object GuideGroup {
    /**
     * Home ids run from 0x1 upward, one apart; the KBN, clock, moment and share ranges below start
     * at 0x64, 0x3e8, 0x2710 and 0x186a0, so ids from those groups never collide with one another.
     */
    const val HOME_1 = 0x1
    const val HOME_2 = 0x2
    const val HOME_3_1 = 0x3
    const val HOME_3_2 = 0x4
    const val HOME_3_3 = 0x5
    const val HOME_3_4 = 0x6
    const val HOME_3_5 = 0x7
    const val HOME_4 = 0x8
    const val HOME_5 = 0x9
    /**
     * Each CLOCK id is the previous one plus one, so 0x3e8 through 0x3f2 gives eleven ids, one for
     * each of the eleven entries in clockGuideList.
     */
    const val CLOCK_1 = 0x3e8
    const val CLOCK_2_1 = 0x3e9
    const val CLOCK_2_2 = 0x3ea
    const val CLOCK_2_3 = 0x3eb
    const val CLOCK_2_4 = 0x3ec
    const val CLOCK_2_5 = 0x3ed
    const val CLOCK_2_6 = 0x3ee
    const val CLOCK_3_1 = 0x3ef
    const val CLOCK_3_2 = 0x3f0
    const val CLOCK_3_3 = 0x3f1
    const val CLOCK_3_4 = 0x3f2
    const val SHARE_1 = 0x186a0
    const val SHARE_2 = 0x186a1

    const val MOMENT_1 = 0x2710
    const val MOMENT_2 = 0x2711
    const val MOMENT_3 = 0x2712

    const val KBN_1 = 0x64
    const val KBN_1_2 = 0x65
    const val KBN_1_3 = 0x66
    const val KBN_1_4 = 0x67
    const val KBN_2_1 = 0x68
    const val KBN_2_2 = 0x69
    const val KBN_2_3 = 0x6a
    const val KBN_2_4 = 0x6b
    const val KBN_2_5 = 0x6c
    const val KBN_3_1 = 0x6d
    const val KBN_3_2 = 0x6e
    const val KBN_3_3 = 0x6f
    const val KBN_3_4 = 0x70
    const val KBN_3_5 = 0x71
    const val KBN_3_6 = 0x72


    const val LNAGUAGE_SWITCH_1 = 0x186a0

    /**
     * Built eagerly when GuideGroup is first loaded, unlike the lazy lists below; a single step
     * with isShowNext and isGroupStart both true and the other flags left at their defaults.
     */
    val shareGuideList = arrayListOf<GuideItem>(
        GuideItem(SHARE_1,"sounds/share_1.ogg",0,com.mivarex.sharkman.guide.R.string.guide_share_step1_tip,true,true)
    )

    /**
     * Passing false as the seventh argument turns isShowSkip off, while isShowVoice stays true and
     * showDelay stays 0.
     */
    val shareGuideList2 = arrayListOf(
        GuideItem(SHARE_2,"sounds/share_2.ogg",0, com.mivarex.sharkman.guide.R.string.guide_share_step2_tip,true,true,false)
    )

    /**
     * The empty voice path comes with false as the eighth positional argument, which sets
     * isShowVoice off.
     */
    val languageSwitchGuideList = arrayListOf(
        GuideItem(LNAGUAGE_SWITCH_1,"", 0, com.mivarex.sharkman.guide.R.string.guide_language_switch_step1_tip,true,true, false, false)
    )
    /**
     * Only the third step gives a top-tip resource, and it also turns isShowSkip off; the first
     * two keep the default of true.
     */
    val momentGuideList = arrayListOf(
        GuideItem(MOMENT_1,"sounds/moment_1.ogg",0, com.mivarex.sharkman.guide.R.string.guide_moment_step1_tip,true,true),
        GuideItem(MOMENT_2,"sounds/moment_2.ogg",0, com.mivarex.sharkman.guide.R.string.guide_moment_step2_tip,true,true),
        GuideItem(MOMENT_3,"sounds/moment_3.ogg",com.mivarex.sharkman.guide.R.string.guide_moment_step3_top_tip, com.mivarex.sharkman.guide.R.string.guide_moment_step3_tip,true,true,false))

    /**
     * Created on first access; lazy synchronizes initialization by default, so the list is built
     * only once. The positional flags map to isShowNext, isGroupStart and isShowSkip in that
     * order: CLOCK_2_2 passes only true, so it gets isShowNext true, isGroupStart false,
     * isShowSkip true, isShowVoice true and showDelay 0. isGroupStart is set on CLOCK_1, CLOCK_2_1
     * and CLOCK_3_1.
     */
    val clockGuideList by lazy {
        arrayListOf<GuideItem>(
            GuideItem(CLOCK_1,"sounds/clock_1.ogg",0,com.mivarex.sharkman.guide.R.string.guide_clock_step_1_tip,true,true,false),
            GuideItem(CLOCK_2_1,"sounds/clock2_1.ogg",0,com.mivarex.sharkman.guide.R.string.guide_clock_step_2_1_tip,false,true),
            GuideItem(CLOCK_2_2,"sounds/clock2_2.ogg",0, com.mivarex.sharkman.guide.R.string.guide_clock_step_2_2_tip,true),
            GuideItem(CLOCK_2_3,"sounds/clock2_3.ogg",0, com.mivarex.sharkman.guide.R.string.guide_clock_step_2_3_tip,true),
            GuideItem(CLOCK_2_4,"sounds/clock2_4.ogg",0, com.mivarex.sharkman.guide.R.string.guide_clock_step_2_4_tip,true),
            GuideItem(CLOCK_2_5,"sounds/clock2_5.ogg",0, com.mivarex.sharkman.guide.R.string.guide_clock_step_2_5_tip,true),
            GuideItem(CLOCK_2_6,"sounds/clock2_6.ogg",com.mivarex.sharkman.guide.R.string.guide_clock_step_2_6_top_tip, com.mivarex.sharkman.guide.R.string.guide_clock_step_2_6_tip,true),
            GuideItem(CLOCK_3_1,"sounds/clock3_1.ogg",0, com.mivarex.sharkman.guide.R.string.guide_clock_step_3_1_tip,true,true),
            GuideItem(CLOCK_3_2,"sounds/clock3_2.ogg",0, com.mivarex.sharkman.guide.R.string.guide_clock_step_3_2_tip,false),
            GuideItem(CLOCK_3_3,"sounds/clock3_3.ogg",0, com.mivarex.sharkman.guide.R.string.guide_clock_step_3_3_tip,true),
            GuideItem(CLOCK_3_4,"sounds/clock3_4.ogg",com.mivarex.sharkman.guide.R.string.guide_clock_step_3_4_top_tip, com.mivarex.sharkman.guide.R.string.guide_clock_step_3_4_tip,true,false,false)
        )
    }

    /**
     * KBN_2_5 and KBN_3_3 pass the string "0" as voice rather than an asset path, and KBN_3_3 also
     * has 0 for both tips; isGroupStart is set on KBN_1, KBN_2_1 and KBN_3_1.
     */
    val kbnGuideList by lazy {
        arrayListOf<GuideItem>(
            GuideItem(KBN_1,"sounds/guide_voice_kbn_step1_1.ogg",com.mivarex.sharkman.guide.R.string.guide_kbn_step_1_1_toptip,com.mivarex.sharkman.guide.R.string.guide_kbn_step_1_1_tip,false,true),
            GuideItem(KBN_1_2,"sounds/guide_voice_kbn_step1_2.ogg",com.mivarex.sharkman.guide.R.string.guide_kbn_step_1_2_toptip,com.mivarex.sharkman.guide.R.string.guide_kbn_step_1_2_tip,false),
            GuideItem(KBN_1_3,"sounds/guide_voice_kbn_step1_3.ogg",com.mivarex.sharkman.guide.R.string.guide_kbn_step_1_3_toptip,com.mivarex.sharkman.guide.R.string.guide_kbn_step_1_3_tip,false),
            GuideItem(KBN_1_4,"sounds/guide_voice_kbn_step1_4.ogg",com.mivarex.sharkman.guide.R.string.guide_kbn_step_1_4_toptip,com.mivarex.sharkman.guide.R.string.guide_kbn_step_1_4_tip,true),
            GuideItem(KBN_2_1,"sounds/guide_voice_kbn_step2_1.ogg",0, com.mivarex.sharkman.guide.R.string.guide_kbn_step_2_1_tip,true,true),
            GuideItem(KBN_2_2,"sounds/guide_voice_kbn_step2_2.ogg",0, com.mivarex.sharkman.guide.R.string.guide_kbn_step_2_2_tip,false),
            GuideItem(KBN_2_3,"sounds/guide_voice_kbn_step2_3.ogg",0, com.mivarex.sharkman.guide.R.string.guide_kbn_step_2_3_tip,false),
            GuideItem(KBN_2_4,"sounds/guide_voice_kbn_step2_4.ogg",0, com.mivarex.sharkman.guide.R.string.guide_kbn_step_2_4_tip,true),
            GuideItem(KBN_2_5,"0",com.mivarex.sharkman.guide.R.string.guide_kbn_step_2_5_toptip,0,false),
            GuideItem(KBN_3_1,"sounds/guide_voice_kbn_step3_1.ogg",0, com.mivarex.sharkman.guide.R.string.guide_kbn_step_3_1_tip,false,true),
            GuideItem(KBN_3_2,"sounds/guide_voice_kbn_step3_2.ogg",0, com.mivarex.sharkman.guide.R.string.guide_kbn_step_3_2_tip,true),
            GuideItem(KBN_3_3,"0",0,0,false),
            GuideItem(KBN_3_4,"sounds/guide_voice_kbn_step3_3.ogg",0, com.mivarex.sharkman.guide.R.string.guide_kbn_step_3_4_tip,true),
            GuideItem(KBN_3_5,"sounds/guide_voice_kbn_step3_4.ogg",0, com.mivarex.sharkman.guide.R.string.guide_kbn_step_3_5_tip,true),
            GuideItem(KBN_3_6,"sounds/guide_voice_kbn_step3_5.ogg",com.mivarex.sharkman.guide.R.string.guide_kbn_step_3_6_toptip,com.mivarex.sharkman.guide.R.string.guide_kbn_step_3_6_tip,true)
        )
    }

    /**
     * HOME_3_2 and HOME_3_3 pass no flags, so they take every default: next and skip shown, no
     * group start, voice on, no delay.
     */
    val homeGuideList by lazy {
        arrayListOf<GuideItem>(
            GuideItem(HOME_1,"sounds/home_step1.ogg",0, com.mivarex.sharkman.guide.R.string.guide_home_step_1_tip,true,true),
            GuideItem(HOME_2,"sounds/home_step2.ogg",0, com.mivarex.sharkman.guide.R.string.guide_home_step_2_tip,false,true),
            GuideItem(HOME_3_1,"sounds/home_step3_1.ogg",0, com.mivarex.sharkman.guide.R.string.guide_home_step_3_1_tip,true,true),
            GuideItem(HOME_3_2,"sounds/home_step3_2.ogg",0, com.mivarex.sharkman.guide.R.string.guide_home_step_3_2_tip),
            GuideItem(HOME_3_3,"sounds/home_step3_3.ogg",0, com.mivarex.sharkman.guide.R.string.guide_home_step_3_3_tip),
            GuideItem(HOME_3_4,"sounds/home_step3_4.ogg",0, com.mivarex.sharkman.guide.R.string.guide_home_step_3_4_tip,false),
            GuideItem(HOME_3_5,"sounds/home_step3_5.ogg",0, com.mivarex.sharkman.guide.R.string.guide_home_step_3_5_tip,true),
            GuideItem(HOME_4,"sounds/home_step4.ogg",0, com.mivarex.sharkman.guide.R.string.guide_home_step_4_tip,true,true),
            GuideItem(HOME_5,"sounds/home_step5.ogg",com.mivarex.sharkman.guide.R.string.guide_home_step5_top_tip, com.mivarex.sharkman.guide.R.string.guide_home_step_5_tip,true,true,false)
        )
    }

    /**
     * One guide step: type is a step id from the constants above, and topTip and talkTip are
     * string resource ids, with 0 used where a tip is absent (Android never assigns 0 as a
     * resource id). As a data class, it bases equality on all nine fields, so two items with the
     * same type but different flags are not equal.
     */
    data class GuideItem(val type:Int,
                         val voice:String,
                         val topTip:Int,
                         val talkTip:Int,
                         val isShowNext:Boolean = true,
                         val isGroupStart:Boolean = false,
                         val isShowSkip:Boolean = true,
                         val isShowVoice:Boolean = true,
                         val showDelay:Long = 0
    )
}
