/*
 * Shows a confirmation dialog for exchanging a wish-box good, optionally discounted by one chosen
 * coupon, and reports the outcome to the parent through a fragment result. The good arrives as a
 * Parcelable argument and fills in the title prompt, the currency icon and the cost. Coupons are
 * then fetched from MallRepo, and the callback builds a MultiTypeAdapter list driven by
 * CouponBinder. CouponBinder holds the selection and calls back here so the shown cost follows it.
 * Confirm and Cancel both post under the same request key; Confirm reads the chosen coupon id from
 * the binder.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.common.adapter.MultiDataBindBinder
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.datasource.protocol.WishBoxGoodDto
import com.mivarex.sharkman.mall.BR
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogExchangeWishBinding
import com.mivarex.sharkman.mall.databinding.ItemCouponBinding
import com.mivarex.sharkman.mall.repo.MallRepo
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.drakeet.multitype.MultiTypeAdapter

class WishExchangeConfirmDialogFragment : CommonDialogDbFragment<DialogExchangeWishBinding>() {

    /**
     * Stays null until a non-empty coupon list arrives, so Confirm then reports coupon id 0.
     */
    private var binder: CouponBinder? = null
    private val mMallRepo by lazy { MallRepo() }

    override fun layoutResId(): Int {
        return R.layout.dialog_exchange_wish
    }

    override fun initOnce() {
        super.initOnce()
        mDbHost.let {
            it.ivClose.setOnClickListener {
                dismiss()
            }
            // With no good under this key, no coupon request runs and the title and cost stay
            // blank, but Confirm and Cancel still work.
            val cGoods =
                arguments?.getParcelable<WishBoxGoodDto.Response>("param_good_name")
            cGoods?.let {
                mDbHost.let {
                    it.tvContent.text = Html.fromHtml(
                        "确定兑换 <font color='#FFAD00'>[${cGoods.title}]</font> 吗？",
                        Html.FROM_HTML_MODE_LEGACY
                    )


                    // When the currency or its icon is unknown, no image is loaded and the cost
                    // text is still set.
                    val info = GlobalVM.getInstance().getCurrencyInfoById(cGoods.currencyID)
                    info?.icon?.let { it1 ->
                        GlideUtil.loadImage(mDbHost.ivCurrencyIcon, it1)
                    }
                    it.tvCost.text = cGoods.currencyCost.toString()
                }

                // The cost shown at first already subtracts the first coupon's discount because
                // CouponBinder starts with position 0 selected; for example, cost 100 with
                // discount 20 shows 80.
                mMallRepo.getCouponsFromServer(2, cGoods.goodId.toLong()) { ret, couponList ->
                    val rv = view?.findViewById<RecyclerView>(R.id.recycler)
                    rv?.visibility = View.GONE
                    if (ret && ret) {
                        if (!couponList.isNullOrEmpty()) {
                            mDbHost.tvCost.text = (cGoods.currencyCost - couponList[0].discountCount).toString()
                            rv?.visibility = View.VISIBLE
                            binder = CouponBinder(couponList)
                            binder?.registerListener(object :OnChooseCouponAction(){
                                override fun onClick(position: Int) {
                                    // Rebinds every row so each status icon is recomputed against
                                    // the new selectedPosition.
                                    rv?.adapter?.notifyDataSetChanged()
                                    // -1 means the selected row was tapped again to clear it, so
                                    // the full cost returns, for example 80 back to 100.
                                    if (position == -1) {
                                        mDbHost.tvCost.text = cGoods.currencyCost.toString()
                                    }else {
                                        mDbHost.tvCost.text =
                                            (cGoods.currencyCost - couponList[position].discountCount).toString()
                                    }



                                }
                            })
                            val couponAdapter = MultiTypeAdapter(couponList)
                            couponAdapter.register(CouponDto.CouponItem::class.java, binder!!)
                            rv?.adapter = couponAdapter
                            rv?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                        }
                    }

                }
            }



            // Coupon id is 0 when no coupons loaded or the selection was cleared.
            it.btnConfirm.clickThrottleFirst(mDis) {
                setFragmentResult("exchange_confirm_dialog_result", Bundle().apply {
                    putBoolean("exchange_confirm_dialog_result", true)
                    putInt("exchange_confirm_coupon_dialog_result", binder?.getCouponId() ?: 0)
                })
                dismiss()
            }

            // Cancel always reports false with coupon id 0, whatever coupon was selected.
            it.btnCancel.clickThrottleFirst(mDis) {
                setFragmentResult("exchange_confirm_dialog_result", Bundle().apply {
                    putInt("exchange_confirm_coupon_dialog_result", 0)
                    putBoolean("exchange_confirm_dialog_result", false)
                })
                dismiss()
            }
        }

    }

    override fun onStart() {
        super.onStart()
        hideSystemUi()
        // Touches outside the dialog do not dismiss it, so the result only comes from the buttons
        // or the close icon, which posts no result.
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.window?.let { w ->
                w.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Keeps single-choice coupon selection; list is the same list given to the adapter, so an
     * adapter position indexes it directly.
     */
    class CouponBinder(var list: List<CouponDto.CouponItem>) :
        MultiDataBindBinder<CouponDto.CouponItem, ItemCouponBinding>(R.layout.item_coupon, BR.couponVo) {

        // -1 means no coupon is selected
        private var selectedPosition = 0

        private var listener : OnChooseCouponAction? = null

        fun registerListener(action : OnChooseCouponAction) {
            listener = action
        }

        /**
         * getOrNull returns 0 instead of throwing when selectedPosition is past the end.
         */
        fun getCouponId(): Int {
            return if (selectedPosition != -1) {
                list.getOrNull(selectedPosition)?.id ?: 0
            } else {
                0
            }
        }



        override fun onBindViewHolder(holder: VH, item: CouponDto.CouponItem) {
            super.onBindViewHolder(holder, item)
            val binder = holder.parent as ItemCouponBinding
            // Only the row whose adapter position equals selectedPosition shows as selected; the
            // rest are reset because views are recycled.
            binder.ivStatus.isSelected = holder.adapterPosition == selectedPosition
            holder.itemView.setOnClickListener {
                // Tapping the selected row clears the selection to -1, and tapping another row
                // moves it there; the listener gets the new value.
                if (selectedPosition == holder.adapterPosition) {
                    selectedPosition = -1
                } else {
                    selectedPosition = holder.adapterPosition
                }
                listener?.onClick(selectedPosition)
            }
        }
    }

    abstract class OnChooseCouponAction {
        abstract fun onClick(position: Int)
    }
}
