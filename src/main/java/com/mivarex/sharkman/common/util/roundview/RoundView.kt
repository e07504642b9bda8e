package com.mivarex.sharkman.common.util.roundview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

// Outline of the view's current bounds with rounded corners.
class RoundView(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
