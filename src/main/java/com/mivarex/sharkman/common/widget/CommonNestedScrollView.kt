/*
 * Caps a NestedScrollView's height at a maximum read from the scrollview_max_height XML attribute,
 * and forces over-scroll, the vertical scrollbar and the horizontal fading edge off. The
 * constructor reads the attribute once, and onMeasure applies it as an upper bound on every
 * measure pass.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

import com.mivarex.sharkman.common.R

/**
 * 可限制最大高度的NestedScrollView
 */
class CommonNestedScrollView : NestedScrollView {
    /**
     * 0 means no cap, and it stays 0 when the attribute is absent.
     */
    private var mMaxHeight = 0f
    /**
     * Generates the two-argument constructor that XML inflation calls; attrs must be non-null
     * here.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonNestedScrollView)
        mMaxHeight = a.getDimension(R.styleable.CommonNestedScrollView_scrollview_max_height, 0f)
        a.recycle()
    }

    override fun setOverScrollMode(overScrollMode: Int) {
        // Whatever mode is requested, over-scroll is always set to never.
        super.setOverScrollMode(OVER_SCROLL_NEVER)
    }

    override fun setVerticalScrollBarEnabled(verticalScrollBarEnabled: Boolean) {
        super.setVerticalScrollBarEnabled(false)
    }

    override fun setHorizontalFadingEdgeEnabled(horizontalFadingEdgeEnabled: Boolean) {
        super.setHorizontalFadingEdgeEnabled(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        // For example, a max of 300px becomes AT_MOST 300, so shorter content wraps and taller
        // content scrolls within 300px. The parent's spec is dropped, even an exact height.
        if (mMaxHeight > 0f) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight.toInt(), MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

}
