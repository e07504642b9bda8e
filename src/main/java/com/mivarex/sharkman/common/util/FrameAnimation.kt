package com.mivarex.sharkman.common.util

import android.widget.ImageView

/**
 * Shows [frameRes] one after another as the background of [imageView], each for [duration] ms,
 * from the first frame again when [isRepeat]. Once paused it stays paused.
 */
class FrameAnimation(
    private val imageView: ImageView,
    private val frameRes: IntArray,
    private val duration: Int,
    private val isRepeat: Boolean
) {
    private var index = 0
    private var pause = false

    private val frameRunnable = object : Runnable {
        override fun run() {
            if (pause || frameRes.isEmpty()) return
            imageView.setBackgroundResource(frameRes[index])
            index++
            if (index >= frameRes.size) {
                index = 0
                if (!isRepeat) return
            }
            imageView.postDelayed(this, duration.toLong())
        }
    }

    fun start() {
        if (pause) return
        imageView.removeCallbacks(frameRunnable)
        imageView.post(frameRunnable)
    }

    fun pauseAnimation() {
        pause = true
        imageView.removeCallbacks(frameRunnable)
    }

    fun isPause(): Boolean = pause
}
