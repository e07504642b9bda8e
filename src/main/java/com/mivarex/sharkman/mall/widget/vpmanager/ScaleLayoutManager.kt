package com.mivarex.sharkman.mall.widget.vpmanager

import android.content.Context
import android.view.View
import kotlin.math.abs
import kotlin.math.min

/**
 * Pager whose side pages shrink towards minScale, one page away from the centre.
 */
class ScaleLayoutManager(context: Context, itemSpace: Int) : ViewPagerLayoutManager(itemSpace) {

    private var minScale = 0.8f

    fun setMinScale(scale: Float) {
        minScale = scale
        requestLayout()
    }

    override fun setItemViewProperty(itemView: View, pages: Float) {
        val scale = 1f - (1f - minScale) * min(1f, abs(pages))
        itemView.scaleX = scale
        itemView.scaleY = scale
    }
}
