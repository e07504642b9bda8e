package com.mivarex.sharkman.common.widget

import android.content.Context
import android.util.AttributeSet

/** The app's switch, as its layouts name it. */
class SwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.appcompat.widget.SwitchCompat(context, attrs)
