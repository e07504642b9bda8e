/*
 * Drives a snooze button's looping pulse and ripple effects and the press, release and recovery
 * animations around a tap. doSnoozeAnim posts three message kinds to AnimHandler, which starts the
 * matching animator and re-posts the same message. The pulse repeats every 2200 ms and each ripple
 * every 2150 ms, with ripple 2 trailing ripple 1 by 600 ms. A touch down stops the pulse loop and
 * shrinks the button; up or cancel runs the recovery animator, whose normal end restarts the pulse
 * loop. onSnoozeClick stops all loops, fades the button out, then notifies the listener, while
 * dismissAnim tears everything down.
 */
package com.mivarex.sharkman.alarm

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import java.lang.ref.WeakReference

/**
 * All four views are driven only through scaleX, scaleY and alpha; construction sets their
 * starting values and creates the handler.
 */
class AlertSnoozeAnim(private val mRoot: View, private val mSnoozeView: View, private val mSnoozeRipple1: View,
                      private val mSnoozeRipple2: View) {

    /**
     * Message what-codes for AnimHandler; each code drives one looping animation, so
     * removeMessages can stop one loop alone.
     */
    companion object {
        private const val SNOOZE_ANIM_START = 1
        private const val SNOOZE_RIPPLE1_ANIM_START = 2
        private const val SNOOZE_RIPPLE2_ANIM_START = 3
    }

    /**
     * Scale of the snooze view read when the last press began; doReleaseAnim animates back to it,
     * and it stays 0f until a press happens.
     */
    private var scale: Float = 0.toFloat()
    /**
     * Set to null by dismissAnim, after which doSnoozeAnim and the recovery end callback post
     * nothing.
     */
    private var mHandler: Handler? = null
    /**
     * Set to true only by onSnoozeClick and never cleared here.
     */
    var snoozeState: Boolean = false
        private set
    private var mSnoozeListener: OnClickSnoozeListener? = null

    /**
     * Brings the button back to the 0.9 base scale after a touch ends, then resumes the pulse
     * loop.
     */
    private val mRecoveryAnimator1 by lazy {
        var scaleY = mSnoozeView.scaleY.toDouble()
        val duration = 500
        val animator = ValueAnimator.ofInt(0, duration)
        animator.duration = duration.toLong();
        val value = 0.9
        animator.addUpdateListener { animation ->
            val value1 = animation.animatedValue as Int
            // Goes linearly from the scale read at each start to 0.9 over 500 ms. For example,
            // from 0.855 at 250 ms it gives 0.8775.
            val s = (scaleY + (value - scaleY) * value1 / duration).toFloat()
            mSnoozeView.scaleY = s
            mSnoozeView.scaleX = s
        }
        animator.addListener(object : Animator.AnimatorListener {
            // A cancel is followed by an end callback, so this flag keeps the end handler below
            // from restarting the pulse.
            var cancel: Boolean = false
            override fun onAnimationStart(animator: Animator) {
                // Re-read on every start so the interpolation begins at the scale the press left,
                // not the scale at lazy creation.
                scaleY = mSnoozeView.scaleY.toDouble()
            }

            override fun onAnimationEnd(animator: Animator) {
                if (!cancel) {
                    mHandler?.sendEmptyMessage(SNOOZE_ANIM_START)
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                cancel = true
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator
    }

    /**
     * Pulse of 0.9 to 1.0 over 1000 ms, then reversed back over 1000 ms; the 2200 ms re-post
     * leaves 200 ms at rest. At a value of 0.5 the scale is 0.95.
     */
    private val mSnoozeAnimator by lazy {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 1000
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val snoozeScale = (0.9f + 0.1f * value)
            mSnoozeView.scaleX = snoozeScale
            mSnoozeView.scaleY = snoozeScale
        }
        animator
    }

    /**
     * Ripple timeline over 2150 ms: hidden until 900, then scale equals value/900, fading in over
     * 900 to 1100 and out over 1950 to 2150. At 1000 it gives scale 1.111 and alpha 0.5; at 2050,
     * scale 2.278 and alpha 0.5.
     */
    private val mSnoozeRipple1Animator by lazy {
        val animator = ValueAnimator.ofInt(0, 2150)
        animator.interpolator = LinearInterpolator()
        animator.duration = 2150
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // Scale is not reset here, so the view keeps its last size (about 2.39) while hidden.
            if (value < 900) {
                mSnoozeRipple1.alpha = 0f
            } else {
                mSnoozeRipple1.scaleX = ((value.toDouble() * 1.0) / 900.0).toFloat()
                mSnoozeRipple1.scaleY = ((value.toDouble() * 1.0) / 900.0).toFloat()
                if (value <= 1100) {
                    mSnoozeRipple1.alpha = ((value.toDouble() - 900) / 200.0).toFloat()
                }
                // From 1100 to 1950 alpha is not written and stays at the 1.0 reached at 1100.
                if (value > 1950) {
                    mSnoozeRipple1.alpha = ((2150.0 - value) / 200.0).toFloat()
                }
            }
        }
        animator
    }

    /**
     * Same timeline as ripple 1, applied to the second ripple view.
     */
    private val mSnoozeRipple2Animator by lazy {
        val animator = ValueAnimator.ofInt(0, 2150)
        animator.interpolator = LinearInterpolator()
        animator.duration = 2150
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            if (value < 900) {
                mSnoozeRipple2.alpha = 0f
            } else {
                mSnoozeRipple2.scaleX = ((value.toDouble() * 1.0) / 900.0).toFloat()
                mSnoozeRipple2.scaleY = ((value.toDouble() * 1.0) / 900.0).toFloat()
                if (value <= 1100) {
                    mSnoozeRipple2.alpha = ((value.toDouble() - 900) / 200.0).toFloat()
                }
                if (value > 1950) {
                    mSnoozeRipple2.alpha = ((2150.0 - value) / 200.0).toFloat()
                }
            }
        }
        animator
    }

    init {
        this.init()
    }

    /**
     * Removing update listeners means a later start of this animator no longer changes any view.
     */
    private fun dismissAnimator(valueAnimator: ValueAnimator?) {
        valueAnimator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
    }

    fun animateSnoozeRipple1Scale() {
        mSnoozeRipple1Animator.start()
    }

    fun animateSnoozeRipple2Scale() {
        mSnoozeRipple2Animator.start()
    }

    fun animateSnoozeScale() {
        mSnoozeView.scaleY = 0.9f
        mSnoozeView.scaleX = 0.9f
        mSnoozeAnimator.start()
    }

    fun dismissAnim() {
        // Clearing queued messages first stops every loop before the animators are cancelled.
        mHandler?.run {
            removeCallbacksAndMessages(null)
            mHandler = null
        }
        // Reading the lazy properties here creates any animator not yet built just to cancel it.
        dismissAnimator(mSnoozeAnimator)
        dismissAnimator(mSnoozeRipple1Animator)
        dismissAnimator(mSnoozeRipple2Animator)
        dismissAnimator(mRecoveryAnimator1)
    }

    private fun doPressAnim() {
        scale = mSnoozeView.scaleY
        val animator = ValueAnimator.ofFloat(0F, 0.05f)
        animator.duration = 150
        animator.addUpdateListener { valueAnimator ->
            val value = 1 - (valueAnimator.animatedValue as Float)
            mSnoozeView.scaleY = value * scale
            mSnoozeView.scaleX = value * scale
        }
        animator.start()
    }

    /**
     * Interpolates from the current scale to the press-time scale over 150 ms while fading alpha
     * from 1 to 0, then the listener's end callback fires.
     */
    private fun doReleaseAnim(animatorListener: Animator.AnimatorListener) {
        val scaleY = mSnoozeView.scaleY.toDouble()
        val duration = 150
        val animator = ValueAnimator.ofInt(0, duration)
        animator.duration = duration.toLong()
        animator.addListener(animatorListener)
        animator.addUpdateListener { animation ->
            val valueE = (animation.animatedValue as Int).toDouble() * 1.0 / duration
            mSnoozeView.scaleX = (scaleY + (scale.toDouble() - scaleY) * valueE).toFloat()
            mSnoozeView.scaleY = (scaleY + (scale.toDouble() - scaleY) * valueE).toFloat()
            mSnoozeView.alpha = (1.0 - valueE).toFloat()
        }
        animator.start()
    }

    /**
     * 开始snooze动画
     * snooze的动画分为 两部分：
     * 第一部分包含两个波纹，每个波纹动画时长2150ms，两个波纹间隔600ms
     * 第二部分动画时长1000ms
     */
    fun doSnoozeAnim() {
        // Pulse and ripple 1 start at once; ripple 2 is delayed 600 ms so the two ripples stay out
        // of phase.
        mHandler?.apply {
            sendEmptyMessage(SNOOZE_ANIM_START)
            sendEmptyMessage(SNOOZE_RIPPLE1_ANIM_START)
            sendEmptyMessageDelayed(SNOOZE_RIPPLE2_ANIM_START, 600)
        }
    }

    /**
     * Starts the button at the pulse base scale of 0.9 and hides both ripples until their
     * animators reveal them.
     */
    private fun init() {
        mSnoozeView.scaleX = 0.9f
        mSnoozeView.scaleY = 0.9f
        mSnoozeRipple1.alpha = 0f
        mSnoozeRipple2.alpha = 0f
        mHandler = AnimHandler(this)
    }

    fun onSnoozeClick() {
        // Stops all three loops so nothing restarts while the button fades out.
        mHandler?.removeCallbacksAndMessages(null)
        mSnoozeAnimator.cancel()
        // Cancelling here sets the recovery cancel flag, so its end callback cannot resume the
        // pulse.
        mRecoveryAnimator1.cancel()
        snoozeState = true
        doReleaseAnim(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                mSnoozeListener?.onClickSnooze()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }

    fun onSnoozeTouch(view: View?, motionEvent: MotionEvent) {
        when {
            motionEvent.action == MotionEvent.ACTION_DOWN -> {
                mSnoozeAnimator?.cancel()
                doPressAnim()
                // Only the pulse loop is removed; the ripple loops keep running during the press.
                mHandler?.removeMessages(SNOOZE_ANIM_START)
            }
            // Both release and cancel start recovery, which restarts the pulse loop when it ends.
            motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL -> {
                recoverySnoozeAnim()
            }
        }
    }

    private fun recoverySnoozeAnim() {
        mRecoveryAnimator1.start()
    }

    fun setSnoozeListener(clickSnoozeListener: OnClickSnoozeListener?) {
        mSnoozeListener = clickSnoozeListener
    }

    interface OnClickSnoozeListener {
        fun onClickSnooze()
    }

    /**
     * The weak reference means queued messages do not keep the animation object alive.
     */
    class AnimHandler(alertSnoozeAnim: AlertSnoozeAnim) : Handler() {
        private var mAlertSnoozeAnimReference: WeakReference<AlertSnoozeAnim>? = null

        init {
            this.mAlertSnoozeAnimReference = WeakReference(alertSnoozeAnim)
        }

        override fun handleMessage(message: Message) {
            // If the object has been collected the message is dropped and that loop stops, since
            // nothing re-posts it.
            val alertSnoozeAnim = mAlertSnoozeAnimReference?.get() ?: return
            when (message.what) {
                SNOOZE_ANIM_START -> {
                    alertSnoozeAnim.animateSnoozeScale()
                    // Re-posting from inside the handler is what makes each animation loop until
                    // its messages are removed.
                    sendEmptyMessageDelayed(SNOOZE_ANIM_START, 2200)
                }
                SNOOZE_RIPPLE1_ANIM_START -> {
                    alertSnoozeAnim.animateSnoozeRipple1Scale()
                    sendEmptyMessageDelayed(SNOOZE_RIPPLE1_ANIM_START, 2150)
                }
                SNOOZE_RIPPLE2_ANIM_START -> {
                    alertSnoozeAnim.animateSnoozeRipple2Scale()
                    sendEmptyMessageDelayed(SNOOZE_RIPPLE2_ANIM_START, 2150)
                }
            }
        }
    }
}
