/*
 * Each setter stores its field and calls invalidate, and onDraw repaints from the bounds, the
 * value and the drag offset. onDraw asks valueAt for the rows from two above to two below the
 * middle, all shifted by offset. A drag adds to offset, and once that passes half a row the value
 * steps through changeTo, the only path that calls the listener. Lifting or cancelling the touch
 * drops any leftover offset, so the wheel snaps back to the chosen row.
 */
package com.mivarex.sharkman.alarm

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A wheel of numbers from minValue to maxValue: the chosen value in the middle row with the label
 * beside it, its neighbours above and below. Dragging moves one row per row height; ranges longer
 * than two wrap around.
 */
class AlarmNumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnValueChangeListener {
        fun onValueChange(picker: AlarmNumberPicker?, oldVal: Int, newVal: Int)
    }

    var minValue = 0
        set(v) {
            field = v
            invalidate()
        }
    var maxValue = 0
        set(v) {
            field = v
            invalidate()
        }

    /** Setting it does not call the listener. */
    var value = 0
        set(v) {
            // The clamp holds only for a valid range; while maxValue is below minValue, as between
            // setting the two bounds, v is stored as given.
            field = if (maxValue >= minValue) v.coerceIn(minValue, maxValue) else v
            invalidate()
        }

    var selectorWheelTypeface: Typeface? = null
        set(v) {
            field = v
            selectedPaint.typeface = v
            paint.typeface = v
            invalidate()
        }

    var label: String = ""
        set(v) {
            field = v
            invalidate()
        }

    private var formatter: ((Int) -> String?)? = null
    private var listener: OnValueChangeListener? = null
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lastY = 0f
    private var offset = 0f

    init {
        // Defaults are 32 dp for the middle row and 24 dp for the others, converted to pixels.
        val density = resources.displayMetrics.density
        setTextSize((32 * density).toInt(), (24 * density).toInt())
        setTextColor(0xff000000.toInt(), 0x4D000000)
    }

    fun setTextSize(selectedSize: Int, normalSize: Int) {
        selectedPaint.textSize = selectedSize.toFloat()
        paint.textSize = normalSize.toFloat()
        labelPaint.textSize = normalSize / 2f
        invalidate()
    }

    fun setTextColor(selectedColor: Int, normalColor: Int) {
        selectedPaint.color = selectedColor
        labelPaint.color = selectedColor
        paint.color = normalColor
        invalidate()
    }

    fun setFormatter(formatter: (Int) -> String?) {
        this.formatter = formatter
        invalidate()
    }

    fun setOnValueChangedListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }

    private fun format(v: Int) = formatter?.invoke(v) ?: v.toString()

    /**
     * Wrapping needs at least three values: with two, the rows above and below would both show the
     * other value.
     */
    private fun wraps() = maxValue - minValue + 1 > 2

    /** The value step rows away, or null past the ends of a range that does not wrap. */
    private fun valueAt(step: Int): Int? {
        val count = maxValue - minValue + 1
        val v = value + step
        return when {
            v in minValue..maxValue -> v
            // The double modulo keeps the index non-negative: for 0..59 with value 0 and step -2,
            // v is -2 and (-2 % 60 + 60) % 60 gives 58.
            wraps() -> minValue + ((v - minValue) % count + count) % count
            else -> null
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Three rows fill the view, so rows two steps away start outside it and slide in as offset
        // moves them.
        val rowHeight = height / 3f
        val x = width / 2f
        for (step in -2..2) {
            val v = valueAt(step) ?: continue
            val p = if (step == 0) selectedPaint else paint
            // Subtracting half of descent plus ascent centres the glyphs on the row's middle line
            // instead of sitting them on it.
            val y = height / 2f + step * rowHeight + offset - (p.descent() + p.ascent()) / 2
            canvas.drawText(format(v), x, y, p)
            if (step == 0 && label.isNotEmpty()) {
                canvas.drawText(label, x + selectedPaint.measureText(format(v)) / 2 + labelPaint.textSize / 2, y, labelPaint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // rowHeight is 0 before layout; the move loops check it, since a zero row would never
        // reduce offset and the loop would not end.
        val rowHeight = height / 3f
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // offset is the finger's travel since the last step; each loop below trades a full
                // row of it for one step, so with 100 px rows an offset of 160 steps twice and
                // leaves -40.
                offset += event.y - lastY
                lastY = event.y
                // Dragging down brings the smaller values into the middle.
                while (rowHeight > 0 && offset > rowHeight / 2 && valueAt(-1) != null) {
                    offset -= rowHeight
                    changeTo(valueAt(-1)!!)
                }
                while (rowHeight > 0 && offset < -rowHeight / 2 && valueAt(1) != null) {
                    offset += rowHeight
                    changeTo(valueAt(1)!!)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                offset = 0f
                invalidate()
            }
        }
        return true
    }

    private fun changeTo(newVal: Int) {
        // old is read before the setter runs, so the listener gets the value from before this
        // step.
        val old = value
        value = newVal
        listener?.onValueChange(this, old, newVal)
    }
}
