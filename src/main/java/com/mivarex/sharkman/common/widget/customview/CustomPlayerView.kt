package com.mivarex.sharkman.common.widget.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.mivarex.sharkman.common.R

/**
 * ExoPlayer's PlayerView. With app:player_layout_id="@layout/custom_player_view" its controller is
 * a CustomPlayerControlView; otherwise controller is null and ExoPlayer's own controls show.
 */
class CustomPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerView(context, attrs) {

    val controller: CustomPlayerControlView?
        get() = findViewById(R.id.exo_controller) as? CustomPlayerControlView

    private var errorResetPlay = false
    private var boundPlayer: Player? = null

    private val errorListener = object : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            // Prepares the same media again after a playback error.
            if (errorResetPlay) boundPlayer?.prepare()
        }
    }

    fun setErrorResetPlay(reset: Boolean) {
        errorResetPlay = reset
    }

    override fun setPlayer(player: Player?) {
        super.setPlayer(player)
        boundPlayer?.removeListener(errorListener)
        boundPlayer = player
        player?.addListener(errorListener)
    }
}
