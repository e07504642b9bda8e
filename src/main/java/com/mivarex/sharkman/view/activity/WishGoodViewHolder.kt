/*
 * Binds one wish-box goods item into a recycled row: the cover and title, the currency icon looked
 * up through GlobalVM, the real price with a struck-through original price when there is a
 * discount, the stock, and the selected state. The holder never changes the selection itself. A
 * card tap only calls the callback, so the caller must rebind with the new selected flag for the
 * row to change.
 */
package com.mivarex.sharkman.view.activity

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.view.UniversalWebActivity
import com.mivarex.sharkman.datasource.protocol.WishBoxGoodDto
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.helper.BindingAdapter
import com.mivarex.sharkman.viewmodel.GlobalVM

class WishGoodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val tvName: TextView = itemView.findViewById(R.id.tv_name)
    private val ivCurrencyIcon: ImageView = itemView.findViewById(R.id.iv_currency_icon)
    private val tvCost: TextView = itemView.findViewById(R.id.tv_cost)
    private val tvStock: TextView = itemView.findViewById(R.id.tv_stock)
    private val itemCard: View = itemView.findViewById(R.id.item_card)
    private val ivSelected: ImageView = itemView.findViewById(R.id.iv_selected)
    private val tvSeeDetail: View = itemView.findViewById(R.id.tv_see_detail)
    private val tvOriginPrice: TextView = itemView.findViewById(R.id.tv_origin_price)
    fun setData(good: WishBoxGoodDto.Response, selected: Boolean, onSelectedCallback: OnSelectedCallback) {
        GlideUtil.loadImage(ivCover, good.url)

        tvName.text = good.title

        GlobalVM.getInstance().getCurrencyInfoById(good.currencyID)?.icon?.let {
            GlideUtil.loadImage(ivCurrencyIcon, it)
        }

        tvCost.text = good.realPrice.toString()

        if (good.discountCount > 0){
            tvOriginPrice.text = good.currencyCost.toString()
            tvOriginPrice.visibility = View.VISIBLE
            // Assigning flags replaces every other paint flag, so anti-aliasing is switched back
            // on right after.
            tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
            tvOriginPrice.paint.isAntiAlias = true //抗锯齿
        }else{
            tvOriginPrice.visibility = View.GONE
        }

        // When isNumLimited is 2, the stock is set to INVISIBLE rather than GONE, so its space in
        // the layout is kept.
        if (good.isNumLimited == 2) {
            tvStock.visibility = View.INVISIBLE
        } else {
            tvStock.visibility = View.VISIBLE
            tvStock.text = "剩余数量：${good.stock}"
        }

        if (selected) {
            ivSelected.visibility = View.VISIBLE
            // This is true when h5Url is null or empty: no detail link is offered and the plain
            // selected mark is used. Any other value shows the link and the badge variant of the
            // mark.
            if (good.h5Url?.isEmpty() != false) {
                tvSeeDetail.visibility = View.GONE
                BindingAdapter.setSrcDrawable(ivSelected, R.drawable.fg_selected_item)

            } else {
                tvSeeDetail.setOnClickListener {
                    // The !! holds because this branch is only reached when h5Url is non-null.
                    UniversalWebActivity.jump(itemView.context, "", good.h5Url!!, true)
                }
                tvSeeDetail.visibility = View.VISIBLE
                BindingAdapter.setSrcDrawable(ivSelected, R.drawable.fg_selected_item_for_badge)

            }
        } else {
            tvSeeDetail.visibility = View.GONE
            ivSelected.visibility = View.INVISIBLE
        }

        itemCard.setOnClickListener {
            onSelectedCallback.onSelected()
        }
    }
}
