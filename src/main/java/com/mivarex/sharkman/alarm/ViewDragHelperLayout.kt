/*
 * Hands touch handling and settle animation to an injected ViewDragHelper. When a helper is set,
 * it decides interception and consumes touches, and computeScroll keeps redrawing while it
 * settles. Without a helper the FrameLayout defaults apply. An IllegalArgumentException from the
 * helper is printed and the event is reported as not handled.
 */
package com.mivarex.sharkman.alarm

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.customview.widget.ViewDragHelper

class ViewDragHelperLayout : FrameLayout {
    /**
     * Set from outside through setViewDragHelper; null means plain FrameLayout behaviour.
     */
    private var mViewDragHelper: ViewDragHelper? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setViewDragHelper(viewDragHelper: ViewDragHelper?) {
        mViewDragHelper = viewDragHelper
    }

    override fun computeScroll() {
        super.computeScroll()

        // continueSettling moves the captured view one step; requesting another frame repeats this
        // until it reports the settle is done.
        if (mViewDragHelper?.continueSettling(true) == true) {
            postInvalidateOnAnimation()
        }
    }

    /**
     * 有 ViewDragHelper 时交给它判断是否拦截，出错时不拦截
     */
    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        try {
            return mViewDragHelper?.shouldInterceptTouchEvent(motionEvent) ?: super.onInterceptTouchEvent(motionEvent)
        } catch(e : IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        try {
            if (mViewDragHelper != null) {
                mViewDragHelper?.processTouchEvent(motionEvent)
                // Consumes every event while a helper is set, so the helper receives the full
                // gesture stream.
                return true
            }
            return super.onTouchEvent(motionEvent)
        } catch(e : IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }
}
