/*
 * Shows a three-step guide overlay for the moment page, anchored on the first view the caller
 * passes in. initMomentPage builds and shows a GuideController from momentGuideList, three step
 * layouts and an anchor map. Its listener reports UNITY_HIDE through guideEndBlock at start, then
 * UNITY_SHOW at finish before passing the completion flag to block. For the step whose type is
 * 10001, initGuideClick waits for the anchor's layout. It then hands the anchor's on-screen rect
 * to the step's GuideParentLayout and reveals an image and an animation view positioned beside it.
 * isShow, stopGuide and stopPlayer forward to the controller, and before initMomentPage runs they
 * do nothing or return false.
 */
package com.mivarex.sharkman.guide.monent

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.mivarex.sharkman.guide.R
import com.mivarex.sharkman.guide.base.GuideBuilder
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.base.GuideController
import com.mivarex.sharkman.guide.base.GuideGroup
import com.mivarex.sharkman.guide.base.GuideListener
import com.mivarex.sharkman.guide.base.GuideParentLayout
import com.mivarex.sharkman.guide.base.GuideStepContainer
import com.mivarex.sharkman.helper.BSEventHelper
import com.blankj.utilcode.util.ScreenUtils

class MomentGuide {

    companion object {
        const val UNITY_HIDE = 0
        const val UNITY_SHOW = 1
    }

    private var momentGuideController: GuideController? = null

    private val momentGuideList: ArrayList<GuideGroup.GuideItem> by lazy {
        GuideGroup.momentGuideList
    }

    /**
     * Three step layouts handed to the builder alongside momentGuideList.
     */
    private val momentGuideLayouts: ArrayList<Int> by lazy {
        arrayListOf(
            R.layout.guide_moment_step1,
            R.layout.guide_moment_step2,
            R.layout.guide_moment_step3
        )
    }

    fun initMomentPage(
        viewGroup: ViewGroup,
        views: List<View>,
        guideEndBlock: (Int) -> Unit,
        block: (Boolean) -> Unit
    ) {
        // Only views[0] is used, so views must not be empty. Only the guide item with type 10001
        // receives anchors.
        val guideAnchors: HashMap<Int, ArrayList<View>> = hashMapOf(Pair(10001, arrayListOf(views[0])))
        momentGuideController = GuideBuilder(viewGroup)
            .setGuideItems(momentGuideList)
            .setGuideLayouts(momentGuideLayouts)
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

                // GuideConfig.guideMomentFinish and the event run only on completion, while
                // guideEndBlock and block always run, in that order.
                override fun onGuideFinish(completed: Boolean, guideTime: Long) {
                    if (completed) {
                        GuideConfig.guideMomentFinish()
                        momentGuideController?.let {
                            BSEventHelper.guideFinishEvent(
                                4,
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
        momentGuideController?.show()
    }

    private fun initGuideClick(
        currentGuide: GuideGroup.GuideItem,
        anchors: List<View>?,
        view: GuideStepContainer
    ) {
        if (currentGuide.type == 10001) {
            // Looked up before post and captured by the callback, which also uses its resources
            // for the margin calculation.
            val guideParent=view.findViewById<GuideParentLayout>(R.id.guide_parent)
             // Posted so the anchor's global visible rect is read after the anchor has been laid
             // out.
             anchors?.get(0)?.post {
                 val rect = Rect()
                 anchors[0].getGlobalVisibleRect(rect)
                 anchors[0].let {
                     // Converts 16dp to pixels with the anchor's display density, e.g. 48px at
                     // density 3.0, and passes it with the rect to setRect.
                     val padding = TypedValue.applyDimension(
                         TypedValue.COMPLEX_UNIT_DIP,
                         16f,
                         it.context.resources.displayMetrics
                     )
                     guideParent.setRect(rect,padding)
                 }

                 view.findViewById<ImageView>(R.id.iv_moment_step2).apply {
                     val params = layoutParams as ViewGroup.MarginLayoutParams
                     // leftMargin is the anchor's right edge minus gxd_dimen_226, e.g. 900 - 452 =
                     // 448. bottomMargin is the gap from the anchor's bottom to the app screen
                     // height, e.g. 2000 - 1600 = 400.
                     params.leftMargin = rect.right - guideParent.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_226)
                     params.bottomMargin = ScreenUtils.getAppScreenHeight() - rect.bottom
                     layoutParams = params
                     visibility = View.VISIBLE
                 }
                 // Revealed in the same posted callback, so it appears only after the image has
                 // been positioned.
                 view.findViewById<View>(R.id.guide_anim).apply {
                    visibility = View.VISIBLE
                 }
            }
        }


    }

    /**
     * Returns false when no controller has been built yet.
     */
    fun isShow() = momentGuideController?.isShow ?: false

    fun stopGuide() {
        momentGuideController?.stopGuide()
    }

    fun stopPlayer() {
        momentGuideController?.stopPlayer()
    }


}
