package com.mivarex.sharkman.common.widget.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.DefaultTimeBar

/** The seek bar of CustomPlayerControlView (id exo_progress). */
class CustomTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DefaultTimeBar(context, attrs)
