/*
 * Caches one gift cell's views once per holder, then fills them in bind from a single gift record.
 * The adapter tells bind whether this row is selected, which sets the check mark, and whether it
 * is the daily favourite gift.
 */
package com.mivarex.sharkman.feed

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.datasource.protocol.GiftListDto

import gxd.widget.TextView

class GiftItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var tvPoint: TextView = itemView.findViewById(R.id.tv_point)
    private var ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    private var tvCount: TextView = itemView.findViewById(R.id.tv_count)
    private var tvGiftName: TextView = itemView.findViewById(R.id.tv_gift_name)
    private var ivSelected: ImageView = itemView.findViewById(R.id.iv_selected)

    fun bind(giftDto: GiftListDto.GiftDto, selected: Boolean, isDailyFavorite: Boolean) {
        tvGiftName.text = giftDto.giftName
        // Both branches set the text size because a recycled holder keeps the size from its
        // previous gift.
        if (giftDto.isDailyFree == 1) {
            tvCount.text = "今日首次免费"
            tvCount.textSize = 10.18f
        } else {
            tvCount.text = giftDto.giftNum.toString()
            tvCount.textSize = 13.09f
        }

        // With intimacyExp 10 and favoriteIntimacyExp 5, the favourite gift shows 15 and any other
        // gift shows 10.
        val i = if (isDailyFavorite) giftDto.intimacyExp + giftDto.favoriteIntimacyExp else giftDto.intimacyExp
        tvPoint.text = i.toString()
        GlideUtil.loadImage(ivCover, giftDto.giftIcon)
        if (selected) {
            ivSelected.visibility = View.VISIBLE
        } else {
            ivSelected.visibility = View.INVISIBLE
        }
    }
}
