/*
 * Shows each ActionSoundDo title as a row in a RecyclerView and highlights the row at mPlayPos
 * with a visible, filled progress bar. Callers update mPlayPos, mProgress and mMaxProgress from
 * outside and then notify the adapter, because binding only reads these fields. Taps on a row or
 * its play icon go to the registered listener through throttled clicks tied to mDis, but only for
 * rows that are not already playing. setNewData clears the play state, while addData keeps it.
 */
package com.mivarex.sharkman.weight.functionlist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.entity.ActionSoundDo

import io.reactivex.disposables.CompositeDisposable

/**
 * The list passed in is cleared and refilled in place, so the caller's list object changes along
 * with the adapter.
 */
class FunctionListAdapter(var data: MutableList<ActionSoundDo>, val mDis: CompositeDisposable) : RecyclerView.Adapter<FunctionListAdapter.MyViewHolder>() {
    var mActivity: Activity? = null
    private var onItemChildClickListener: OnItemChildClickListener?= null

    /**
     * Binding copies these values only into the progress bar of the row at mPlayPos, so after
     * changing them the caller must notify that row for the bar to move.
     */
    var mMaxProgress = 0
    var mProgress = 0

    var checkedPlacePos = -1
    /**
     * -1 marks that no row is playing, so no position matches and every row binds as idle.
     */
    var mPlayPos = -1
    private var mType = -1

    companion object {
        const val START = 1
        const val PAUSE = 2
    }

    fun setOnItemChildClickListener(
        onItemChildClickListener: OnItemChildClickListener?
    ) {
        this.onItemChildClickListener = onItemChildClickListener
    }

    /**
     * The play position and progress are cleared first, so no row of the new list starts
     * highlighted or partly filled.
     */
    fun setNewData(data: List<ActionSoundDo>) {
        mPlayPos = -1
        mProgress = 0
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(newData: MutableList<ActionSoundDo>) {
        data.addAll(newData)
        // The inserted range starts at the old size; for example, 5 rows plus 3 new ones gives
        // start 5 and count 3.
        notifyItemRangeInserted(data.size - newData.size, newData.size)
    }

    fun setType(type: Int) {
        mType = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_function_list, null)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (data.size==0 || position > itemCount - 1)
            return
        holder.tvContent.text = data[position].actionTitle
        holder.ivPlay.isSelected = mPlayPos == position
        holder.progressPlay.visibility = if (mPlayPos == position) View.VISIBLE else View.GONE
        holder.viewBg.isSelected = mPlayPos == position
        if (position == mPlayPos) {
            holder.progressPlay.progress = mProgress
            holder.progressPlay.max = mMaxProgress
        }
        val params = holder.layoutRoot.layoutParams as RelativeLayout.LayoutParams
        // Only the last row has no bottom gap; with 4 rows, positions 0 to 2 get 10 and position 3
        // gets 0.
        params.bottomMargin = if (position != data.size - 1) 10 else 0
        holder.layoutRoot.layoutParams = params

        // Tapping the row that is already playing does nothing.
        holder.ivPlay.clickThrottleFirst(mDis) { if (mPlayPos != position) onItemChildClickListener?.onItemChildClick(it, data[position], position) }
        holder.itemView.clickThrottleFirst(mDis) { if (mPlayPos != position) onItemChildClickListener?.onItemChildClick(it, data[position], position) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPlay: ImageView = itemView.findViewById(R.id.iv_play)
        var tvContent: TextView = itemView.findViewById(R.id.tv_content)
        /** 播放进度 */
        var progressPlay: ProgressBar = itemView.findViewById(R.id.progress_play)
        /** item根布局 */
        var layoutRoot: ConstraintLayout = itemView.findViewById(R.id.layout_root)
        /** item背景 */
        var viewBg: View = itemView.findViewById(R.id.view_bg)
    }

    interface OnItemChildClickListener {
        fun onItemChildClick(view: View, functionDo: ActionSoundDo, position: Int)
    }
}
