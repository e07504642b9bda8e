/*
 * Clips a view's drawing to the outline that a RoundView built from the given radius supplies.
 */
package com.mivarex.sharkman.helper.roundview

import android.view.View
import com.mivarex.sharkman.common.util.roundview.RoundView

class RoundViewHelper(view: View, radius: Float) {
    init {
        view.clipToOutline = true
        view.outlineProvider = RoundView(radius)

    }
}
