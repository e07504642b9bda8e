/*
 * Feeds a RecyclerView from a list of MallClockReChargeVo items that the adapter owns. Each row
 * loads its cover and shows an action button only when its position is in the set the caller
 * supplies. setRechargeData replaces the list and addData appends to it. setSelectPositions moves
 * the selection to one index and sends a payload, so rows rebind only their button and not their
 * cover. The button label is read from preferences on each bind, and a click reports the row's
 * current position, id and item to the listener given to setOnGlobalButtonClickListener.
 */
package com.mivarex.sharkman.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.ItemRechargeDetailListBinding
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.blankj.utilcode.util.StringUtils

/**
 * Charge animations of the settings carousel. Each item shows its cover and, on the selected
 * positions, a button that reads "in use" for the applied animation and "apply" otherwise.
 */
class RechargeDetailAdapter(private val selectPositions: MutableSet<Int>) :
    RecyclerView.Adapter<RechargeDetailAdapter.VH>() {

    /**
     * Changes made directly to this list are not announced to the RecyclerView; setRechargeData
     * and addData pair each change with a notify call.
     */
    val data = mutableListOf<MallClockReChargeVo>()
    val rechargeData: List<MallClockReChargeVo> get() = data

    private var onGlobalButtonClick: ((position: Int, id: Long, vo: MallClockReChargeVo) -> Unit)? = null

    fun setRechargeData(list: List<MallClockReChargeVo>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<MallClockReChargeVo>) {
        val start = data.size
        data.addAll(list)
        // Only the new tail is announced: with 3 rows and 2 added, the inserted range starts at 3
        // with count 2.
        notifyItemRangeInserted(start, list.size)
    }

    fun setOnGlobalButtonClickListener(l: (position: Int, id: Long, vo: MallClockReChargeVo) -> Unit) {
        onGlobalButtonClick = l
    }

    /** Only this position shows its button. */
    fun setSelectPositions(position: Int) {
        // The set is the same instance passed to the constructor, so clearing it here also changes
        // what the caller holds.
        selectPositions.clear()
        selectPositions.add(position)
        // The payload sends every row to the three-argument onBindViewHolder, which rebinds only
        // the button, so the old selection hides its button and the new one shows it.
        notifyItemRangeChanged(0, itemCount, R.id.global_button)
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(ItemRechargeDetailListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val cover = data[position].previewCover
        if (cover != null) holder.binding.ivCover.loadImageUrl(cover)
        else holder.binding.ivCover.setImageResource(0)
        bindButton(holder, position)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind; any payload, such as the one from
        // setSelectPositions, updates only the button.
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else bindButton(holder, position)
    }

    private fun bindButton(holder: VH, position: Int) {
        val vo = data[position]
        val button = holder.binding.globalButton
        // INVISIBLE rather than GONE keeps the button's space, so a row's layout does not change
        // with selection.
        button.visibility = if (position in selectPositions) View.VISIBLE else View.INVISIBLE
        // The item is in use only when the recharge animation setting is on and the id stored for
        // its default resource equals its own id.
        val inUse = PreferencesUtils.spFunctionRechargeAnimIsOpen() &&
                PreferencesUtils.spRechargeApplyId(vo.defaultResourceId) == vo.id
        if (inUse) button.setNormal(StringUtils.getString(R.string.recharge_detail_in_use))
        else button.setGoApply(StringUtils.getString(R.string.recharge_detail_apply))
        button.setOnClickListener {
            // The position is read at click time, not captured at bind time, because later inserts
            // can shift rows; NO_POSITION means the holder is no longer bound and the click is
            // ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onGlobalButtonClick?.invoke(pos, data[pos].id, data[pos])
        }
    }

    class VH(val binding: ItemRechargeDetailListBinding) : RecyclerView.ViewHolder(binding.root)
}
