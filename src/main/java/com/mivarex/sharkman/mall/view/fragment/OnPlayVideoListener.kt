/*
 * Callback contract that receives a video's integer id to play.
 */
package com.mivarex.sharkman.mall.view.fragment

abstract class OnPlayVideoListener {
    abstract fun play(videoId: Int)
}
