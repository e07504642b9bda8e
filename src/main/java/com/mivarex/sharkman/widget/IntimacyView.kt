/*
 * Shows short floating "亲密度+N" labels over this layout. Each addIntimacy call inflates a fresh
 * item, adds it, animates it and removes it when its animation ends. Calls can overlap, each with
 * its own view and AnimatorSet. onTouchEvent returns false, so this layout never consumes touches.
 */
package com.mivarex.sharkman.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.mivarex.sharkman.R
import gxd.widget.TextView

class IntimacyView : RelativeLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * 添加一个亲密度动画
     */
    fun addIntimacy(intimacy: Int) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_intimacy, this, false)
        // 在前200ms播一个放大的动画，之后向上偏移并消失
        itemView.alpha = 0f
        itemView.findViewById<TextView>(R.id.tv_intimacy).text = "亲密度+$intimacy"
        // Values above 99 get 4dp top and 2dp end padding, converted to pixels for the current
        // density; at density 2.0 that is 8px and 4px.
        if (intimacy > 99) {
            val paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
            val paddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
            itemView.findViewById<TextView>(R.id.tv_intimacy).setPaddingRelative(0, paddingTop.toInt(), paddingRight.toInt(), 0)
        }
        // The item is added at alpha 0, so it stays invisible until the pop animation starts.
        addView(itemView)

        // 动画效果
        val animatorSet = AnimatorSet()
        val popAnimator = AnimatorSet()
        val fadeAnimator = AnimatorSet()

        // 透明度 0 -> 1
        val alphaAnimatorIn = ObjectAnimator.ofFloat(itemView, View.ALPHA, 0.0f, 1.0f)
        // scale 0.1 -> 1.0
        val scaleXAnimatorIn = ObjectAnimator.ofFloat(itemView, View.SCALE_X, 0.1f, 1.0f)
        val scaleYAnimatorIn = ObjectAnimator.ofFloat(itemView, View.SCALE_Y, 0.1f, 1.0f)
        // 主要使用translationY属性偏移
        val translationYAnimatorOut = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_Y, 0.0f, -80.0f)
        // 透明度 1 -> 0
        val alphaAnimatorOut = ObjectAnimator.ofFloat(itemView, View.ALPHA, 1.0f, 0.0f)

        /**
         * 持续时间
         */
        popAnimator.duration = 200
        fadeAnimator.duration = 1000
        /**
         * 效果排列到set中
         */
        popAnimator.play(alphaAnimatorIn).with(scaleXAnimatorIn).with(scaleYAnimatorIn)
        // The fade set waits 800ms and then runs 1000ms, while the 200ms pop runs in parallel, so
        // the whole set lasts about 1800ms and the label stays fully visible from 200ms to 800ms.
        fadeAnimator.play(translationYAnimatorOut).with(alphaAnimatorOut).after(800)
        animatorSet.play(popAnimator).with(fadeAnimator)

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Removing the item at the end keeps finished labels from piling up as children of
                // this layout.
                removeView(itemView)
            }
        })
        // 启动动画
        animatorSet.start()
    }

}
