/*
 * Draws two vertical gradient bands over the view's top and bottom edges. Both bands are
 * shaderHeight tall. The top band fades from white at y=0 to transparent at shaderHeight, and the
 * bottom band does the reverse ending at the bottom edge. Both shaders are rebuilt in
 * onSizeChanged because the bottom one is placed in absolute pixel coordinates. onDraw then paints
 * both rectangles with one shared Paint, swapping its shader between them.
 */
package com.mivarex.sharkman.alarm

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View

import com.mivarex.sharkman.R

class AlarmAnimationPickerMask @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val bgColor = context.getColor(R.color.mask_60)
    private val highlightColor = context.getColor(R.color.color_00D7)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var topShader: LinearGradient? = null
    private var bottomShader: LinearGradient? = null

    private var gradientStartColor = Color.WHITE
    /**
     * An ARGB int with zero alpha, so each band fades out to fully transparent.
     */
    private var gradientEndColor = 0x00000000

    private val focusRect1 = RectF()
    private val focusRect2 = RectF()
    private val focusRect3 = RectF()

    private val endPadding = resources.getDimensionPixelSize(R.dimen.gxd_dimen_60)
    private val itemWidth = resources.getDimensionPixelSize(R.dimen.gxd_dimen_280)
    /**
     * Height in pixels of each band. If the view is shorter than twice this value, the two bands
     * overlap.
     */
    private val shaderHeight = resources.getDimensionPixelSize(R.dimen.gxd_dimen_200).toFloat()

    private val focusSize = resources.getDimensionPixelSize(R.dimen.gxd_dimen_250)

    private val focusOutBorderWidth = resources.getDimensionPixelSize(R.dimen.gxd_dimen_4).toFloat()
    private val focusRadius = resources.getDimensionPixelSize(R.dimen.gxd_dimen_16).toFloat()

    private val focusXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // CLAMP keeps the edge colours outside the gradient span. The top rectangle covers exactly
        // 0..shaderHeight, so the whole span is drawn.
        topShader = LinearGradient(
            0F, 0F, 0F, shaderHeight,
            gradientStartColor, gradientEndColor,
            Shader.TileMode.CLAMP
        )

        // Uses absolute y coordinates, so it must be rebuilt whenever the height changes. For
        // example, h=1000 with shaderHeight=200 runs from 800 (transparent) to 1000 (white).
        bottomShader = LinearGradient(
            0F, h.toFloat() - shaderHeight, 0F, h.toFloat(),
            gradientEndColor, gradientStartColor,
            Shader.TileMode.CLAMP
        )

        // Schedules a redraw so the new shaders are used.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()
        // Skips drawing while the view has no size, when the shaders may still be null.
        if (width > 0 && height > 0) {
            // The shared paint has its shader replaced before each rectangle, so each draw call
            // must follow its own assignment.
            paint.shader = topShader
            canvas?.drawRect(0F, 0F, width, shaderHeight, paint)
            paint.shader = bottomShader
            canvas?.drawRect(0F, height - shaderHeight, width, height, paint)
        }
    }

}
