/*
 * Once the camera Lottie animation ends, captures the GL surface into a bitmap and shows it in the
 * screenshot view. A cancel skips the capture. Both paths make the camera view clickable again and
 * remove all its animator listeners, so this listener fires only for the play it was attached to.
 */
package com.mivarex.sharkman

import android.animation.Animator
import android.graphics.Bitmap
import android.view.View
import com.mivarex.sharkman.util.BitmapUtil

class CameraAnimatorListener(private val activity: MainActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        activity.mLottieViewCamera!!.isClickable = true
        activity.mLottieViewCamera!!.removeAllAnimatorListeners()
        // The bitmap arrives through the callback, which may pass null, and the screenshot view
        // becomes visible only when that callback runs.
        BitmapUtil.glSurfaceToBitmap(
            activity.mGLSurfaceView!!,
            object : BitmapUtil.OnBitmapResultListener {
                override fun onBitmapResult(bitmap: Bitmap?) {
                    activity.mScreenShotView!!.setBitmap(bitmap)
                    activity.mScreenShotView!!.visibility = View.VISIBLE
                }
            })
    }

    override fun onAnimationCancel(animation: Animator?) {
        activity.mLottieViewCamera!!.isClickable = true
        activity.mLottieViewCamera!!.removeAllAnimatorListeners()
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
