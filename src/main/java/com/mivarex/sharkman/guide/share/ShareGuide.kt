/*
 * Runs two separate share-page walkthroughs, each on its own GuideController built from a fixed
 * item list and one step layout. When a step view is inflated, the listener passes it to
 * initGuideClick. That method picks the controller by the step's type code, wires its buttons and
 * reports each click to the caller. Only the second walkthrough sends a finish event. isShow,
 * stopGuide and stopPlayer act on whichever controllers have been built so far.
 */
package com.mivarex.sharkman.guide.share

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.mivarex.sharkman.guide.R
import com.mivarex.sharkman.guide.base.GuideBuilder
import com.mivarex.sharkman.guide.base.GuideController
import com.mivarex.sharkman.guide.base.GuideGroup
import com.mivarex.sharkman.guide.base.GuideListener
import com.mivarex.sharkman.guide.base.GuideStepContainer
import com.mivarex.sharkman.helper.BSEventHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ShareGuide {
    private var shareGuideController: GuideController? = null
    private var shareGuideController2: GuideController? = null
    /**
     * Read from GuideGroup on first use, not when the object is constructed.
     */
    private val shareGuideList: ArrayList<GuideGroup.GuideItem> by lazy {
        GuideGroup.shareGuideList
    }

    private val shareGuideList2: ArrayList<GuideGroup.GuideItem> by lazy {
        GuideGroup.shareGuideList2
    }

    private val shareGuideLayouts: ArrayList<Int> by lazy {
        arrayListOf(R.layout.guide_share_step1)
    }

    private val shareGuideLayouts2: ArrayList<Int> by lazy {
        arrayListOf(R.layout.guide_share_step2)
    }


    /**
     * Builds and shows the first walkthrough. callback receives (type code, action), where action
     * is 1 for next and 2 for skip, matching NEXT and SKIP. Calling this again replaces the stored
     * controller.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initSharePage(viewGroup: ViewGroup, callback: (Int, Int) -> Unit) {
        shareGuideController = GuideBuilder(viewGroup)
            .setGuideItems(shareGuideList)
            .setGuideLayouts(shareGuideLayouts)
            .setGuideListener_2(object : GuideListener {
                override fun onViewInflated(
                    currentGuide: GuideGroup.GuideItem,
                    anchors: List<View>?,
                    view: GuideStepContainer
                ) {
                    initGuideClick(currentGuide, view, callback)
                }

                override fun onGuideStart() {
                }

                // Finishing the first walkthrough sends no event, whether or not it was completed.
                override fun onGuideFinish(completed: Boolean, guideTime:Long) {
                }

            })
            .build()
        shareGuideController?.show()
    }

    /**
     * callback may be null, in which case the steps still advance and the clicks are just not
     * reported.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initSharePage2(viewGroup: ViewGroup, callback: ((Int, Int) -> Unit)?=null) {
        shareGuideController2 = GuideBuilder(viewGroup)
            .setGuideItems(shareGuideList2)
            .setGuideLayouts(shareGuideLayouts2)
            .setGuideListener_2(object : GuideListener {
                override fun onViewInflated(
                    currentGuide: GuideGroup.GuideItem,
                    anchors: List<View>?,
                    view: GuideStepContainer
                ) {
                    initGuideClick(currentGuide, view, callback)
                }

                override fun onGuideStart() {
                }

                override fun onGuideFinish(completed: Boolean, guideTime:Long) {
                    // Only a completed run is reported, under guide id 5, with the skip and mute
                    // state read from the controller. If the field is still null at that point,
                    // nothing is sent.
                    if (completed) {
                        shareGuideController2?.let {
                            BSEventHelper.guideFinishEvent(
                                5,
                                it.hasClickSkip(),
                                it.isMute(),
                                guideTime
                            )
                        }
                    }

                }

            })
            .build()
        shareGuideController2?.show()
    }

    /**
     * 初始化点击事件
     */
    private fun initGuideClick(
        currentGuide: GuideGroup.GuideItem,
        view: GuideStepContainer, callback: ((Int, Int) -> Unit)?=null
    ) {
        // Steps of any other type get no click handlers.
        when (currentGuide.type) {
            100000 -> {
                // The layout for type 100000 must contain both guide_next and guide_skip, because
                // the results are used without a null check.
                val next = view.findViewById<ImageView>(R.id.guide_next)
                val skip = view.findViewById<ImageView>(R.id.guide_skip)
                next.setOnClickListener {
                    // Advances the first controller before notifying the caller.
                    shareGuideController?.showNext()
                    callback?.invoke(100000, 1)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                skip.setOnClickListener {
                    shareGuideController?.skipCurrent()
                    callback?.invoke(100000, 2)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            100001 -> {
                val next = view.findViewById<ImageView>(R.id.guide_next)
                next.setOnClickListener {
                    // Here the caller is notified before the second controller advances, which is
                    // the reverse of the 100000 order.
                    callback?.invoke(100001, 1)
                    shareGuideController2?.showNext()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    /**
     * Index 0 asks the first controller and any other index asks the second. Null means that
     * controller was never built.
     */
    fun isShow(index: Int): Boolean? {
        if (index == 0) {
            return shareGuideController?.isShow
        }
        return shareGuideController2?.isShow
    }

    companion object {
        /**
         * These equal the action codes passed to callback, although initGuideClick uses the
         * literals instead.
         */
        val NEXT = 1
        val SKIP = 2
    }

    /**
     * The calls are null-safe, so this runs whether or not either page was initialised.
     */
    fun stopGuide() {
        shareGuideController?.stopGuide()
        shareGuideController2?.stopGuide()
    }

    /**
     * Like stopGuide, this skips any controller that hasn't been built.
     */
    fun stopPlayer() {
        shareGuideController?.stopPlayer()
        shareGuideController2?.stopPlayer()
    }
}
