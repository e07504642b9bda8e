/*
 * An image view that draws a circular progress ring over a white disc. setProgress normalises a
 * value into 0..1 and redraws; onDraw paints the disc, a full track ring in normalColor and a
 * lightColor arc for the completed part.
 */
package com.mivarex.sharkman.alarm

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.mivarex.sharkman.R

class RingtoneProgress : androidx.appcompat.widget.AppCompatImageView {
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lightColor: Int = 0
    private var normalColor: Int = 0
    var progressWidth = 0f
    private var progress = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        lightColor = context.getColor(R.color.color_00D7)
        normalColor = context.getColor(R.color.mask_90)
        progressWidth = context.resources.getDimensionPixelSize(R.dimen.gxd_dimen_6).toFloat()
        paint.strokeWidth = progressWidth
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        // The ring fits the shorter side, so in a 100x80 view ds is 80 and the circle stays
        // centred.
        val ds = w.coerceAtMost(h)
        // This is the radius of the stroke centreline: a stroke of width progressWidth centred at
        // (ds - progressWidth)/2 reaches exactly ds/2, so ds 80 and width 6 give 37, drawn from 34
        // to 40.
        val offset = (ds - progressWidth) / 2
        //canvas绘制背景
        paint.color = Color.WHITE
        // The same paint is reused, so its style is switched to FILL for the disc and back to
        // STROKE for the rings on every draw.
        paint.style = Paint.Style.FILL
        canvas?.drawCircle(w / 2f, h / 2f, ds / 2f, paint)
        paint.color = normalColor
        paint.style = Paint.Style.STROKE
        canvas?.drawCircle(w / 2f, h / 2f, offset, paint)
        if (progress > 0) {
            paint.color = lightColor
            // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise by 360*progress, so
            // 0.25 draws a quarter ring.
            canvas?.drawArc(w / 2f - offset, h / 2f - offset, w / 2f + offset, h / 2f + offset, -90f, 360 * progress, false, paint)
        }
    }

    fun setProgress(progress: Int, max: Int) {
        // A max of zero or less is ignored and the old progress stays; 30 of 120 becomes 0.25.
        max.takeIf { it > 0 }?.let {
            setProgress(progress.toFloat() / it)
        }
    }

    fun setProgress(value: Float) {
        progress = value
        // Clamped to 0..1 so the arc sweep never exceeds a full circle.
        if (progress < 0) {
            progress = 0f
        } else if (progress > 1) {
            progress = 1f
        }
        // A view that is not visible only stores the value, and it is shown on the next draw.
        if (this.visibility == VISIBLE) {
            invalidate()
        }
    }
}
