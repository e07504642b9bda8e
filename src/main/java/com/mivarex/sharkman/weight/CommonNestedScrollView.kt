/*
 * A NestedScrollView that can cap its own height at a dimension set in XML, and that keeps
 * overscroll effects, the vertical scrollbar and the horizontal fading edge switched off whatever
 * value callers pass. The cap is read once during construction, and onMeasure then puts it in
 * place of the parent's height spec.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import com.mivarex.sharkman.R

/**
 * describe: NestedScrollView
 */
class CommonNestedScrollView : NestedScrollView {
    /**
     * Height cap in pixels, read from the first attribute of the styleable; 0 or less means no
     * cap.
     */
    private var mMaxHeight = 0f

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attributeSet: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CommonNestedScrollView)
        // getDimension converts the XML unit to pixels, and the TypedArray must be recycled once
        // it has been read.
        mMaxHeight = typedArray.getDimension(0, 0f)
        typedArray.recycle()
    }


    override fun setOverScrollMode(overScrollMode: Int) {
        // The argument is ignored, so overscroll stays off however it is set.
        super.setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    override fun setVerticalScrollBarEnabled(verticalScrollBarEnabled: Boolean) {
        super.setVerticalScrollBarEnabled(false)
    }

    override fun setHorizontalFadingEdgeEnabled(horizontalFadingEdgeEnabled: Boolean) {
        super.setHorizontalFadingEdgeEnabled(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a 300px cap, the child is measured against AT_MOST 300 even if the parent offered
        // EXACTLY 500, because the parent's spec is dropped entirely.
        val finalHeightMeasureSpec = if (mMaxHeight > 0) {
            MeasureSpec.makeMeasureSpec(mMaxHeight.toInt(), MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }

}
