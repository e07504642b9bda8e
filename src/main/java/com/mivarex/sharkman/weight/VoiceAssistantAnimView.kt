/*
 * Animates a voice assistant control made of five ring images and a center image. Init inflates
 * the layout and builds one endless rotation per ring, all held in a single shared AnimatorSet,
 * plus a frame animation on the center image. setSharkManState is the entry point: it calls doAnim
 * or doPause only when the state flips. doPause pauses the rings and frames and shows a stop
 * drawable. The next doAnim builds a fresh frame animation and resumes the set.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.FrameAnimation
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

class VoiceAssistantAnimView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var mIvAnim1: ImageView? = null
    var mIvAnim2: ImageView? = null
    var mIvAnim3: ImageView? = null
    var mIvAnim4: ImageView? = null
    var mIvAnim5: ImageView? = null
    var mIvCenterStatus: ImageView? = null


    private var flag: Boolean = false
    private val mViewList: ArrayList<ImageView?> = arrayListOf()
    private var mAnimatorSet = AnimatorSet()
    private var frameAnimation: FrameAnimation? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_voice_assistant_anim, this, true)
        mIvAnim1 = view.findViewById(R.id.iv_anim1)
        mIvAnim2 = view.findViewById(R.id.iv_anim2)
        mIvAnim3 = view.findViewById(R.id.iv_anim3)
        mIvAnim4 = view.findViewById(R.id.iv_anim4)
        mIvAnim5 = view.findViewById(R.id.iv_anim5)
        mIvCenterStatus = view.findViewById(R.id.iv_center_status)
        mViewList.add(mIvAnim1)
        mViewList.add(mIvAnim2)
        mViewList.add(mIvAnim3)
        mViewList.add(mIvAnim4)
        mViewList.add(mIvAnim5)
        for ((index, imageView) in mViewList.withIndex()) {
            imageView?.let {
                startAnim(it, index)
            }
        }
    }

    fun setOnCenterClickListener(listener: View.OnClickListener?) {
        mIvCenterStatus?.setOnClickListener(listener)
    }

    /**
     * flag starts false, so a first call with false does nothing. Repeated calls with the same
     * value are ignored.
     */
    fun setSharkManState(state: Boolean) {
        Log.d(TAG, "setSharkManState: $state" + " old:$flag")
        if (flag != state) {
            flag = state
            if (state) {
                doAnim()
            } else {
                doPause()
            }
        }
    }


    fun doAnim() {
        // A paused frame animation cannot be resumed, so a fresh one is built
        if (frameAnimation?.isPause() == true) {
            frameAnimation = mIvCenterStatus?.let { FrameAnimation(it, getRes(), 100 / 3, true) }
        }
        // This needs a frame animation to exist, and one is built only when the center image was
        // found in the layout.
        frameAnimation!!.start()
        // The set is started on the first call and resumed on later calls that follow doPause.
        if (mAnimatorSet.isStarted) {
            mAnimatorSet.resume()
        } else {
            mAnimatorSet.start()
        }
    }

    /**
     * Rotation speed in degrees per second is chosen by ring position. Index 1 turns the opposite
     * way (to -360).
     */
    private fun startAnim(targetView: ImageView, index: Int) {
        val speed = when (index) {
            1, 2 -> 180
            4 -> 240
            3 -> 22
            else -> 45
        }
        val degree = if (index == 1) {
            -360f
        } else {
            360f
        }
        val animator = ObjectAnimator.ofFloat(targetView, "rotation", 0f, degree)
        animator.pause()
        // Integer division truncates. Index 0 gives 360/45*1000 = 8000 ms, indexes 1 and 2 give
        // 2000 ms, index 4 gives 1000 ms, and index 3 gives 360/22 = 16, so 16000 ms.
        animator.duration = (360 / speed * 1000).toLong()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        // Each call adds this ring's animator to the shared set, so after init it holds all five
        // rotations, which start, pause and resume together.
        mAnimatorSet.playTogether(animator)
        // This field is reassigned on every call, so after init it holds the instance built during
        // the last ring's call.
        frameAnimation = mIvCenterStatus?.let { FrameAnimation(it, getRes(), 100 / 3, true) }
    }

    /**
     * Resource ids are copied in array order; an entry that is not a resource becomes -1. The
     * TypedArray is recycled before returning.
     */
    private fun getRes(): IntArray {
        val typedArray: TypedArray = resources.obtainTypedArray(R.array.VoiceStartFrameRes)
        val length = typedArray.length()
        val ids = IntArray(length)
        for (i in 0 until length) {
            ids[i] = typedArray.getResourceId(i, -1)
        }
        typedArray.recycle()
        return ids
    }

    /**
     * After this, the frame animation reports paused, which makes the next doAnim replace it
     * instead of restarting it.
     */
    fun doPause() {
        mAnimatorSet.pause()
        frameAnimation!!.pauseAnimation()
        mIvCenterStatus!!.setBackgroundResource(R.drawable.ic_voice_stop)
    }

    companion object {
        private const val TAG = "VoiceAssistantAnimView"
    }
}
