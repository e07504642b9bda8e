/*
 * Holds the views of one message row in a list and controls which of them are visible. showView
 * shows the text bubble, the ok bubble or the audio view and hides the other two. Setting
 * audioStatus shows at most one of three audio status icons, or none of them. Each view is looked
 * up once when the holder is built, so the row layout must contain every id used here.
 */
package com.mivarex.sharkman.msgbox

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.widget.bubble.BubbleTextView

/**
 * RecyclerViewHolder
 */
class MsgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var text: BubbleTextView = itemView.findViewById(R.id.bv_text)
    var audio: View = itemView.findViewById(R.id.bv_audio)
    var audioDuration: TextView = itemView.findViewById(R.id.tv_audio_duration)
    var ok: BubbleTextView = itemView.findViewById(R.id.bv_ok)
    var audioPlayAnimation: ImageView = itemView.findViewById(R.id.audio_play_animation)

    /**
     * Declared after text, ok and audio so those views are already looked up when the array is
     * built; audioPlayAnimation is not in it, so showView never hides it.
     */
    private val views = arrayOf(
        text,
        ok,
        audio
    )

    /**
     * Shows the given view and hides the others by identity; passing a view outside the array
     * hides all three and still shows it.
     */
    fun showView(view: View) {
        for (v in views) {
            if (v !== view) v.visibility = View.GONE
        }
        view.visibility = View.VISIBLE
    }

    private val audioStatusLoading: ImageView =
        itemView.findViewById(R.id.audio_status_loading)
    private val audioStatusNotLoaded: ImageView =
        itemView.findViewById(R.id.audio_status_not_loaded)
    private val audioStatusLoadFailed: ImageView =
        itemView.findViewById(R.id.audio_status_load_failed)

    private val audioStatusViews = arrayOf(
        audioStatusLoading,
        audioStatusNotLoaded,
        audioStatusLoadFailed
    )

    /**
     * A null argument hides all three status icons.
     */
    private fun showAudioStatusView(view: View?) {
        for (v in audioStatusViews) {
            if (v !== view) v.visibility = View.GONE
        }
        view?.visibility = View.VISIBLE
    }

    /**
     * The StandBy default does not run the setter, so the icons keep their layout visibility until
     * the first assignment.
     */
    var audioStatus: AudioStatus = AudioStatus.StandBy
        set(status) {
            field = status
            when (status) {
                AudioStatus.StandBy -> showAudioStatusView(null)
                AudioStatus.Loading -> showAudioStatusView(audioStatusLoading)
                AudioStatus.Failed -> showAudioStatusView(audioStatusLoadFailed)
                // Playing hides every status icon, the same as StandBy.
                AudioStatus.Playing -> showAudioStatusView(null)
                AudioStatus.NotLoaded -> showAudioStatusView(audioStatusNotLoaded)
            }
        }

}
