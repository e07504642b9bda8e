/*
 * Feeds ViewPager2 pages from a mutable list of MallPreviewItemVo, inflating each page with data
 * binding and binding the entry at the position modulo the list size. With more than one entry it
 * reports Int.MAX_VALUE items, so the pages seem to repeat without end.
 */
package com.mivarex.sharkman.mall.widget.previewviewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.ItemMallPreviewBinding
import com.mivarex.sharkman.mall.pojo.MallPreviewItemVo

class MallPreviewViewpagerAdapter(var data: MutableList<MallPreviewItemVo>) : RecyclerView.Adapter<MallPreviewViewpagerAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: ItemMallPreviewBinding) : RecyclerView.ViewHolder(itemView.root) {
        var itemBinding: ItemMallPreviewBinding? = itemView
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view : ItemMallPreviewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_mall_preview, parent, false)

        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Zero or one entry gives the real count, so an empty list binds nothing and a single item
        // does not loop.
        return if (data.size <= 1 ) data.size else Int.MAX_VALUE
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // executePendingBindings applies the new item at once rather than on the next frame.
        holder.itemBinding?.setItemVo(data.get(position%data.size))
        holder.itemBinding?.executePendingBindings()
    }
}
