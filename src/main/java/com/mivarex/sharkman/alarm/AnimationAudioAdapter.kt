/*
 * Shows a list of AnimationAudio items, one row per item, and reports row taps to a listener. Each
 * row's holder binds one item and stores it in the row's tag. The adapter is the click listener
 * for every row, and it reads that tag to pick which callback to call. updateAudioList replaces
 * the contents and appends extra entries from AlarmAnimation. onProgress and onCancel let a caller
 * drive a row's progress view through that row's holder.
 */
package com.mivarex.sharkman.alarm

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.alarm.AlarmAnimation.AlarmMotion
import com.mivarex.sharkman.alarm.AlarmAnimation.AnimationAudio
import com.mivarex.sharkman.databinding.ItemRingtoneBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @Description: 闹钟动画背景音列表适配器
 */
class AnimationAudioAdapter<T: AnimationAudio> : RecyclerView.Adapter<AnimationAudioAdapter.AnimationAudioHolder>(), View.OnClickListener {

    /**
     * The item with id 10003 goes to onLocalItemClick. Every other item goes to onItemClick.
     */
    interface OnItemClickListener {
        fun onLocalItemClick(audio: AnimationAudio)
        fun onItemClick(audio: AnimationAudio)
    }

    private var audioList = ArrayList<T>()
    private var itemClickListener: OnItemClickListener? = null
    /**
     * ARGB icon tints, chosen by position rather than at random.
     */
    private val iconRandomColors = arrayOf(
        0xffc1a5fd, 0xffc1fda5, 0xfffdcaa5,
        0xffa5d3fd, 0xfffda5a5, 0xffa5fded,
        0xfffda5e4
    )

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimationAudioHolder {
        val binding = ItemRingtoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val audioHolder = AnimationAudioHolder(binding)
        // One listener serves every row. The clicked item is recovered from the root view's tag,
        // which bind sets.
        audioHolder.binding.root.setOnClickListener(this)
        return audioHolder
    }

    override fun onBindViewHolder(holder: AnimationAudioHolder, position: Int) {
        val audio: AnimationAudio = audioList[position]
        holder.bind(audio)
        // The tint index is the position modulo the 7 colours, so position 8 gets index 1 and the
        // colours repeat every 7 rows.
        val color = iconRandomColors[position % iconRandomColors.size]
        holder.binding.ringtoneIcon.imageTintList = ColorStateList.valueOf(color.toInt())
    }

    override fun getItemCount(): Int {
        return audioList.size
    }

    /**
     * A null or empty argument leaves the list empty with no extras. Otherwise only the first
     * element decides whether the extras come from extraMotion or from extraAudio_2. All rows are
     * then redrawn.
     */
    fun updateAudioList(audios: List<T>?) {
        audioList.clear()
        audios?.let {
            audioList.addAll(it)
            if (audioList.isNotEmpty()) {
                if (audioList[0] is AlarmMotion) {
                    for (motion in AlarmAnimation.extraMotion) {
                        audioList.add(motion as T)
                    }
                } else {
                    for (motion in AlarmAnimation.extraAudio_2) {
                        audioList.add(motion as T)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Builds a probe holding only the id, so a match depends on how AnimationAudio defines
     * equality. Returns -1 when nothing matches.
     */
    fun findPosition(audioId: Long): Int {
        return audioList.indexOf(AnimationAudio(audioId))
    }

    /** Null for a position that the list doesn't hold, such as -1 from findPosition. */
    fun getItem(position: Int): T? = audioList.getOrNull(position)

    /**
     * A null view, or a tag that is not an AnimationAudio, calls no callback, but the click is
     * still passed to tracking.
     */
    override fun onClick(v: View?) {
        val audioTag = v?.tag
        audioTag?.let {
            if (it is AnimationAudio) {
                if (it.id == 10003L) {
                    itemClickListener?.onLocalItemClick(it)
                } else {
                    itemClickListener?.onItemClick(it)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    class AnimationAudioHolder(val binding: ItemRingtoneBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every branch sets each view's visibility, so a recycled row never keeps the state of the
         * item it showed before.
         */
        fun bind(audio: AnimationAudio) {
            binding.apply {
                audioTitle.text = audio.name
                // INVISIBLE hides the progress view but keeps its space in the layout. Progress
                // always restarts at zero on bind.
                ringtoneProgress.visibility = if (audio.id == 10002L || audio.id == 10003L) View.INVISIBLE else View.VISIBLE
                ringtoneProgress.setProgress(0f)
                // Ids 10001 and 10002 show the item's own icon in place of the tinted ringtone
                // icon and plate.
                if (audio.id == 10002L || audio.id == 10001L) {
                    ringtoneIcon.visibility = View.GONE
                    audioTypeIcon.visibility = View.VISIBLE
                    audioTypeIcon.setImageResource(audio.iconRes)
                    bgPlate.visibility = View.INVISIBLE
                } else {
                    ringtoneIcon.visibility = View.VISIBLE
                    audioTypeIcon.visibility = View.GONE
                    bgPlate.visibility = View.VISIBLE
                }
                root.tag = audio
            }
        }
    }

    /**
     * Holders of any other type are ignored.
     */
    fun onProgress(viewHolder: RecyclerView.ViewHolder, progress: Int, total: Int) {
        if (viewHolder is AnimationAudioHolder) {
            viewHolder.binding.apply {
                ringtoneProgress.setProgress(progress, total)
            }
        }
    }

    fun onCancel(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is AnimationAudioHolder) {
            viewHolder.binding.apply {
                ringtoneProgress.setProgress(0f)
            }
        }
    }

}
