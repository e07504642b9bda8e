/*
 * Draws outlined text by stacking two TextViews: the lower layer paints glyphs with a STROKE-style
 * paint in the stroke color, and the upper one fills them in the text color. initialize() reads
 * the styled attributes once and gives both layers the same size and padded text, and setText()
 * keeps that text in step.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.mivarex.sharkman.common.R

/**
 * 文字描边效果的TextView
 *
 * 采用两个TextView叠加实现，底层的TextView绘制描边
 *
 *        <com.mivarex.sharkman.common.widget.StrokeTextView
        android:id="@+id/stv_draw_text"
        tools:text="这是测试文字"
        app:strokeColor="#000000"
        app:textColor="#FFFFFF"
        app:strokeWidth="4dp"
        app:textSize="24sp"
        maxLines="1"
        layout_width="wrap_content"
        layout_height="wrap_content" />
 */
class StrokeTextView(context: Context, private val attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var textColor: Int? = null
    private var strokeColor: Int? = null

    private lateinit var view: View

    init {
        initialize()
    }

    // 在 initialize() 之后赋值，会覆盖其中读取的值
    private var strokeWidth: Float = 6f
    /**
     * The paints and text sizes already applied inside initialize() keep the attribute values;
     * only these two fields are reset.
     */
    private var textSize = 24f

    private fun initialize() {
        view = inflate(context, R.layout.stroke_view, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)

        val primaryTextView = view.findViewById<TextView>(R.id.tvStrokeTextPrimary)
        val secondaryTextView = view.findViewById<TextView>(R.id.tvStrokeTextSecondary)

        // Missing color attributes fall back to each layer's own color from the layout.
        strokeColor = ta.getColor(R.styleable.StrokeTextView_strokeColor, primaryTextView.currentTextColor)
        textColor = ta.getColor(R.styleable.StrokeTextView_textColor, secondaryTextView.currentTextColor)
        strokeWidth = ta.getDimension(R.styleable.StrokeTextView_strokeWidth, 6f)

        val textSizeDefault = view.context.resources.getDimensionPixelSize(R.dimen.gxd_dimen_16)

        val textSizeTmp = ta.getDimensionPixelSize(R.styleable.StrokeTextView_textSize, textSizeDefault)

        // 获取的dimen是像素，按像素设置
        textSize = ConvertUtil.pxToDp(view.context, textSizeTmp.toFloat())

        val text: CharSequence? = ta.getText(R.styleable.StrokeTextView_text)
        primaryTextView.setTextColor(strokeColor!!)
        secondaryTextView.setTextColor(textColor!!)
        // getDimensionPixelSize has already turned sp into pixels, e.g. 24sp at a scaled density
        // of 3 gives 72, so the size is set as raw pixels to avoid scaling it twice.
        primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTmp.toFloat())
        secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTmp.toFloat())
        // The width is in pixels from getDimension, e.g. 4dp at density 2.5 gives 10f, and only
        // the lower layer draws it.
        primaryTextView.paint.strokeWidth = strokeWidth
        primaryTextView.paint.style = Paint.Style.STROKE
        // Both layers get the same padded text so their glyphs line up; a missing text attribute
        // yields blank padding.
        primaryTextView.text = " ${text ?: ""} "
        secondaryTextView.text = " ${text ?: ""} "
        ta.recycle()
    }

    /**
     * Uses the same padding as initialize() so both layers stay aligned.
     */
    fun setText(text: String) {
        view.findViewById<TextView>(R.id.tvStrokeTextPrimary).text = " $text "
        view.findViewById<TextView>(R.id.tvStrokeTextSecondary).text = " $text "
    }
}
