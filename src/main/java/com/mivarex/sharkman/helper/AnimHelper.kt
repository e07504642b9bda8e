/*
 * Runs fixed show and hide animations on Android views: most do methods build a translationY and
 * an alpha ObjectAnimator, play them together in an AnimatorSet with one of three durations and
 * start it at once. getAnimParam picks each start and end value from isShow, so one method covers
 * both directions. Showing sets the view VISIBLE before it animates, and most hide paths set it
 * GONE in onAnimationEnd. Only doHomePlaceVideoAnim keeps its set, in mHomePlaceVideoAnimatorSet,
 * and stops the previous one before starting; the other methods let overlapping calls run side by
 * side.
 */
package com.mivarex.sharkman.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object AnimHelper {
    /**
     * Durations are in milliseconds: 200, 300 and 160.
     */
    private const val DURATION_TIME_SHORT = 200
    private const val DURATION_TIME_LONG = 300
    private const val DURATION_TIME_QUICK = 160

    /**
     * State shared across calls that holds the last set started by doHomePlaceVideoAnim, so the
     * next call can stop it.
     */
    var mHomePlaceVideoAnimatorSet : AnimatorSet? = null

    fun doHomeTopNavigationBarShowAnim(view: View, isShow: Boolean) {
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        // Showing moves translationY from -55 to 0 and alpha from 0.7 to 1. Hiding moves it from 0
        // to -170 and alpha from 1 to 0.7, and visibility is left unchanged.
        val translationY = ObjectAnimator.ofFloat(view, "translationY", getAnimParam(isShow, -55f, 0f), getAnimParam(isShow, 0f, -170f))
        val alpha = ObjectAnimator.ofFloat(view, "alpha", getAnimParam(isShow, 0.7f, 1.0f), getAnimParam(isShow, 1.0f, 0.7f))
        val animatorSet = AnimatorSet()
        animatorSet.duration = DURATION_TIME_LONG.toLong()
        animatorSet.playTogether(translationY, alpha)
        animatorSet.start()
    }
    fun doHomeControllerShowAnim(view: View, isShow: Boolean) {
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        // Showing slides from -100 to 0 and fades alpha from 0.7 to 1; hiding slides from 0 to 100
        // and fades from 1 to 0.
        val translateStart: Float = getAnimParam(isShow, -100f, 0f)
        val translateEnd: Float = getAnimParam(isShow, 0f, 100f)

        val alphaStart: Float = getAnimParam(isShow, 0.7f, 1.0f)
        val alphaEnd: Float = getAnimParam(isShow, 1.0f, 0f)
        val ofFloatTranslation = ObjectAnimator.ofFloat(view, "translationY", translateStart, translateEnd)
        val ofFloatAlpha = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        val animatorSet = AnimatorSet()
        animatorSet.duration = DURATION_TIME_LONG.toLong()
        animatorSet.playTogether(ofFloatTranslation, ofFloatAlpha)
        animatorSet.start()
        // The listener is attached after start(), and GONE is set only when the set reports its
        // end.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // onAnimationEnd also follows a cancel, so a cancelled hide still leaves the view
                // GONE.
                if (!isShow) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * Grows the view from zero to full size on both axes over 200 ms. There is no hide direction,
     * so visibility is only ever set to VISIBLE here.
     */
    fun doHomeControllerRippleShowAnim(view: View) {
        view.visibility = View.VISIBLE
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = DURATION_TIME_SHORT.toLong()
        animatorSet.start()
    }

    /**
     * Uses the same slide as the controller, but alpha starts at 0 when showing and the set runs
     * 200 ms; a null listener just skips the callback.
     */
    fun doFunctionListViewAnim(view: View, isShow: Boolean, onFunctionAnimListener: OnFunctionAnimListener?) {
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        val translateStart: Float = getAnimParam(isShow, -100f, 0f)
        val translateEnd: Float = getAnimParam(isShow, 0f, 100f)

        val alphaStart: Float = getAnimParam(isShow, 0f, 1.0f)
        val alphaEnd: Float = getAnimParam(isShow, 1.0f, 0f)
        val ofFloatTranslation = ObjectAnimator.ofFloat(view, "translationY", translateStart, translateEnd)
        val ofFloatAlpha = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(ofFloatTranslation, ofFloatAlpha)
        animatorSet.duration = DURATION_TIME_SHORT.toLong()
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    view.visibility = View.GONE
                }
                // Called after the visibility change, so the callback sees the view's final state.
                onFunctionAnimListener?.onFunctionAnimEnd(isShow)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * Uses the same values as doFunctionListViewAnim over 300 ms, but visibility is changed only
     * after the previous set is stopped.
     */
    fun doHomePlaceVideoAnim(view: View, isShow: Boolean) {
        val translateStart: Float = getAnimParam(isShow, -100f, 0f)
        val translateEnd: Float = getAnimParam(isShow, 0f, 100f)

        val alphaStart: Float = getAnimParam(isShow, 0f, 1.0f)
        val alphaEnd: Float = getAnimParam(isShow, 1.0f, 0f)
        val ofFloatTranslation = ObjectAnimator.ofFloat(view, "translationY", translateStart, translateEnd)
        val ofFloatAlpha = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        // Stops the previous set so its animators no longer write translationY and alpha. Its end
        // callback can run now and set GONE if that set was hiding.
        mHomePlaceVideoAnimatorSet?.let {
            it.cancel()
            it.end()
        }
        // Set after the stop above, so a GONE from a stopped hide cannot override this show.
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        // Replaces the stored set, so this one is what the next call will stop.
        mHomePlaceVideoAnimatorSet = AnimatorSet()
        mHomePlaceVideoAnimatorSet?.apply {
            playTogether(ofFloatTranslation, ofFloatAlpha)
            duration = DURATION_TIME_LONG.toLong()
            start()
        }
        mHomePlaceVideoAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * Like doFunctionListViewAnim, but runs 300 ms and reports through onFunctionPlaceDescAnimEnd.
     */
    fun doFunctionPlaceDescAnim(view: View, isShow: Boolean, onFunctionAnimListener: OnFunctionAnimListener?) {
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        val translateStart: Float = getAnimParam(isShow, -100f, 0f)
        val translateEnd: Float = getAnimParam(isShow, 0f, 100f)

        val alphaStart: Float = getAnimParam(isShow, 0f, 1.0f)
        val alphaEnd: Float = getAnimParam(isShow, 1.0f, 0f)
        val ofFloatTranslation = ObjectAnimator.ofFloat(view, "translationY", translateStart, translateEnd)
        val ofFloatAlpha = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(ofFloatTranslation, ofFloatAlpha)
        animatorSet.duration = DURATION_TIME_LONG.toLong()
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    view.visibility = View.GONE
                }
                onFunctionAnimListener?.onFunctionPlaceDescAnimEnd(isShow)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * Showing rises from 50 below to 0 while fading in, and hiding sinks from 0 to 50 while fading
     * out, over 160 ms.
     */
    fun doHomeBottomBgAnim(view: View, isShow: Boolean) {
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        val translateStart: Float = getAnimParam(isShow, 50f, 0f)
        val translateEnd: Float = getAnimParam(isShow, 0f, 50f)

        val alphaStart: Float = getAnimParam(isShow, 0f, 1f)
        val alphaEnd: Float = getAnimParam(isShow, 1f, 0f)
        val ofFloatTranslation = ObjectAnimator.ofFloat(view, "translationY", translateStart, translateEnd)
        val ofFloatAlpha = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(ofFloatTranslation, ofFloatAlpha)
        animatorSet.duration = DURATION_TIME_QUICK.toLong()
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * For example, (true, -100f, 0f) returns -100 and (false, -100f, 0f) returns 0.
     */
    private fun getAnimParam(isShow: Boolean, showParam: Float, unShowParam: Float): Float {
        return if (!isShow) unShowParam else showParam
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the callback it
     * needs.
     */
    interface OnFunctionAnimListener {
        fun onFunctionAnimEnd(isShow: Boolean) {}

        fun onFunctionPlaceDescAnimEnd(isShow: Boolean) {}
    }
}
