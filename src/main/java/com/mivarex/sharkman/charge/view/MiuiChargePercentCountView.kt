/*
 * setLevelText splits the text at its first dot and setTextSize changes the three paints; both ask
 * for a new layout and a redraw, since the width depends on the text. onMeasure and onDraw share
 * textWidth, the summed widths of the three parts, so the drawn text matches the measured size.
 * The height comes from the whole-part font alone.
 */
package com.mivarex.sharkman.charge.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The battery level on the charging screen: the whole part, an optional ".decimal" part and a
 * "%" sign, each in its own text size (px), on one baseline, centred.
 */
class MiuiChargePercentCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Sizes are 130 and 70 pixels until setTextSize changes them.
     */
    private val intPaint = newPaint(130f)
    private val dotPaint = newPaint(70f)
    private val percentPaint = newPaint(70f)
    private var intPart = ""
    private var dotPart = ""

    private fun newPaint(size: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = size
    }

    fun setTextSize(intSize: Int, dotSize: Int, percentSize: Int) {
        intPaint.textSize = intSize.toFloat()
        dotPaint.textSize = dotSize.toFloat()
        percentPaint.textSize = percentSize.toFloat()
        requestLayout()
        invalidate()
    }

    /** level is e.g. "85" or "85.5". */
    fun setLevelText(level: String) {
        val dot = level.indexOf('.')
        intPart = if (dot < 0) level else level.substring(0, dot)
        // The decimal part keeps its dot: "85.5" gives "85" and ".5"; "85" gives "85" and an empty
        // part that draws nothing.
        dotPart = if (dot < 0) "" else level.substring(dot)
        requestLayout()
        invalidate()
    }

    private fun textWidth() =
        intPaint.measureText(intPart) + dotPaint.measureText(dotPart) + percentPaint.measureText("%")

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = intPaint.fontMetrics
        setMeasuredDimension(
            resolveSize(textWidth().toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((fm.descent - fm.ascent).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var x = (width - textWidth()) / 2
        val fm = intPaint.fontMetrics
        // The baseline centres the whole part's ascent-to-descent box on the view's middle; the
        // smaller parts share that baseline, so their bottoms line up with it.
        val baseline = (height - fm.descent - fm.ascent) / 2
        canvas.drawText(intPart, x, baseline, intPaint)
        x += intPaint.measureText(intPart)
        canvas.drawText(dotPart, x, baseline, dotPaint)
        x += dotPaint.measureText(dotPart)
        canvas.drawText("%", x, baseline, percentPaint)
    }
}
