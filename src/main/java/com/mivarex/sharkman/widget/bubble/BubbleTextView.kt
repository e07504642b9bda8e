/*
 * Gives the text view a white rounded background, but only when none was set by attributes or
 * style.
 */
package com.mivarex.sharkman.widget.bubble

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A message-box text on a rounded bubble. */
class BubbleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        if (background == null) {
            background = GradientDrawable().apply {
                // 12 dp in pixels, for example 24 px at density 2.
                cornerRadius = 12 * resources.displayMetrics.density
                setColor(0xFFFFFFFF.toInt())
            }
        }
    }
}
