/*
 * Backs a RecyclerView of gifts: data holds the loaded records, selectedPos the highlighted row,
 * and each selection change is reported to onGiftListEvent. Pages are appended through addItems,
 * and binding the last row asks the listener for more. updateFreeStatus and updateGiftQuantity
 * change one record and report that record as selected.
 */
package com.mivarex.sharkman.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.sharkman.R
import com.mivarex.sharkman.datasource.protocol.GiftListDto
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GiftListAdapter(var context: Context, var dailyFavoriteGiftId: Int, private val onGiftListEvent: OnGiftListEvent) : RecyclerView.Adapter<GiftItemViewHolder>() {
    val data = mutableListOf<GiftListDto.GiftDto>()
    private var selectedPos = 0
    var loveGiftIsDailyFree = 0

    fun addItems(gifts: List<GiftListDto.GiftDto>) {
        if (gifts.isEmpty()) return

        data.addAll(gifts)
        // selectedPos only changes on click, so the first record is re-reported for every page
        // added while row 0 is selected.
        if (selectedPos == 0) {
            // 选中第一个时
            onGiftListEvent.giftSelected(data.first())
        }
        notifyDataSetChanged()
    }

    fun updateFreeStatus(id: Int) {
        data.forEach {
            if (id == it.id) {
                it.isDailyFree = 0
            }
        }
        notifyDataSetChanged()

        // The id must already be in data, since indexOfFirst returns -1 and data[-1] throws.
        val index = data.indexOfFirst { it.id == id }
        onGiftListEvent.giftSelected(data[index])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false)
        return GiftItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: GiftItemViewHolder, position: Int) {
        val dto = data[position]
        holder.bind(dto, selectedPos == position, dailyFavoriteGiftId == dto.id)
        // The listener captures this bind's position and dto; the full refresh redraws both the
        // previously and newly selected rows.
        holder.itemView.setOnClickListener { view ->
            selectedPos = position
            notifyDataSetChanged()
            onGiftListEvent.giftSelected(dto)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // This fires on every rebind of the last row, for example after each notifyDataSetChanged.
        if (position == data.size - 1) {
            onGiftListEvent.wantLoadMore()
        }
    }

    // 更新指定礼物的数量
    fun updateGiftQuantity(giftId: Int,quantity:Int) {
        val index: Int = data.indexOfFirst { it.id == giftId }
        if (index >= 0) {
            // bind 时使用的是列表里保存的数据，所以直接替换数据
            val oldData = data[index]
            val newData = oldData.copy(giftNum = quantity)
            data[index]=newData
            notifyItemChanged(index)
            onGiftListEvent.giftSelected(data[index])
        }
    }
}
