/*
 * A RecyclerView with a transparent background and an optional height cap taken from XML. Like the
 * matching scroll view, it ignores requests to enable overscroll, the vertical scrollbar or the
 * horizontal fading edge. The cap is stored in a public field, which onMeasure reads on every
 * measure pass.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R

/**
 * describe：  RecyclerView
 */
class CommonRecyclervView : RecyclerView {
    /**
     * Height cap in pixels, which can also be reassigned after inflation; onMeasure dereferences
     * it with !!, so it must stay non-null.
     */
    var mMaxHeight: Float? = 0f

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(
        context,
        attributeSet,
        defStyle
    ) {
        init(context, attributeSet)
    }

    private fun init(
        context: Context, attributeSet: AttributeSet?
    ) {
        //有些Theme下RecyclerView背景并不是透明的，强制设置为透明
        setBackgroundColor(Color.TRANSPARENT)
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CommonRecyclervView)
        // If the attribute is absent, the default of 0 applies and the height is left
        // unconstrained.
        mMaxHeight = typedArray.getDimension(0, 0f)
        typedArray.recycle()
    }


    override fun setOverScrollMode(overScrollMode: Int) {
        // Whatever mode is requested, the list never shows overscroll glow.
        super.setOverScrollMode(OVER_SCROLL_NEVER)
    }

    override fun setVerticalScrollBarEnabled(verticalScrollBarEnabled: Boolean) {
        super.setVerticalScrollBarEnabled(false)
    }

    override fun setHorizontalFadingEdgeEnabled(horizontalFadingEdgeEnabled: Boolean) {
        super.setHorizontalFadingEdgeEnabled(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalHeightMeasureSpec = heightMeasureSpec

        // A positive cap replaces the parent's spec, so 250.0f becomes AT_MOST 250: the list grows
        // with its items up to 250px and scrolls past that.
        if (mMaxHeight!! > 0) {
            finalHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(mMaxHeight!!.toInt(), MeasureSpec.AT_MOST)
        } else {
            // This is the same value already assigned above, so a cap of zero or less measures
            // exactly as a plain RecyclerView would.
            finalHeightMeasureSpec = heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }
}
