/*
 * Styled button that wraps a TextView from its own layout and switches between a normal look and
 * an in-use look. The constructor reads the initial state and label from XML attributes, applies
 * the matching style and then sets the label. setNormal and setUsing record the state they apply,
 * while setLoading changes only the look.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.sharkman.common.R

class MainButton : ConstraintLayout {

    private lateinit var button: TextView

    //默认正常状态
    private var state: Int = 0
    /**
     * Label read from the XML attribute; null when the attribute is absent.
     */
    private var content: String? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.common_view_main_button, this)
        this.button = this.findViewById(R.id.common_btn_main)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainButton)
        this.state = typedArray.getInteger(R.styleable.MainButton_main_button_state, 0)
        this.content = typedArray.getString(R.styleable.MainButton_main_button_content)
        typedArray.recycle()

        // 0 selects the normal style and 1 the in-use style; any other value keeps the layout's
        // own look.
        if (this.state == 0) {
            setNormal()
        } else if (this.state == 1) {
            setUsing()
        }

        setContent(this.content ?: "")
    }

    fun setContent(strId: Int, vararg formatArgs: Any) {
        // Resolves and formats the string resource with the given arguments, then reuses the
        // String overload.
        setContent(this.resources.getString(strId, *formatArgs))
    }

    fun setContent(content: String) {
        this.button.text = content
    }

    fun setNormal() {
        this.state = 0
        this.button.setBackgroundResource(R.drawable.svg_main_button_normal)
        this.button.setTextColor(context.getColor(R.color.color_00D7))

        // Sets placeholder text only in the layout editor, and only when no label came from XML.
        if (isInEditMode) {
            if (this.content.isNullOrEmpty()) {
                this.button.text = "应用"
            }
        }
    }

    fun setUsing() {
        this.state = 1
        this.button.setBackgroundResource(R.drawable.svg_main_button_using)
        this.button.setTextColor(context.getColor(R.color.common_white))

        if (isInEditMode) {
            if (this.content.isNullOrEmpty()) {
                this.button.text = "使用中"
            }
        }
    }

    /**
     * Leaves state unchanged, so state still names the last normal or in-use call.
     */
    fun setLoading() {
        this.button.setBackgroundResource(R.drawable.common_main_button_normal_shape)
        this.button.setTextColor(context.getColor(R.color.common_progress_button_normal))
    }
}
