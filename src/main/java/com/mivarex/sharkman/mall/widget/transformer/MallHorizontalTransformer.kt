/*
 * Lays out ViewPager2 pages as an overlapping horizontal carousel. transformPage maps each page's
 * offset from the current page to its depth, horizontal shift, scale, alpha and visibility, using
 * separate ranges for pages left of centre (negative position) and right of it.
 */
package com.mivarex.sharkman.mall.widget.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class MallHorizontalTransformer : ViewPager2.PageTransformer {

    private val MAX_SCALE_LEFT = 1.0f
    private val MIN_SCALE_LEFT = 0.5f

    private val MAX_SCALE_RIGHT = 1.0f
    private val MIN_SCALE_RIGHT = 0.8f

    private val MAX_ALPHA_LEFT = 1.0f
    private var MIN_ALPHA_LEFT = 0f

    private val MAX_ALPHA_RIGHT = 1.0f
    private val MIN_ALPHA_RIGHT = 0.1f


    override fun transformPage(page: View, position: Float) {
        // Larger positions get a lower Z, so each page is drawn above the pages to its right.
        page.translationZ = -position

        val scaleFactorLeft =
            MIN_SCALE_LEFT + (1 - Math.abs(position)) * (MAX_SCALE_LEFT - MIN_SCALE_LEFT)
        val scaleFactorRight =
            MIN_SCALE_RIGHT + (1 - Math.abs(position)) * (MAX_SCALE_RIGHT - MIN_SCALE_RIGHT)

        val alphaFactorLeft =
            MIN_ALPHA_LEFT + (1 - Math.abs(position)) * (MAX_ALPHA_LEFT - MIN_ALPHA_LEFT)
        // This uses 1.5 instead of 1, so a page at position 1 gets alpha 0.1 + 0.5 * 0.9 = 0.55.
        val alphaFactorRight =
            MIN_ALPHA_RIGHT + (1.5f - Math.abs(position)) * (MAX_ALPHA_RIGHT - MIN_ALPHA_RIGHT)


        // This equals -width/2 * position, so each neighbour is pulled half a page toward the
        // centre and overlaps the pages next to it.
        page.translationX = (page.width / 2.0f - page.width) * position

        if (position < 0) {
            page.scaleX = scaleFactorLeft
            page.scaleY = scaleFactorLeft
        } else {
            page.scaleX = scaleFactorRight
            page.scaleY = scaleFactorRight
        }

        if (position < 0) {
            page.alpha = alphaFactorLeft
        } else {
            page.alpha = alphaFactorRight
        }

        page.visibility = if (position > -2 && position < 2) View.VISIBLE else View.GONE
    }
}
