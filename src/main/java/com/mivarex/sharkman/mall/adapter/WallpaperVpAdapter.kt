/*
 * Binds each WallpaperListPreviewVo in data to a data-binding preview item in a RecyclerView; the
 * holder keeps the generated binding so onBindViewHolder can swap in the entry at the bound
 * position.
 */
package com.mivarex.sharkman.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.ItemWallpaperPreviewBinding
import com.mivarex.sharkman.mall.pojo.WallpaperListPreviewVo

class WallpaperVpAdapter(
    var data: List<WallpaperListPreviewVo>
) : RecyclerView.Adapter<WallpaperVpAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_wallpaper_preview,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Running pending bindings now makes a recycled view show the new entry before it is laid
        // out, rather than on the next frame.
        holder.itemBinding?.setWallpaperVo(data[position])
        holder.itemBinding?.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return data.size
    }


    class MyViewHolder(itemBinding: ItemWallpaperPreviewBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var itemBinding: ItemWallpaperPreviewBinding? = itemBinding
    }

}
