/*
 * Draws a circular task indicator: a faint full ring, a green arc sweeping clockwise from the top
 * in proportion to progress out of 100, and optional centred text. The constructor reads the
 * starting progress, text and text colour from XML attributes; setProgress and setContent change
 * them later and request a redraw. onMeasure records the measured width, and every draw step
 * treats the view as a square of that side.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.mivarex.sharkman.common.R

class CircleTaskProgress : View {
    private val progressWidth = 5f
    private val progressBgWidth = 3f
    private var mWidth = 0
    private var mHeight = 0
    private var content: String? = ""
    private var contentTextSize = 30f
    private var progress = 0
    private var contentColor = 0

    private val progressPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#00D766")
            strokeWidth = progressWidth
            style = Paint.Style.STROKE
        }
    }
    private val progressBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#66FFFFFF")
            strokeWidth = progressBgWidth
            style = Paint.Style.STROKE
        }
    }
    /**
     * Lazy, so it is built on first draw and picks up the contentColor the constructor set.
     */
    private val txtPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = contentColor
            strokeWidth = 2f
            textSize = contentTextSize
            textAlign = Paint.Align.CENTER

        }
    }

    /**
     * Only this two-argument constructor exists, the form used when the view is inflated from XML.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val array = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.CircleTaskProgress
        )
        progress = array.getInteger(
            R.styleable.CircleTaskProgress_task_progress,
            0
        )
        progress = Math.min(progress, 100)
        content = array.getString(R.styleable.CircleTaskProgress_task_txt)
        contentColor = array.getColor(R.styleable.CircleTaskProgress_task_txt_color, 0)
        // An absent or transparent colour attribute reads as 0, so either case falls back to
        // white.
        if (contentColor == 0) {
            contentColor = Color.WHITE
        }
        array.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Order matters: the ring is drawn first, the arc over it, then the text on top.
        drawProgressBg(canvas)
        drawProgress(canvas)
        drawTxt(canvas)
    }

    private fun drawTxt(canvas: Canvas?) {
        if (content.isNullOrEmpty()) {
            return
        }
        var fm = txtPaint.fontMetrics;
        val targetRect = Rect(0, 0, mWidth, mWidth)
        // Shifts the baseline so the glyph box is centred on centerY; with top -28, bottom 8 and
        // centre 50 this gives 18 - 8 + 50 = 60.
        val baseLineY =
            (fm!!.bottom - fm!!.top) / 2 - fm!!.bottom + targetRect.centerY() // 基线中间点的y轴计算公式
        canvas?.drawText(content!!, targetRect.centerX().toFloat(),  baseLineY, txtPaint)
    }

    private fun drawProgress(canvas: Canvas?) {
        // Integer maths truncates: progress 37 gives 37 * 360 / 100 = 133 degrees.
        val sweep = progress * 360 / 100
        // Insetting by half the stroke keeps the arc inside the view; -91 starts just before
        // twelve o'clock.
        canvas?.drawArc(
            progressWidth / 2,
            progressWidth / 2,
            mWidth - (progressWidth / 2),
            mWidth - (progressWidth / 2),
            -91f,
            sweep.toFloat(),
            false,
            progressPaint
        )
    }

    private fun drawProgressBg(canvas: Canvas?) {
        // Subtracting the full stroke width puts this ring slightly inside the arc's path.
        canvas?.drawCircle(
            mWidth / 2f,
            mWidth / 2f,
            mWidth / 2 - progressBgWidth,
            progressBgPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        this.mWidth = MeasureSpec.getSize(widthMeasureSpec)
        this.mHeight = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec,
            heightMeasureSpec )
    }
    public fun setProgress(progress : Int){
        this.progress = progress;
        invalidate()
    }
    public fun setContent(content : String){
        this.content = content;
        invalidate()
    }
}
