/*
 * Shows a one-step guide overlay anchored on the first view the caller passes in.
 * initLanguageSwitch builds a GuideController from the language-switch guide items, a single step
 * layout and an anchor map, then shows it. The listener it registers positions the step's image
 * beside the anchor once the step view is inflated. It reports UNITY_HIDE through guideEndBlock
 * when the guide starts and UNITY_SHOW when it finishes. isShow, stopGuide and stopPlayer forward
 * to the controller, and before initLanguageSwitch runs they do nothing or return false.
 */
package com.mivarex.sharkman.guide.languageswitch

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.mivarex.sharkman.guide.R
import com.mivarex.sharkman.guide.base.GuideBuilder
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.base.GuideController
import com.mivarex.sharkman.guide.base.GuideGroup
import com.mivarex.sharkman.guide.base.GuideListener
import com.mivarex.sharkman.guide.base.GuideStepContainer
import com.mivarex.sharkman.helper.BSEventHelper

class LanguageSwitchGuide {

    /**
     * Values passed to guideEndBlock: UNITY_HIDE when the guide starts, UNITY_SHOW when it
     * finishes.
     */
    companion object {
        const val UNITY_HIDE = 0
        const val UNITY_SHOW = 1
    }

    /**
     * Null until initLanguageSwitch builds it, and each later call replaces it.
     */
    private var guideController: GuideController? = null

    private val guideList: ArrayList<GuideGroup.GuideItem> by lazy {
        GuideGroup.languageSwitchGuideList
    }

    private val guideLayouts: ArrayList<Int> by lazy {
        arrayListOf(R.layout.guide_language_switch_step1)
    }

    fun initLanguageSwitch(
        viewGroup: ViewGroup,
        views: List<View>,
        guideEndBlock: (Int) -> Unit,
        block: (Boolean) -> Unit
    ) {
        // Only views[0] is used, so views must hold at least one element or this throws
        // IndexOutOfBoundsException. Its key 100000 is the same type value that initGuideClick
        // checks for.
        val guideAnchors: HashMap<Int, ArrayList<View>> = hashMapOf(Pair(100000, arrayListOf(views[0])))
        guideController = GuideBuilder(viewGroup)
            .setGuideItems(guideList)
            .setGuideLayouts(guideLayouts)
            .setGuideAnchors(guideAnchors)
            .setGuideListener_2(object : GuideListener {
                override fun onViewInflated(
                    currentGuide: GuideGroup.GuideItem,
                    anchors: List<View>?,
                    view: GuideStepContainer
                ) {
                    initGuideClick(currentGuide, anchors, view)
                }

                override fun onGuideStart() {
                    guideEndBlock.invoke(UNITY_HIDE)
                }

                // The finish is recorded and the event is sent only on completion. guideEndBlock
                // and then block run whether or not the guide completed.
                override fun onGuideFinish(completed: Boolean, guideTime: Long) {
                    if (completed) {
                        GuideConfig.guideLanguageSwitchFinish()
                        guideController?.let {
                            BSEventHelper.guideFinishEvent(
                                6,
                                it.hasClickSkip(),
                                it.isMute(),
                                guideTime
                            )
                        }
                    }
                    guideEndBlock.invoke(UNITY_SHOW)
                    block.invoke(completed)
                }
            })
            .build()
        guideController!!.show()
    }

    private fun initGuideClick(
        currentGuide: GuideGroup.GuideItem,
        anchors: List<View>?,
        view: GuideStepContainer
    ) {
        if (currentGuide.type == 100000) {
            // Deferred with post so the anchor has been laid out before its on-screen rect is
            // read.
            anchors?.get(0)?.post {
                val rect = Rect()
                anchors[0].getGlobalVisibleRect(rect)
                view.findViewById<ImageView>(R.id.iv_guide_language_switch).apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    // Offsets the image up and to the left of the anchor's top-left corner. For
                    // example, an anchor at left 300px with gxd_dimen_72 at 144px gives leftMargin
                    // 156, and an anchor near the edge can give a negative margin.
                    params.leftMargin = rect.left - resources.getDimensionPixelOffset(R.dimen.gxd_dimen_72)
                    params.topMargin = rect.top - resources.getDimensionPixelOffset(R.dimen.gxd_dimen_76)
                    layoutParams = params
                    visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Returns false when no controller has been built yet.
     */
    fun isShow() = guideController?.isShow ?: false

    fun stopGuide() {
        guideController?.stopGuide()
    }

    fun stopPlayer() {
        guideController?.stopPlayer()
    }

}
