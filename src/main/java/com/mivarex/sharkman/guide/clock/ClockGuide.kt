/*
 * Runs the clock tutorial in two parts: an optional floating animated hint that the host dismisses
 * with a tap, and a stepped guide driven by a GuideController built from the shared clock guide
 * items and eleven step layouts. Each inflated step is routed through initGuideClick, which sets
 * up advance gestures or timed hiding of the animation according to the step type. When the guide
 * finishes, the remembered activity is closed and the caller's block runs.
 */
package com.mivarex.sharkman.guide.clock

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.graphics.drawable.AnimationDrawable
import java.lang.ref.WeakReference

import com.mivarex.sharkman.common.util.DeviceUtils
import com.mivarex.sharkman.guide.R
import com.mivarex.sharkman.guide.base.GuideBuilder
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.base.GuideController
import com.mivarex.sharkman.guide.base.GuideGroup
import com.mivarex.sharkman.guide.base.GuideGroup.GuideItem
import com.mivarex.sharkman.guide.base.GuideListener
import com.mivarex.sharkman.guide.base.GuideStepContainer
import com.mivarex.sharkman.helper.BSEventHelper
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClockGuide {

    /**
     * Holds the activity weakly so the finish callback can close it without keeping it alive. It
     * is set only on the first init call, so later calls made with another activity still finish
     * the first one.
     */
    private var weakReference: WeakReference<Activity>? = null
    private val clockGuideList: ArrayList<GuideItem> by lazy {
        GuideGroup.clockGuideList
    }
    private val guideLayouts: ArrayList<Int> by lazy {
        arrayListOf(
            R.layout.guide_clock_step1,// 第一步
            R.layout.guide_clock_step2_1,// 第二步第一个动画
            R.layout.guide_clock_step2_2,// 第二步第二个动画
            R.layout.guide_clock_step2_3,// 第二步第三个动画
            R.layout.guide_clock_step2_4,// 第二步第四个动画
            R.layout.guide_clock_step2_5,// 第二步第五个动画
            R.layout.guide_clock_step2_6,// 第二步第六个动画
            R.layout.guide_clock_step3_1,// 第三步第一个动画
            R.layout.guide_clock_step3_2,// 第三步第二个动画
            R.layout.guide_clock_step3_3,// 第三步第三个动画
            R.layout.guide_clock_step3_4// 第三步第四个动画
        )
    }

    private var mGuideController: GuideController? = null

    fun addGuideInit(activity: Activity, anchorView: View, clickBlock: () -> Unit) {
        // The hint is placed over the activity's content root, and this cast throws if that view
        // is not a FrameLayout.
        val decor = activity.findViewById<View>(android.R.id.content) as FrameLayout
        val animFrame = LayoutInflater.from(activity)
            .inflate(R.layout.guide_init_clock, decor, false)
        decor.addView(animFrame, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        animFrame?.visibility = View.GONE
        val params = animFrame.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.END
        params.rightMargin =
            activity.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_146)
        animFrame.layoutParams = params
        animFrame.visibility = View.VISIBLE
        // Only an AnimationDrawable is started; any other drawable stays static.
        animFrame.findViewById<ImageView>(R.id.guide_anim)?.drawable?.apply {
            (this as? AnimationDrawable)?.start()
        }
        // A tap detaches the hint and stops its animation before handing control to clickBlock.
        animFrame.setOnClickListener {
            decor.removeView(animFrame)
            animFrame.findViewById<ImageView>(R.id.guide_anim)?.drawable?.apply {
                (this as? AnimationDrawable)?.stop()
            }
            clickBlock()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun init(activity: Activity, block: () -> Unit) {
        if (weakReference == null) weakReference = WeakReference(activity)
        val guideBuilder = GuideBuilder(activity)
            .setGuideItems(clockGuideList)
            .setGuideLayouts(guideLayouts)
            .setGuideListener_2(object : GuideListener {
                override fun onViewInflated(
                    currentGuide: GuideItem,
                    anchors: List<View>?, view: GuideStepContainer
                ) {
                    initGuideClick(currentGuide, view)
                }

                // guideClockFinish is already called at start, so a run that is abandoned has made
                // that call too; a completed run calls it again below.
                override fun onGuideStart() {
                    GuideConfig.guideClockFinish()
                }

                override fun onGuideFinish(completed: Boolean, guideTime: Long) {
                    // Only completed runs report the finish event, with 3, the skip flag, the mute
                    // state and the elapsed guideTime.
                    if (completed) {
                        GuideConfig.guideClockFinish()
                        mGuideController?.apply {
                            val clickSkip = this.hasClickSkip()
                            val mute = this.isMute()
                            BSEventHelper.guideFinishEvent(
                                3,
                                clickSkip,
                                mute,
                                guideTime
                            )
                        }
                    }
                    // Runs on every finish, completed or not, and closes the first activity given
                    // to init if it is still alive.
                    weakReference?.get()?.finish()
                    block()
                }
            })
        // Must be assigned before show, because the listener reads mGuideController for showNext
        // and for the finish event.
        mGuideController = guideBuilder.build()
        mGuideController!!.show()
    }

    private fun initGuideClick(currentGuide: GuideItem, view: GuideStepContainer) {
        // Step types not listed here get no handlers.
        when (currentGuide.type) {
            1001 -> {
                val ivNext = view.findViewById<ImageView>(R.id.iv_next)
                ivNext.setOnClickListener {
                    mGuideController?.showNext()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            1002 -> {
                val anim = view.findViewById<ImageView>(R.id.guide_anim)
                // Hides and stops the step animation 1932 ms after inflation; types 1002 and 1004
                // behave the same way.
                anim.postDelayed({
                    anim.visibility = View.GONE
                    (anim.drawable as? AnimationDrawable)?.stop()
                }, 1932)
            }
            1004 -> {
                val anim = view.findViewById<ImageView>(R.id.guide_anim)
                anim.postDelayed({
                    anim.visibility = View.GONE
                    (anim.drawable as? AnimationDrawable)?.stop()
                }, 1932)
            }
            1008 -> {
                val ivNext = view.findViewById<ImageView>(R.id.iv_next)
                // Needs a long press rather than a tap. It returns true to consume the press, so
                // no click follows.
                ivNext.setOnLongClickListener {
                    DeviceUtils.vibrate(Utils.getApp())
                    mGuideController?.showNext()
                    true
                }
            }
        }
    }

    /**
     * Does nothing before init, while mGuideController is still null.
     */
    fun stop() {
        mGuideController?.stopGuide()
    }

    fun stopPlayer() {
        mGuideController?.stopPlayer()
    }
}
