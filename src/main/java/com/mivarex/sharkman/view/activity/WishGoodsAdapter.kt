/*
 * Drives a RecyclerView of wish-box goods together with one exchange button that sits outside the
 * list. Tapping a card stores its position in selectedIndex, restyles the button from that good's
 * stock, the user's balance in the good's currency and its level limit, then redraws all cards.
 * Clicking the button repeats those checks as toasts, opens a confirm dialog fragment built
 * through ARouter and, on a positive result, sends the exchange request. A successful reply
 * updates the cached currency count, shows a success dialog, lowers local stock and may show a
 * share image. The list stays empty until setGoods fills it.
 */
package com.mivarex.sharkman.view.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeGoodDto
import com.mivarex.sharkman.datasource.protocol.WishBoxGoodDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.weight.ScreenshotView
import com.blankj.utilcode.util.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WishGoodsAdapter(internal val context: FragmentActivity,private val btnExchange: Button,
    private val onShowToastCallback: OnShowToastCallback,
    internal val onShowExchangeSuccessDialog: OnShowExchangeSuccessDialog) :
    RecyclerView.Adapter<WishGoodViewHolder>() {
    /**
     * Filled only by setGoods; after an exchange the stock of an item is changed in place.
     */
    var mData = mutableListOf<WishBoxGoodDto.Response>()
    /**
     * Null means no card is selected, and the button click then returns at once.
     */
    var selectedIndex: Int? = null
    /**
     * Set while a confirm dialog is being added and cleared 200 ms later, so rapid clicks cannot
     * add a second dialog.
     */
    private var showExchangeConfirmDialogFlag = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishGoodViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_wish_card,parent,false)
        return WishGoodViewHolder(view)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: WishGoodViewHolder, position: Int) {
        val data = mData[position]
        // The second argument is true only for the card at selectedIndex, so at most one card is
        // drawn as selected.
        holder.setData(data,selectedIndex != null && position ==selectedIndex,object :OnSelectedCallback() {
            override fun onSelected() {
                // Reads the holder's current adapter position at tap time rather than the bound
                // position, which can be stale after list changes.
                selectedIndex = holder.adapterPosition
                val userProfile = MyAccountManager.getUserProfile()
                val userLevel = userProfile?.profile?.level
                val needLevel = mData[selectedIndex!!].userLevelLimit

                // The button turns yellow only when stock is above 0, the price fits the balance
                // (an unknown balance counts as 0) and the level passes; an unknown level or limit
                // passes. Example: realPrice 50 with a balance of 30 gives a grey button with the
                // normal exchange text.
                if((mData[selectedIndex!!].stock ?: 0) > 0){
                    if(mData[selectedIndex!!].realPrice <= (GlobalVM.getInstance().getUserCurrencyCountById(mData[selectedIndex!!].currencyID) ?: 0L)){
                        if(userLevel == null ||needLevel == null|| userLevel >= needLevel){
                            btnExchange.setBackgroundResource(R.drawable.bg_common_btn_yellow_black)
                            btnExchange.text = StringUtils.getString(R.string.currency_action_exchange)
                        }else{
                            btnExchange.setBackgroundResource(R.drawable.bg_btn_grey_black)
                            // Shows the required level in the button text instead of the exchange
                            // label.
                            btnExchange.text = "指挥官等级${needLevel}领取"
                        }

                    }else{
                        btnExchange.setBackgroundResource(R.drawable.bg_btn_grey_black)
                        btnExchange.text = StringUtils.getString(R.string.currency_action_exchange)
                    }
                }else{
                    btnExchange.setBackgroundResource(R.drawable.bg_btn_grey_black)
                    btnExchange.text = StringUtils.getString(R.string.currency_action_exchange)
                }

                // A full redraw is needed so the previously selected card loses its selected look.
                notifyDataSetChanged()
            }

        })
    }
    init {
        btnExchange.setOnClickListener {
            val index = selectedIndex ?: return@setOnClickListener
            val stock = mData[index].stock
            // A null stock counts as 0 and only shows the out-of-stock toast.
            if ((stock ?: 0) == 0) {
                onShowToastCallback.showToast("库存不足")
                return@setOnClickListener
            }
            val price = mData[index].realPrice
            val count = GlobalVM.getInstance().getUserCurrencyCountById(mData[index].currencyID)
            // Same price check as the card styling; the toast uses the currency's name, or a fixed
            // word when no currency info is found.
            if(price > (count ?: 0L)){
                onShowToastCallback.showToast((GlobalVM.getInstance().getCurrencyInfoById(mData[index].currencyID)?.name?:"货币") +"不足")
                return@setOnClickListener
            }
            val userProfile = MyAccountManager.getUserProfile()
            val userLevel = userProfile?.profile?.level
            val needLevel = mData[selectedIndex!!].userLevelLimit
            // Blocks only when both the user level and the limit are known and the level is lower.
            if (userLevel != null && needLevel != null && userLevel < needLevel) {
                onShowToastCallback.showToast("指挥官等级"+needLevel+"领取")
                return@setOnClickListener
            }
            // The dialog result carries both the confirm flag and a coupon id, and only a true
            // flag goes on to the request.
            showKeyExchangeConfirmDialog(mData[index],object :OnConfirmDialogCallback(){
                override fun onConfirm(confirm: Boolean, couponId: Int) {
                    if (!confirm) {
                        return
                    }
                    // Read before the request so the success handler picks the dialog route from
                    // it.
                    val goodType = mData[index].goodType
                    BsMallService.getInstance().wishBoxExchangeGood(mData[selectedIndex!!].goodId,couponId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SimpleObserver<WishBoxExchangeGoodDto.Response>(null,true,null){
                            override fun onPosted(value: WishBoxExchangeGoodDto.Response) {
                                super.onPosted(value)
                                // The server's totalCount replaces the cached balance for that
                                // currency, and mall resources are marked for reload.
                                GlobalVM.getInstance().updateCurrencyCount(value.currencyId,value.totalCount)
                                PreferencesUtils.markMallResourcesNeedRefresh()
                                // goodType 1 and 2 each open their own success dialog route with
                                // the good's title; any other value shows no dialog.
                                when(goodType){
                                    1 ->{
                                        onShowExchangeSuccessDialog.showDialog("/mall/fragment/wishExchangeDigitalWishSucc",mData[index].title)
                                    }
                                    2 ->{
                                        onShowExchangeSuccessDialog.showDialog("/mall/fragment/wishExchangeEntryWishSucc",mData[index].title)
                                    }
                                }
                                // Runs only when stock is not null; the decrement is stored and
                                // that card redrawn only when isNumLimited is not 2. Example:
                                // stock 5 becomes 4.
                                mData[index].stock?.minus(1)?.let {stock->
                                    if(mData[index].isNumLimited !=2){
                                        mData[index].stock = stock
                                        notifyItemChanged(index)
                                    }
                                }
                                // The share image is loaded as a bitmap, then shown in a
                                // ScreenshotView over root_view and released through its callback.
                                if (!mData[index].shareImg.isNullOrEmpty()) {
                                    GlideUtil.loadImageToBitmap(mData[index].shareImg!!) {
                                        val shotView = ScreenshotView(context)
                                        shotView.setMActivity(context)
                                        shotView.show(context.findViewById(R.id.root_view), it,true,{
                                            shotView.release()
                                        });
                                    }
                                }
                            }
                        })
                }
            })
        }

    }

    /**
     * Replaces the whole list and redraws everything, which needs the lint suppression for
     * notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setGoods(goods: List<WishBoxGoodDto.Response>) {
        mData.clear()
        mData.addAll(goods)
        notifyDataSetChanged()
    }
    /**
     * Reuses a fragment already tagged exchangeConfirmDialog, otherwise builds one through ARouter
     * with the good passed as a parcelable.
     */
    private fun showKeyExchangeConfirmDialog(good:WishBoxGoodDto.Response,onConfirmDialogCallback: OnConfirmDialogCallback) {
        val fragment = context.supportFragmentManager.findFragmentByTag("exchangeConfirmDialog") ?: ARouter.getInstance().build("/mall/fragment/wishExchangeConfirm")
            .withParcelable("param_good_name",good)
            .navigation() as Fragment
        // Either an attached dialog or a recent add request stops a duplicate.
        if(fragment.isAdded || showExchangeConfirmDialogFlag) return
        showExchangeConfirmDialogFlag = true
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        context.supportFragmentManager.beginTransaction().add(fragment,"exchangeConfirmDialog").commitAllowingStateLoss()
        // The listener reads the confirm flag and coupon id from the result bundle; a missing
        // coupon key yields 0 from getInt.
        fragment.setFragmentResultListener("exchange_confirm_dialog_result") { _, bundle ->
            val result = bundle.getBoolean("exchange_confirm_dialog_result")
            val couponId = bundle.getInt("exchange_confirm_coupon_dialog_result")
            onConfirmDialogCallback.onConfirm(result,couponId)
        }
        // Blocks a second dialog from being added for a short moment
        HandlerHelper.runOnMainThread(200L) {
            // Once cleared, only fragment.isAdded keeps the dialog from being added twice.
            showExchangeConfirmDialogFlag = false
        }
    }

}
