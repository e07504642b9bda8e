package com.mivarex.sharkman.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.mivarex.sharkman.R
import com.mivarex.sharkman.databinding.LayoutGameBroadcastDetailVideoviewBinding

/**
 * The game broadcast intro video: a cover with a play button; the player is made on the first
 * play and released by stop().
 */
class GameBroadcastDetailVideoview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val mBinding = LayoutGameBroadcastDetailVideoviewBinding.inflate(LayoutInflater.from(context), this, true)
    private var mPlayer: SimpleExoPlayer? = null

    init {
        mBinding.ivPlay.setOnClickListener { play() }
    }

    private fun play() {
        val player = mPlayer ?: SimpleExoPlayer.Builder(context).build().also {
            it.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.video_game_broadcast)))
            it.prepare()
            mBinding.videoView.player = it
            mPlayer = it
        }
        mBinding.ivCover.visibility = View.GONE
        mBinding.ivPlay.visibility = View.GONE
        player.playWhenReady = true
    }

    fun pause() {
        mPlayer?.playWhenReady = false
    }

    /**
     * Goes on only if the video was playing before; a video not yet started keeps its cover.
     */
    fun resume() {
        mPlayer?.playWhenReady = true
    }

    fun stop() {
        mPlayer?.release()
        mPlayer = null
        mBinding.ivCover.visibility = View.VISIBLE
        mBinding.ivPlay.visibility = View.VISIBLE
    }
}
