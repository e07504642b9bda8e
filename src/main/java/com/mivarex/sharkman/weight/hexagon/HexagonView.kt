/*
 * Builds a hexagon tile by inflating an image, a text label and a background view into this
 * LinearLayout and filling them from XML attributes. setmSelected pushes the selected state to all
 * three children, so their state-dependent drawables can switch. While selected, it also turns the
 * background by the configured angle. The setters return this for chaining.
 */
package com.mivarex.sharkman.weight.hexagon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivarex.sharkman.R
import gxd.android.ContextCompat

class HexagonView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HexagonView)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_hexagon_view, this)
        viewBg = view.findViewById(R.id.view_bg)
        ivImg = view.findViewById(R.id.iv_img)
        tvText = view.findViewById(R.id.tv_text)

        // The indices 0, 1 and 2 address R.styleable.HexagonView by position, so they must match
        // that array's order; a missing image falls back to select_hexagon_img_place and a missing
        // angle to 0.
        rotateAngle = typedArray.getInteger(1, 0)
        strText = typedArray.getString(2)
        imgRes = typedArray.getResourceId(0, R.drawable.select_hexagon_img_place)
        typedArray.recycle()

        setText(strText)
        setImg(imgRes)
    }

    private var mSelected: Boolean = false
    private var rotateAngle = 0
    private var strText: String? = null
    private var imgRes = 0

    private lateinit var viewBg: View
    private lateinit var ivImg: ImageView
    private lateinit var tvText: TextView


    fun setmSelected(mSelected: Boolean): HexagonView {
        this.mSelected = mSelected
        ivImg.isSelected = mSelected
        tvText.isSelected = mSelected
        viewBg.isSelected = mSelected
        // When the view is deselected, the rotation returns to 0, undoing the turn.
        rotateSelectBg(viewBg.isSelected, rotateAngle)
        return this
    }

    private fun rotateSelectBg(boolean: Boolean, rotateAngle: Int) {
        viewBg.rotation = if (boolean) rotateAngle.toFloat() else 0f
    }

    private fun setImg(img: Int): HexagonView {
        imgRes = img
        ivImg.setImageDrawable(ContextCompat.getDrawable(context, img))
        return this
    }

    fun setText(str: String?): HexagonView {
        strText = str
        tvText.text = str
        return this
    }

    fun setText(str: Int): HexagonView {
        // The string is resolved here so strText holds the text whichever overload was used.
        strText = resources.getString(str)
        tvText.setText(str)
        return this
    }
}
