/*
 * Compound LinearLayout that reads an icon and a label from its XML attributes during
 * construction, inflates a data-bound shortcut layout into itself, and copies the stored icon and
 * label into the bound views once XML inflation finishes. The selected state is the view's own
 * isSelected flag.
 */
package com.mivarex.sharkman.service.wallpaper.shortcut

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.mivarex.sharkman.unity.R
import com.mivarex.sharkman.unity.databinding.ViewShortcutBinding
import com.blankj.utilcode.util.Utils

class CustomShortcutView : LinearLayout {
    private var mIcon: Drawable? = null
    private lateinit var shortcutBinding: ViewShortcutBinding
    private var mText = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, 0) {
        val mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomShortcutView)
        mIcon = mTypedArray.getDrawable(R.styleable.CustomShortcutView_shortcutIcon)
        // When the label attribute is absent, the status_online string is used, so the label is
        // never null.
        mText = mTypedArray.getString(R.styleable.CustomShortcutView_shortcutText) ?: resources.getString(R.string.status_online)

        mTypedArray.recycle()

        // The layout is inflated with the application context, not the view's context, and
        // attached directly to this layout.
        shortcutBinding = DataBindingUtil.inflate(LayoutInflater.from(Utils.getApp()), R.layout.view_shortcut, this, true)
    }

    fun setShortcutSelect(select: Boolean) {
        this.isSelected = select
    }

    /**
     * This runs after the view is inflated from XML. The icon and text captured in the constructor
     * reach the bound views here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val icon = mIcon
        shortcutBinding.shortcutIcon.setImageDrawable(icon)
        shortcutBinding.shortcutText.text = mText
    }
}
