/*
 * Holds its own copy of the animation list; updateVideoList replaces it whole and redraws every
 * row. Each bound row loads its cover through Glide and keeps its VideoAnimation in the root
 * view's tag, where click handling can read it back.
 */
package com.mivarex.sharkman.alarm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mivarex.sharkman.alarm.AlarmAnimation.VideoAnimation
import com.mivarex.sharkman.databinding.ItemAnimationBinding

/**
 * Rows of the alarm animation picker, each showing an animation's cover.
 */
class VideoAnimationAdapter : RecyclerView.Adapter<VideoAnimationAdapter.VideoAnimationHolder>() {

    private val videoList = ArrayList<VideoAnimation>()

    fun updateVideoList(videos: List<VideoAnimation>) {
        videoList.clear()
        videoList.addAll(videos)
        notifyDataSetChanged()
    }

    /** Null when position is outside the list. */
    fun getItem(position: Int): VideoAnimation? = videoList.getOrNull(position)

    /** -1 when no animation has this id. */
    fun findPosition(animId: Long): Int = videoList.indexOf(VideoAnimation(animId))

    override fun getItemCount(): Int = videoList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoAnimationHolder =
        VideoAnimationHolder(ItemAnimationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VideoAnimationHolder, position: Int) {
        val video = videoList[position]
        // A cover path is preferred; otherwise the resource id is used, with 0 treated as no
        // cover, so Glide is given a null model.
        val cover: Any? = video.coverPath ?: video.coverRes.takeIf { it != 0 }
        Glide.with(holder.binding.videoCover).load(cover).into(holder.binding.videoCover)
        // The tag is rewritten on each bind because holders are recycled for other positions.
        holder.binding.root.tag = video
    }

    class VideoAnimationHolder(val binding: ItemAnimationBinding) : RecyclerView.ViewHolder(binding.root)
}
