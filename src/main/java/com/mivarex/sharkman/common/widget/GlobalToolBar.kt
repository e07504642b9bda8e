/*
 * A toolbar built from an inflated layout holding a back image and a title text. The title starts
 * from the toolbar_text XML attribute, and the two setters later replace the title or attach the
 * back-click listener.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mivarex.sharkman.common.R

class GlobalToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private val ivBack: ImageView
    private val tvTitle: TextView

    init {
        // Inflation has to come first, because both findViewById lookups below search the children
        // this layout adds.
        inflate(context, R.layout.common_view_global_toolbar, this)
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.GlobalToolBar)
        val text = styleable.getString(R.styleable.GlobalToolBar_toolbar_text)
        styleable.recycle()
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.text = text
    }

    fun setOnBackClickListener(clickListener: View.OnClickListener) {
        ivBack.setOnClickListener(clickListener)
    }

    fun setToolTitle(title: CharSequence) {
        tvTitle.text = title
    }
}
