/*
 * Shifts and shrinks ViewPager2 pages for a vertical preview. transformPage scales each page from
 * 1.0 at the centre to 0.8 one page away and pulls it toward the centre.
 */
package com.mivarex.sharkman.mall.widget.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class MallWallpaperPreviewTransformer : ViewPager2.PageTransformer {

    private var horizontalOffsetBase = 0f

    private var pagerHeight: Int = 0

    private val MAX_SCALE = 1.0f
    private val MIN_SCALE = 0.8f

    private val MAX_ALPHA = 1.0f
    private val MIN_ALPHA = 0.3f

    override fun transformPage(page: View, position: Float) {
        page.translationZ = -kotlin.math.abs(position)
        val scaleFactor =
            MIN_SCALE + (1 - kotlin.math.abs(position)) * (MAX_SCALE - MIN_SCALE)

        val rotate = 20 * kotlin.math.abs(position)

        if (pagerHeight == 0)
            pagerHeight = page.height
        if (horizontalOffsetBase == 0f) {
            horizontalOffsetBase = pagerHeight / 1.5f
        }

        // This equals -height/3 * position: with a height of 900 the base is 600, so a page at
        // position 1 moves up 300 px.
        page.translationY = (horizontalOffsetBase - pagerHeight) * position

        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
    }
}
