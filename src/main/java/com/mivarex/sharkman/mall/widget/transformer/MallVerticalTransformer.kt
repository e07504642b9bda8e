/*
 * Lays out ViewPager2 pages as a vertical stack. transformPage maps each page's offset from the
 * current page to its elevation, vertical shift, scale, alpha and visibility. The top and bottom
 * ranges hold equal values, so pages at the same distance on either side look alike.
 */
package com.mivarex.sharkman.mall.widget.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class MallVerticalTransformer : ViewPager2.PageTransformer {

    private val MAX_SCALE_TOP = 1.0f
    private val MIN_SCALE_TOP = 0.7f

    private val MAX_SCALE_BOTTOM = 1.0f
    private val MIN_SCALE_BOTTOM = 0.7f

    private val MAX_ALPHA_TOP = 1.0f
    private val MIN_ALPHA_TOP = 0.6f

    private val MAX_ALPHA_BOTTOM = 1.0f
    private val MIN_ALPHA_BOTTOM = 0.6f


    override fun transformPage(page: View, position: Float) {
        // Z peaks at 100 for the centred page and falls with distance on both sides, which keeps
        // the centred page on top.
        page.translationZ = 100 - Math.abs(position)

        val scaleFactorTop =
            MIN_SCALE_TOP + (1 - Math.abs(position)) * (MAX_SCALE_TOP - MIN_SCALE_TOP)
        val scaleFactorBottom =
            MIN_SCALE_BOTTOM + (1 - Math.abs(position)) * (MAX_SCALE_BOTTOM - MIN_SCALE_BOTTOM)

        val alphaFactorTop =
            MIN_ALPHA_TOP + (1 - Math.abs(position)) * (MAX_ALPHA_TOP - MIN_ALPHA_TOP)
        val alphaFactorBottom =
            MIN_ALPHA_BOTTOM + (1 - Math.abs(position)) * (MAX_ALPHA_BOTTOM - MIN_ALPHA_BOTTOM)

        // The shift is scaled by the page width, not its height: a 400 px wide page at position 1
        // moves up 300 px.
        page.translationY = -0.75f * page.width * position

        if (position < 0) {
            page.scaleX = scaleFactorTop
            page.scaleY = scaleFactorTop
        } else {
            page.scaleX = scaleFactorBottom
            page.scaleY = scaleFactorBottom
        }

        if (position < 0) {
            page.alpha = alphaFactorTop
        } else {
            page.alpha = alphaFactorBottom
        }

        // Pages two or more positions away are removed from layout.
        page.visibility = if (position > -2 && position < 2) View.VISIBLE else View.GONE
    }
}
