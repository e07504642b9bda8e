/*
 * Clips a view to the outline that RoundView gives for the radius.
 */
package com.mivarex.sharkman.common.util.roundview

import android.view.View

class RoundViewHelper(view: View, radius: Float) {
    init {
        view.run {
            clipToOutline = true
            outlineProvider = RoundView(radius)
        }
    }
}
