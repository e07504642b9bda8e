/*
 * Runs the home-screen onboarding guide. It hands a GuideBuilder the shared home guide items, nine
 * step layouts and anchor views keyed 3, 4 and 5, then shows the resulting controller. As each
 * step's layout is inflated, the listener hides the Live2D view and wires that step's clicks or
 * places overlay pieces beside the anchors' on-screen positions. When the guide ends, it shows
 * Live2D again and reports the outcome through HomeGuideListener. isShow, stopGuide and stopPlayer
 * act only on the controller that initHomePage creates.
 */
package com.mivarex.sharkman.guide.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.mivarex.sharkman.guide.R
import com.mivarex.sharkman.guide.base.GuideBuilder
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.base.GuideController
import com.mivarex.sharkman.guide.base.GuideGroup
import com.mivarex.sharkman.guide.base.GuideGroup.GuideItem
import com.mivarex.sharkman.guide.base.GuideListener
import com.mivarex.sharkman.guide.base.GuideStepContainer
import com.mivarex.sharkman.helper.BSEventHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HomeGuide {

    /**
     * Read from GuideGroup on first access, which happens when initHomePage passes it to the
     * builder.
     */
    private val homeGuideList: ArrayList<GuideItem> by lazy {
        GuideGroup.homeGuideList
    }

    /**
     * Handed to GuideBuilder in this order, so reordering changes which layout the builder gets at
     * each position.
     */
    private val homeGuideLayouts: ArrayList<Int> by lazy {
        arrayListOf(
                R.layout.guide_home_step1,
                R.layout.guide_home_step2,
                R.layout.guide_home_step3_1,
                R.layout.guide_home_step3_2,
                R.layout.guide_home_step3_3,
                R.layout.guide_home_step3_4,
                R.layout.guide_home_step3_5,
                R.layout.guide_home_step4,
                R.layout.guide_home_step5
        )
    }

    /**
     * Stays null until initHomePage runs; every other use goes through a safe call, so earlier
     * calls do nothing.
     */
    private var homeGuideController: GuideController? = null
    private var homeGuideListener: HomeGuideListener? = null


    /**
     * views needs at least five entries, because indexes 0 to 4 are read unconditionally and a
     * shorter list throws IndexOutOfBoundsException. Key 3 gets views[0] and views[1], key 4 gets
     * views[2] and views[3], and key 5 gets views[4].
     */
    fun initHomePage(parentView: ViewGroup, views: List<View>, homeGuideListener: HomeGuideListener) {
        this.homeGuideListener = homeGuideListener
        homeGuideController = GuideBuilder(parentView).setGuideItems(homeGuideList)
                .setGuideLayouts(homeGuideLayouts)
                .setGuideAnchors(hashMapOf(
                        3 to arrayListOf(views[0], views[1]),
                        4 to arrayListOf(views[2], views[3]),
                        5 to arrayListOf(views[4])
                ))
                .setGuideListener_2(object : GuideListener {
                    // Called for each step once its layout exists; Live2D is hidden for every
                    // step, not just the first.
                    override fun onViewInflated(currentGuide: GuideItem, anchors: List<View>?, view: GuideStepContainer) {
                        initGuideClick(currentGuide, anchors, view)
                        this@HomeGuide.homeGuideListener?.showLive2D(false)
                    }

                    // Only a complete run marks the home guide finished and sends the event with
                    // the skip flag, mute flag and elapsed time. Live2D is restored and
                    // guideFinish is called whether or not the run completed.
                    override fun onGuideFinish(isComplete: Boolean, guideTime: Long) {
                        if (isComplete) {
                            GuideConfig.guideHomeFinish()
                            homeGuideController?.let {
                                BSEventHelper.guideFinishEvent(1, it.hasClickSkip(), it.isMute(), guideTime)
                            }
                        }
                        this@HomeGuide.homeGuideListener?.showLive2D(true)
                        this@HomeGuide.homeGuideListener?.guideFinish(isComplete)
                    }

                    override fun onGuideStart() {
                        this@HomeGuide.homeGuideListener?.showLive2D(false)
                    }
                })
                .build()
        // The controller was assigned on the line above, so the non-null assertion holds.
        homeGuideController!!.show()
    }

    /**
     * Branches on the item's type, so a type with no case here gets no extra setup. Each
     * anchor-based branch waits 500 ms on the anchor before calling getLocationOnScreen, so the
     * position is read after that delay rather than during inflation.
     */
    private fun initGuideClick(currentGuide: GuideItem, anchors: List<View>?, view: GuideStepContainer) {
        when (currentGuide.type) {
            6 -> {
                // Tapping the back image advances the guide, and the tap is also reported to the
                // tracking helper.
                view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                    homeGuideController?.showNext()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            7 -> {
                homeGuideListener?.unFoldMenu()
            }
            8 -> {
                homeGuideListener?.unFoldMenu()
            }
            9 -> {
                view.findViewById<View>(R.id.top_tip_view).apply {
                    // The top tip stays visible for 1000 ms, then is removed from layout.
                    postDelayed({
                        visibility = View.GONE
                    }, 1000)
                }
            }
            2 -> {
                view.findViewById<ImageView>(R.id.iv_guide_menu).setOnClickListener {
                    homeGuideController?.showNext()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            3 -> {
                // The host opens the left menu before the 500 ms timers below measure the anchors.
                homeGuideListener?.clickLeftMenu()
                anchors?.getOrNull(0)?.apply {
                    postDelayed({
                        val location = IntArray(2)
                        getLocationOnScreen(location)
                        val placeBottom = view.findViewById<View>(R.id.place_bottom)
                        val line = view.findViewById<ImageView>(R.id.line)
                        // The margins are applied on a later post, so the two views become visible
                        // first and move next frame. For example, an anchor at (120, 640) puts
                        // placeBottom's top-left margin at 120 and 640.
                        placeBottom.post {
                            val layoutParams = placeBottom.layoutParams as
                                    ViewGroup.MarginLayoutParams
                            layoutParams.leftMargin = location[0]
                            layoutParams.topMargin = location[1]
                            placeBottom.layoutParams = layoutParams
                        }
                        placeBottom.visibility = View.VISIBLE
                        line.visibility = View.VISIBLE
                    }, 500)
                }
                anchors?.getOrNull(1)?.let {
                    it.postDelayed({
                        val functionView = view.findViewById<View>(R.id.iv_function_view)
                        functionView.post {
                            val location = IntArray(2)
                            it.getLocationOnScreen(location)
                            val layoutParams = functionView.layoutParams as
                                    ViewGroup.MarginLayoutParams
                            // If resources are null, the whole margin update is skipped, but
                            // functionView is still made visible below.
                            layoutParams.rightMargin = functionView.resources?.getDimensionPixelOffset(R.dimen.gxd_dimen_16)
                                    ?: return@post
                            // The top margin is the anchor's y position minus the gxd_dimen_92
                            // offset. For example, an anchor at y 900 with a 276 px offset gives
                            // 624.
                            layoutParams.topMargin = location[1] -
                                    (functionView.resources?.getDimensionPixelOffset(R.dimen.gxd_dimen_92) ?: return@post)
                            functionView.layoutParams = layoutParams
                        }
                        functionView.visibility = View.VISIBLE
                    }, 500)
                }
            }
            4 -> {
                homeGuideListener?.clickSkinMenu()
                anchors?.getOrNull(0)?.apply {
                    postDelayed({
                        val location = IntArray(2)
                        getLocationOnScreen(location)
                        val skinBottom = view.findViewById<View>(R.id.skin_bottom)
                        // Unlike step 3, the margins are set directly inside the delayed runnable,
                        // with no extra post.
                        val layoutParams = skinBottom.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.leftMargin = location[0]
                        layoutParams.topMargin = location[1]
                        skinBottom.layoutParams = layoutParams
                        skinBottom.visibility = View.VISIBLE
                    }, 500)
                }
                anchors?.getOrNull(1)?.let {
                    it.postDelayed({
                        val skinView = view.findViewById<View>(R.id.iv_skin_view)
                        val line = view.findViewById<View>(R.id.line)
                        // Nothing is positioned here; the skin view and line are only revealed
                        // after the delay.
                        skinView.visibility = View.VISIBLE
                        line.visibility = View.VISIBLE
                    }, 500)
                }
            }
            5 -> {
                anchors?.getOrNull(0)?.let {
                    it.postDelayed({
                        val location = IntArray(2)
                        it.getLocationOnScreen(location)
                        val guideMenu = view.findViewById<View>(R.id.iv_guide_menu)
                        val line = view.findViewById<ImageView>(R.id.line)
                        val layoutParams = guideMenu.layoutParams as ViewGroup.MarginLayoutParams
                        // Both offsets are subtracted from the anchor's screen position. If
                        // resources are null, the return skips the remaining steps, so guideMenu
                        // and line stay hidden.
                        layoutParams.leftMargin = location[0] -
                                (guideMenu.resources?.getDimensionPixelOffset(R.dimen.gxd_dimen_90) ?: return@postDelayed)
                        layoutParams.topMargin = location[1] -
                                (guideMenu.resources?.getDimensionPixelOffset(R.dimen.gxd_dimen_372) ?: return@postDelayed)
                        guideMenu.layoutParams = layoutParams
                        guideMenu.visibility = View.VISIBLE
                        line.visibility = View.VISIBLE
                    }, 500)
                }
            }
        }
    }

    fun isShow(): Boolean {
        // Returns false until initHomePage has built a controller.
        return homeGuideController?.isShow ?: false
    }

    fun stopGuide() {
        homeGuideController?.stopGuide()
    }

    fun stopPlayer() {
        homeGuideController?.stopPlayer()
    }

    /**
     * Implemented by the host screen. Calls arrive from the guide's listener callbacks and from
     * initGuideClick as each step appears.
     */
    interface HomeGuideListener {
        fun guideFinish(isComplete: Boolean)
        fun clickLeftMenu()
        fun clickSkinMenu()
        fun unFoldMenu()
        fun showLive2D(isShow: Boolean)
    }
}
