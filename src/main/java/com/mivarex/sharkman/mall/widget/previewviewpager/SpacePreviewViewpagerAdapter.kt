/*
 * A data-binding adapter that shows its list as an endless loop. getItemCount reports
 * Int.MAX_VALUE once there are two or more items, and onBindViewHolder wraps each position back
 * into the list.
 */
package com.mivarex.sharkman.mall.widget.previewviewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.ItemSpacePreviewBinding
import com.mivarex.sharkman.mall.pojo.MallPreviewItemVo

class SpacePreviewViewpagerAdapter(var data: MutableList<MallPreviewItemVo>) :
    RecyclerView.Adapter<SpacePreviewViewpagerAdapter.MyViewHolder>() {

    class MyViewHolder(itemBinding: ItemSpacePreviewBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var itemBinding: ItemSpacePreviewBinding? = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = DataBindingUtil.inflate<ItemSpacePreviewBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_space_preview, parent, false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With 4 items, position 10 binds item 2. The list is never empty here, because
        // getItemCount returns 0 in that case.
        holder.itemBinding?.itemVo = data[position % data.size]
        // Applies the binding right away, so a recycled view shows its new item at once.
        holder.itemBinding?.executePendingBindings()
    }

    override fun getItemCount(): Int {
        // With zero or one item, the real size is returned, so a single item does not loop.
        return if (data.size <= 1) data.size else Int.MAX_VALUE
    }
}
