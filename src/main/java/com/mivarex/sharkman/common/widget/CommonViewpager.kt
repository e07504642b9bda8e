/*
 * A ViewPager whose overrides ignore the values passed in and always apply OVER_SCROLL_NEVER, no
 * vertical scroll bar and no horizontal fading edge, so XML attributes or calls to these setters
 * cannot turn them back on.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class CommonViewpager : ViewPager {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context,
        attrs)

    override fun setOverScrollMode(overScrollMode: Int) {
        super.setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    override fun setVerticalScrollBarEnabled(verticalScrollBarEnabled: Boolean) {
        super.setVerticalScrollBarEnabled(false)
    }

    override fun setHorizontalFadingEdgeEnabled(horizontalFadingEdgeEnabled: Boolean) {
        super.setHorizontalFadingEdgeEnabled(false)
    }

}
