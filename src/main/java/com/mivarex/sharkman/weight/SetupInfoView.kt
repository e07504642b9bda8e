/*
 * Builds a two-line info block by inflating a fixed layout into this ConstraintLayout and filling
 * its title and content text views from XML attributes. The shorter constructors pass through to
 * the three-argument one, which runs init once. After that, the setters can replace either text
 * and return the view so calls can be chained.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.sharkman.R

class SetupInfoView  : ConstraintLayout{

    private var tvTitle : TextView?=null
    private var tvContent : TextView?=null
    constructor(context : Context) : this(context,null)
    constructor(context : Context,attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )
    constructor(context : Context,attrs: AttributeSet?,defStyleAttr: Int) : super(context,attrs,defStyleAttr){
        init(context,attrs)
    }

    private fun init(context : Context,attrs: AttributeSet?){
        // Attribute index 1 becomes the title and index 0 the content; an unset attribute gives
        // null, which leaves that text empty.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SetupInfoView)
        val title=typeArray.getString(1)
        val content=typeArray.getString(0)
        typeArray.recycle()

        // Passing this as root attaches the layout here and returns this, so the lookups below
        // search the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_setup_info_view, this)
        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)
        setTitle(title).setContent(content)
    }

    fun setTitle(title : String?): SetupInfoView {
        tvTitle!!.text = title
        return this
    }

    fun setTitle(strRes:Int): SetupInfoView {
        tvTitle!!.setText(strRes)
        return this
    }

    fun setContent(content : String?): SetupInfoView {
        tvContent!!.text = content
        return this
    }

    fun setContent(strRes:Int): SetupInfoView {
        if(tvContent!=null){
            tvContent!!.setText(strRes)
        }
        return this
    }
}
