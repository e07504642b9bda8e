/*
 * Draws a divider across the top of each visible RecyclerView row except the row at layout
 * position 0. It also reserves lineHeight pixels below every row through item offsets. The colour
 * and stroke width are set on the paint once, in init.
 */
package com.mivarex.sharkman.common.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.common.R
import com.blankj.utilcode.util.Utils

class LineDecoration(
    @ColorRes val lineColor: Int = R.color.list_item_line_color,
    val lineHeight: Float = 2f
) :
    RecyclerView.ItemDecoration() {

    val linePaint = Paint()

    init {
        // The colour resource id is resolved through the application context, once per decoration.
        linePaint.color = Utils.getApp().getColor(lineColor)
        linePaint.strokeWidth = lineHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // onDraw paints beneath the children, so the line shows only where the rows leave space or
        // have no opaque background.
        parent.children.forEach { view ->
            if (parent.getChildLayoutPosition(view) != 0) {
                c.drawLine(
                    0F, view.top.toFloat(),
                    view.width.toFloat(), view.top.toFloat(), linePaint
                )
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The float is truncated, so 2f gives a 2 px bottom gap and 1.5f gives 1 px.
        outRect.set(0, 0, 0, lineHeight.toInt())
        super.getItemOffsets(outRect, view, parent, state)
    }
}
