/*
 * Caps a RecyclerView's height at a maximum read from the recycler_max_height XML attribute, makes
 * its background transparent, and forces over-scroll, the vertical scrollbar and the horizontal
 * fading edge off. The init block reads the attribute at construction, and onMeasure swaps the
 * height spec for an AT_MOST bound when the maximum is positive, so the list grows with its items
 * up to the cap and then scrolls.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.sharkman.common.R

/**
 * 可限制最大高度的RecyclerView
 */
class CommonRecyclervView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RecyclerView(context, attrs, defStyleAttr) {
    /**
     * 0 disables the cap. The field is public, and a new value is used at the next measure pass.
     */
    var mMaxHeight: Float? = 0f

    /**
     * The two-argument form that XML inflation calls; it passes a defStyleAttr of 0.
     */
    constructor(context: Context,attrs: AttributeSet?):this(context,attrs,0){

    }

    private fun init(context: Context, attrs: AttributeSet?) {
        setBackgroundColor(Color.TRANSPARENT)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonRecyclervView)
        mMaxHeight = a.getDimension(R.styleable.CommonRecyclervView_recycler_max_height, 0f)
        a.recycle()
    }

    override fun setOverScrollMode(overScrollMode: Int) {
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
        // For example, a max of 400px turns any incoming height spec into AT_MOST 400, so ten
        // short rows wrap their height and longer lists stop at 400px.
        if (mMaxHeight!! > 0f) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight!!.toInt(), MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * Runs for both constructors, since the secondary one delegates to the primary one.
     */
    init {
        init(context, attrs)
    }
}
