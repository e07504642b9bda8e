/*
 * Draws a bitmap drawable through an anti-aliased BitmapShader instead of the usual image drawing,
 * scaling it to the canvas and insetting it 2 px on every side. Drawables that are not bitmaps are
 * not drawn at all.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class NoJaggedImageView: AppCompatImageView {
    private val paint = Paint()
    private val mMatrix = Matrix()
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        if (drawable is BitmapDrawable) {
            paint.isAntiAlias = true;
            paint.isDither  = true;
            val bitmap = (drawable as BitmapDrawable).bitmap;
            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Landscape bitmaps scale to the canvas height and centre horizontally; others scale
            // to the width and centre vertically. For example, a 200x100 bitmap on a 100x100
            // canvas gets scale 1 and an x shift of -50, showing the middle half.
            if (bitmap.width > bitmap.height){
                 val scale = canvas.height / bitmap.height.toFloat()
                mMatrix.setScale(scale, scale);
                mMatrix.postTranslate((canvas.width - bitmap.width * scale) * 0.5f, 0f)
            }else {
                val scale = canvas.width / bitmap.width.toFloat()
                mMatrix.setScale(scale, scale)
                mMatrix.postTranslate(0f, (canvas.height - bitmap.height * scale) * 0.5f);
            }
            shader.setLocalMatrix(mMatrix)
            paint.shader = shader;
            // Shifting by 2 and then drawing width-4 by height-4 leaves a 2 px transparent margin;
            // the shader image moves with the canvas.
            canvas.translate(2f, 2f);
            canvas.drawRect(0f, 0f, (canvas.width - 4).toFloat(), (canvas.height - 4).toFloat(), paint);
        }
    }
}
