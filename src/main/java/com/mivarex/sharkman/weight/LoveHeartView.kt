/*
 * Plays a one-shot heart animation wherever the user first touches this layout, when a stored
 * preference allows it. Each ACTION_DOWN records a centre point and adds a new fixed-size Lottie
 * view placed there, so rapid taps stack several hearts. Each heart removes itself when its
 * animation ends. Other touch handling is left to RelativeLayout.
 */
package com.mivarex.sharkman.weight

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.ConvertUtils

class LoveHeartView : RelativeLayout {
    private var startX = 0f
    private var startY = 0f
    /**
     * Width and height are both 109.09 dp in pixels, so either one gives the same half size.
     */
    private val LOVE_HEART_LOTTIE_WIDTH = ConvertUtils.dp2px(109.09f)
    private val LOVE_HEART_LOTTIE_HEIGHT = ConvertUtils.dp2px(109.09f)

    constructor(context: Context) : this(context,null)

    constructor(context: Context,attrs:AttributeSet?) : this(context,attrs,0)

    @JvmOverloads
    constructor(context: Context,attrs:AttributeSet?,defStyle:Int) : super(context,attrs,defStyle)


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!PreferencesUtils.spCanClickTouchLoveHeart()) {
            return super.onTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            // If the heart would cross the left edge, its centre moves to half its size so its
            // left side sits at 0. For example, a touch at x=20 with a 300 px heart centres it at
            // 150. Y is not clamped.
            if (event.x - LOVE_HEART_LOTTIE_WIDTH / 2 <= 0) {
                startX = (LOVE_HEART_LOTTIE_HEIGHT / 2).toFloat()
            } else {
                startX = event.x
            }
            startY = event.y
            drawHeartView()
        }
        return super.onTouchEvent(event)
    }

    fun drawHeartView() {
        val lottieAnimationView = LottieAnimationView(context).apply {
            setImageAssetsFolder("lottie/click_heart/images/")
            setAnimation("lottie/click_heart/data.json")
            layoutParams = LinearLayout.LayoutParams(LOVE_HEART_LOTTIE_WIDTH, LOVE_HEART_LOTTIE_HEIGHT).apply {
                // Places the heart's centre on the touch point.
                setMargins(startX.toInt() - LOVE_HEART_LOTTIE_WIDTH / 2,startY.toInt() - LOVE_HEART_LOTTIE_HEIGHT / 2,0,0)
            }
        }
        addView(lottieAnimationView)
        lottieAnimationView.playAnimation()
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            // Removal happens only on a normal end; a cancelled animation leaves its view in
            // place.
            override fun onAnimationEnd(animation: Animator) {
                removeView(lottieAnimationView)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }
}
