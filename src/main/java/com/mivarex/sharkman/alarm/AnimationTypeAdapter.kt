/*
 * Lists the shared AlarmAnimation.animationTypeList directly, without copying it, so the row count
 * and the bound data follow that list. Each row holder shows a type's name and cover and stores
 * the type in the row's tag. The adapter is the single click listener for every row, but it only
 * logs the tag and reports the click to tracking. findPosition and getItem index into the same
 * list.
 */
package com.mivarex.sharkman.alarm

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.alarm.AlarmAnimation.AnimationType
import com.mivarex.sharkman.databinding.ItemAnimationTypeBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @Description: 闹钟动画分类列表适配器
 */
class AnimationTypeAdapter : RecyclerView.Adapter<AnimationTypeAdapter.AnimationTypeHolder>(), View.OnClickListener {

    companion object {
        private const val TAG = "AnimationTypeAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimationTypeHolder {
        val binding = ItemAnimationTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val animation = AnimationTypeHolder(binding)
        animation.binding.root.setOnClickListener(this)
        return animation
    }

    override fun onBindViewHolder(holder: AnimationTypeHolder, position: Int) {
        holder.bind(AlarmAnimation.animationTypeList[position])
    }

    override fun getItemCount(): Int {
        return AlarmAnimation.animationTypeList.size
    }

    /**
     * No callback is made here, so a tap has no effect beyond the log line and the tracking event.
     */
    override fun onClick(v: View?) {
        Log.d(TAG, "onClick: ${v?.tag}")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Matches by AnimationType equality on a probe built from the id alone. Returns -1 when
     * nothing matches.
     */
    fun findPosition(typeId: Long): Int {
        return AlarmAnimation.animationTypeList.indexOf(AnimationType(typeId))
    }

    /**
     * Unlike the audio adapter's getItem, an out-of-range position throws instead of returning
     * null.
     */
    fun getItem(position: Int): AnimationType {
        return AlarmAnimation.animationTypeList[position]
    }

    class AnimationTypeHolder(val binding: ItemAnimationTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(animationType: AnimationType) {
            binding.apply {
                animationTypeTitle.text = animationType.name
                animationTypeBg.setImageResource(animationType.coverRes)
                // onClick logs this tag.
                root.tag = animationType
            }
        }
    }

}
