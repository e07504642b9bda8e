/*
 * Runs a step-by-step guide overlay on top of a parent ViewGroup. show() posts the first page, and
 * showPage inflates the layout at the same index in guideLayouts as the item in guideItems, so the
 * two lists must stay parallel. Each inflated GuideStepContainer calls back into showNext or
 * skipCurrent, which move currentIndex forward and re-enter showPage. Reaching an index past the
 * last item ends the guide with onGuideFinish(true, elapsed), while stopGuide ends it early with
 * onGuideFinish(false).
 */
package com.mivarex.sharkman.guide.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

class GuideController private constructor() {
    private var isClickSkip: Boolean = false
    private var currentGuideView: GuideStepContainer? = null
    private var currentIndex: Int = 0
    private lateinit var guideItems: ArrayList<GuideGroup.GuideItem>
    private lateinit var guideLayouts: ArrayList<Int>
    private lateinit var guideAnchorList: HashMap<Int, List<View>>
    private var mParentView: ViewGroup? = null
    private var guideListener: GuideListener? = null
    private var activity: WeakReference<Activity?>? = null
    private var startGuideTime = 0L

    constructor(guideBuilder: GuideBuilder) : this() {
        this.activity = guideBuilder.activity
        guideAnchorList = guideBuilder.guideAnchorList
        guideLayouts = guideBuilder.guideLayouts;
        guideItems = guideBuilder.guideItems
        // When the builder supplies no parent, the activity's content root is used, and it stays
        // null if the activity reference is gone.
        mParentView = guideBuilder.parentView
        guideListener = guideBuilder.getGuideListener()
        if (mParentView == null) {
            mParentView = activity?.get()?.findViewById(android.R.id.content)
        }
    }

    fun show() {
        // Posting to the parent's queue delays the first page until the parent has been laid out.
        // A null parent means nothing is shown and no listener is called.
        mParentView?.post {
            isClickSkip = false
            startGuideTime = System.currentTimeMillis()
            guideListener?.onGuideStart()
            showPage(currentIndex)
        }
    }

    private fun showPage(index: Int) {
        // The previous step view is always removed first, so at most one step view is attached at
        // a time.
        currentGuideView?.let {
            mParentView?.removeView(it)
        }
        currentGuideView = null
        // An index equal to or above size ends the guide, and the elapsed time is measured from
        // show().
        if (index > guideItems.size - 1) {
            //结束
            GuideAudioPlay.getInstance().stop()
            guideListener?.onGuideFinish(true, System.currentTimeMillis() - startGuideTime)
            return
        }
        mParentView?.let {
            val mInflater = LayoutInflater.from(it.context)
            val inflate = mInflater.inflate(
                guideLayouts[index],
                mParentView, false
            ) as? GuideStepContainer
            inflate.also { guideStepContainer ->
                mParentView?.addView(guideStepContainer)
                currentGuideView = guideStepContainer
            }
            inflate?.initData(guideItems[index])
            guideListener?.let {
                it.onViewInflated(
                    guideItems[index],
                    guideAnchorList.filter {
                        it.key == guideItems[index].type
                    }.getOrDefault(guideItems[index].type, arrayListOf()), inflate!!
                )
            }
            inflate?.guideStepInterface = object : GuideStepInterface {
                override fun onNextStep(item: GuideGroup.GuideItem?) {
                    showNext()
                }

                override fun skip(item: GuideGroup.GuideItem?) {
                    isClickSkip = true;
                    skipCurrent()
                }
            }
        }
    }

    fun skipCurrent() {
        var hasNext: Boolean
        //跳过当前步骤，显示下一个分组
        if (currentIndex != guideItems.size - 1) {
            hasNext = false
            // Jumps to the next item after currentIndex that starts a group. For example, with
            // group starts at 0 and 3 and currentIndex 1, this jumps to 3.
            run outer@{
                guideItems.forEachIndexed { i, guideStep ->
                    if (i > currentIndex && guideStep.isGroupStart) {
                        hasNext = true
                        currentIndex = i
                        //不需要再判断其他的条件了
                        return@outer
                    }
                }
            }
        } else {
            hasNext = true
            currentIndex = currentIndex + 1
        }

        if (!hasNext) {
            // With no later group start, currentIndex is set to size, so showPage finishes the
            // guide.
            currentIndex = guideItems.size
        }
        showPage(currentIndex)
    }

    fun showNext() {
        currentIndex = currentIndex + 1
        showPage(currentIndex)
    }

    //判断是否点击跳过
    fun hasClickSkip(): Boolean {
        return isClickSkip
    }

    fun isMute(): Boolean {
        return !GuideConfig.guideAudioVoice
    }

    /**
     * Ends the guide early without reporting a duration, and leaves currentIndex unchanged.
     */
    fun stopGuide() {
        currentGuideView?.let {
            mParentView?.removeView(it)
        }
        currentGuideView = null
        guideListener?.onGuideFinish(false)
        stopPlayer()
    }

    fun stopPlayer() {
        GuideAudioPlay.getInstance().stop()
    }

    /**
     * True only while a step view is attached to the parent.
     */
    val isShow: Boolean
        get() = currentGuideView != null

}
