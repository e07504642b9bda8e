/*
 * Adds a back button, a mute toggle and a buffering spinner to ExoPlayer's control view. The
 * binding wraps the layout that PlayerControlView inflates as its first child. setPlayer moves
 * stateListener from the old player to the new one, so only the bound player's playback state
 * drives the spinner.
 */
package com.mivarex.sharkman.common.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.mivarex.sharkman.common.databinding.CustomPlayerControlViewBinding

/**
 * ExoPlayer's controller on custom_player_control_view (set as its controller_layout_id), with a
 * back button, a sound toggle (selected = sound on) and a loading mark while buffering.
 */
class CustomPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerControlView(context, attrs) {

    interface CustomEventListener {
        fun onBroadCastClick()
        fun onBackClick()
    }

    /**
     * Property initializers run after the superclass constructor, so the inflated controller
     * layout already exists as child 0.
     */
    private val binding = CustomPlayerControlViewBinding.bind(getChildAt(0))
    private var customEventListener: CustomEventListener? = null
    private var boundPlayer: Player? = null

    private val stateListener = object : Player.EventListener {
        override fun onPlaybackStateChanged(state: Int) {
            binding.progressLoading.visibility =
                if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        }
    }

    init {
        binding.progressLoading.visibility = View.GONE
        binding.ivBack.setOnClickListener { customEventListener?.onBackClick() }
        // Starts selected, meaning sound on. Each tap flips the state and sets the volume to 1 or
        // 0, so one tap mutes and a second restores full volume.
        binding.ivVolume.isSelected = true
        binding.ivVolume.setOnClickListener {
            it.isSelected = !it.isSelected
            // player is the one PlayerControlView holds; with none bound, only the icon changes.
            player?.volume = if (it.isSelected) 1f else 0f
        }
    }

    fun setCustomEventListener(listener: CustomEventListener?) {
        customEventListener = listener
    }

    override fun setPlayer(player: Player?) {
        super.setPlayer(player)
        // Removing the listener from the previous player first keeps a replaced player from still
        // toggling the spinner.
        boundPlayer?.removeListener(stateListener)
        boundPlayer = player
        player?.addListener(stateListener)
    }
}
