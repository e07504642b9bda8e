package com.mivarex.sharkman.alarm

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The alarm alert's full-screen video. It fills the size its parent gives it instead of keeping
 * the video's aspect ratio.
 */
class CustomVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )
    }
}
