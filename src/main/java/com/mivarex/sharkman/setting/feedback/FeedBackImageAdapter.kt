/*
 * Shows feedback image slots in a RecyclerView through data binding. Each row is bound to its
 * position, its FeedBackImageBean and the adapter itself, which gives the layout access to
 * clickDelete and clickImage. Those methods pass taps to the optional listener. The adapter reads
 * mData directly, so whoever changes that list must also notify the adapter.
 */
package com.mivarex.sharkman.setting.feedback

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.sharkman.R
import com.mivarex.sharkman.databinding.ItemFeedbackImgBinding

class FeedBackImageAdapter(
    var mData: ArrayList<FeedBackImageBean>,
    var mActivity: Activity
) :
    RecyclerView.Adapter<FeedBackImageAdapter.MyViewHolder>() {

    private val TAG = "FeedBackImageAdapter"
    /**
     * While null, taps are silently ignored.
     */
    var onItemClickListener: OnItemClickListener? = null


    interface OnItemClickListener {
        fun onItemDeleteClick(position: Int)
        fun onItemImageClick(position: Int, type: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val mItemFeedbackImgBinding: ItemFeedbackImgBinding =
            DataBindingUtil.inflate<ItemFeedbackImgBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_feedback_img, parent, false
            )
        return MyViewHolder(mItemFeedbackImgBinding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.mItemFeedbackImgBinding.mItemPosition = position
        holder.mItemFeedbackImgBinding.mModel = mData.get(position)
        holder.mItemFeedbackImgBinding.mAdapter = this
        // Applies the bindings immediately instead of on the next frame, so a recycled row does
        // not briefly show the previous item.
        holder.mItemFeedbackImgBinding.executePendingBindings()
    }

    class MyViewHolder(var mItemFeedbackImgBinding: ItemFeedbackImgBinding) :
        RecyclerView.ViewHolder(
            mItemFeedbackImgBinding.root
        )


    fun clickDelete(position: Int) {
        onItemClickListener?.onItemDeleteClick(position)
    }

    fun clickImage(position: Int, type: Int) {
        onItemClickListener?.onItemImageClick(position, type)
    }

}
