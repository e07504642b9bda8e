/*
 * Draws a horizontal bar with pointed ends: a grey track first, then a green fill on top, both
 * scaled from progress and max. Setting progress triggers a redraw. Each draw also reports the
 * bar's right tip to an optional listener so another view can follow it. Sizes are recorded in
 * onMeasure, so drawing depends on a measure pass having run.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.mivarex.sharkman.R

class SplashProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)  {

    private var mWidth = 0
    private var mHeight = 0
    var progress:Int = 0
        set(value) {
            field = value
            postInvalidate()
        }
    var max:Int = 0

    var onProgressListener:OnProgressListener?=null

    private val paint: Paint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            isAntiAlias = true
            strokeWidth = 3f
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
    }
    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SplashProgressBar)
        // Attributes are read by index, progress from 1 and max from 0, both defaulting to 0.
        progress=typeArray.getInteger(1,0)
        max=typeArray.getInteger(0,0)
        typeArray.recycle()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color= Color.parseColor("#E0E2E3")
        drawGg(canvas,max)
        paint.color= Color.parseColor("#00D766")
        drawGg(canvas,progress)
    }

    private fun drawGg(canvas: Canvas?,p:Int) {
        if(p==0)return
        // Values below max are stretched to 8 + 0.92·p, so with max 100 a p of 50 draws to 54 and
        // 100 draws to 100. Once progress reaches max, both bars use max.
        val progressValue = if(progress>=max){
            max
        }else{
            (8+(p*0.92f)).toInt()
        }
        val path = Path()
        // The outline starts a third of the height in, goes to a tip at the left mid-height, runs
        // along the bottom, out to the right tip and back along the top. The corner effect rounds
        // each joint by a sixth of the height.
        paint.setPathEffect(CornerPathEffect(mHeight / 6F));
        //两端带尖角的条形
        path.moveTo(mHeight / 3F, 0f)
        path.lineTo(0f, (mHeight / 2).toFloat())
        path.lineTo(mHeight / 3F, mHeight.toFloat())
        path.lineTo((mWidth * progressValue/max).toFloat() - mHeight / 3F, mHeight.toFloat())
        path.lineTo((mWidth * progressValue/max).toFloat(), mHeight / 2F)
        path.lineTo(mWidth * progressValue/max - mHeight / 3F, 0f)
        path.lineTo(mHeight / 3F, 0f)
        path.close()
        canvas?.drawPath(path, paint)
        // With width 300, value 54 and max 100, the integer tip is 162; a 30-pixel height puts the
        // reported x at 152. The green bar draws last, so its position is the final one reported;
        // when progress is 0, only the track reports.
        onProgressListener?.progressLocation(mWidth * progressValue/max - mHeight / 3F)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Keeps the spec sizes, not the final measured ones, for drawing.
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    interface OnProgressListener{
        fun progressLocation(x:Float)
    }
}
