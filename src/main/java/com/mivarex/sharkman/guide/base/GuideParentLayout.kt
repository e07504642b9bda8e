package com.mivarex.sharkman.guide.base

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class GuideParentLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : FrameLayout(context, attributeSet, defaultStyle) {

    companion object {
        /**
         * layout default color
         */
        const val DEFAULT_BACKGROUND_COLOR = 2986344448L
    }

    /**
     * the rect of the region which highlighted
     */
    private var drawRect: RectF? = null

    /**
     * the radius of the drawable rectF
     */
    private var mRadius: Float = 0f

    init {
        // Software layer is required: BlurMaskFilter is ignored under hardware acceleration, and
        // CLEAR must erase this view's own dimming pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // FrameLayout skips onDraw by default; without this the overlay and highlight would never
        // render.
        setWillNotDraw(false)
    }

    /**
     * paint object which draw the highlighted region
     */
    private val mPaint: Paint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLEAR turns the round rect transparent, cutting a hole through the dim overlay.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // INNER blur softens the hole's edge inward by 10px.
        paint.maskFilter = BlurMaskFilter(10F, BlurMaskFilter.Blur.INNER)
        return@lazy paint
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dimming is drawn before the highlight; reversed, the colors would cover the hole.
        canvas.drawColor(DEFAULT_BACKGROUND_COLOR.toInt())
        canvas.drawColor(Color.parseColor("#99000000"))
        drawHighlights(canvas)
    }

    /**
     * draw highlighted region
     */
    private fun drawHighlights(canvas: Canvas) {
        // Null until setRect is called, so no hole is cut before then.
        drawRect?.let {
            canvas.drawRoundRect(it, mRadius, mRadius, mPaint)
        }
    }

    /**
     * set rect for drawable and call invalidate to refresh layout
     */
    fun setRect(left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
        // One RectF is created once and reused by later calls.
        if (drawRect == null) {
            drawRect = RectF()
        }
        mRadius = radius
        this.drawRect?.set(left, top, right, bottom)
        invalidate()
    }

    /**
     * set rect for drawable and call invalidate to refresh layout
     */
    fun setRect(rect: Rect, radius: Float) {
        if (drawRect == null) {
            drawRect = RectF()
        }
        this.mRadius = radius
        this.drawRect?.set(rect)
        invalidate()
    }

}
