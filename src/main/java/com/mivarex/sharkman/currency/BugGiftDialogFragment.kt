/*
 * Shows a purchase dialog for one gift and buys a chosen quantity of it with one currency.
 * initOnce reads the gift and currency details from the arguments and wires the buttons. The
 * minus, add and max buttons keep the quantity only in the text field. Confirm reads that field,
 * checks the cached balance, then calls buyGift. On success the dialog closes and the feed's gift
 * list is updated locally.
 */
package com.mivarex.sharkman.currency

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.databinding.DialogFragmentBuyGiftBinding
import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.feed.FeedFragment
import com.mivarex.sharkman.helper.IntimacyAction
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BugGiftDialogFragment : CommonDialogDbFragment<DialogFragmentBuyGiftBinding>() {

    /**
     * Gift id, currency and unit cost are filled from the arguments in initOnce and read later by
     * the confirm handler.
     */
    private var giftId: Int = 0
    var currency: CurrencyEntity? = null
    private var currencyCost = 0
    override fun initOnce() {
        super.initOnce()

        arguments?.let {
            giftId = it.getInt("param_buy_gift_id", 0)
            val giftName = it.getString("param_buy_gift_name", "")
            val icon = it.getString("param_buy_gift_icon", "")
            val currencyId = it.getInt("param_buy_gift_currency_id", 0)

            GlideUtil.loadImage(mDbHost.ivGiftCover, icon)
            mDbHost.tvGiftName.setText(giftName)


            // The currency is looked up in the GlobalVM cache by id, so the label becomes "x
            // <cost> <currency name>", for example "x 5 …" for a cost of 5.
            currency = GlobalVM.getInstance().getCurrencyInfoById(currencyId)
            currencyCost = it.getInt("param_buy_gift_cost", 0)

            GlideUtil.loadImage(mDbHost.ivCurrencyIcon, currency!!.icon)
            mDbHost.tvCost.setText("x ${currencyCost} ${currency!!.name}")
        }

        mDbHost.close.setOnClickListener { dismiss() }

        // An empty field resets to 1. Otherwise the count drops by one but never below 1 through
        // this button, so 3 becomes 2 and 1 stays 1.
        JunkUtil.clickThrottleFirst(mDbHost.btnMinus, mDis) {
            val s: String = mDbHost.etEnterCount.getText().toString()
            if (s.isEmpty()) {
                mDbHost.etEnterCount.setText("1")
                return@clickThrottleFirst
            }
            val count = s.toInt()
            if (count > 1) {
                mDbHost.etEnterCount.setText((count - 1).toString())
            }
        }


        // An empty field resets to 1. The count rises by one up to 999, so 998 becomes 999 and 999
        // stays 999.
        JunkUtil.clickThrottleFirst(mDbHost.btnAdd, mDis) {
            val s: String = mDbHost.etEnterCount.getText().toString()
            if (s.isEmpty()) {
                mDbHost.etEnterCount.setText("1")
                return@clickThrottleFirst
            }
            val count = s.toInt()
            if (count < 999) {
                mDbHost.etEnterCount.setText((count + 1).toString())
            }
        }

        JunkUtil.clickThrottleFirst(mDbHost.btnMax, mDis) {
            mDbHost.etEnterCount.setText("999")
        }

        // Checks run in order: a currency is present, the field is non-empty, and the quantity is
        // positive. Only then is the balance compared.
        JunkUtil.clickThrottleFirst(mDbHost.btnConfirm, mDis) {
            if (currency == null) {
                return@clickThrottleFirst
            }
            val s: String = mDbHost.etEnterCount.getText().toString()
            if (s.isEmpty()) {
                ToastUtils.showShort(R.string.toast_input_count)
                return@clickThrottleFirst
            }
            val quantity = s.toInt()
            if (quantity <= 0) {
                ToastUtils.showShort(R.string.toast_input_count)
                return@clickThrottleFirst
            }
            // The total is unit cost times quantity: cost 20 with quantity 3 needs 60, so a cached
            // balance of 50 shows the shortage toast. A missing balance counts as 0.
            val need = currencyCost * quantity  //需要的
            val have = GlobalVM.getInstance().getUserCurrencyCountById(currency!!.currencyId) ?: 0L //拥有的
            if (need > have){
                ToastUtils.showShort("${currency!!.name}不足！")
                return@clickThrottleFirst
            }
            // The fragment manager is captured now because the callback can arrive after the
            // dialog is dismissed, when parentFragmentManager would throw.
            val fragmentManager = parentFragmentManager
            buyGift(giftId, quantity) { ret, msg ->
                if (ret == 0) {
                    // The reply is asynchronous, so dismiss runs only while the fragment is still
                    // attached.
                    if (isAdded) dismiss()
                    val feedFragment =
                        fragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull()
                    //本地刷新礼物数量
                    feedFragment?.giftListAdapter?.updateGiftQuantity(giftId,quantity)
                    ToastUtils.showShort(R.string.success_convert)
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        }
    }

    /**
     * Reapplied on every start. The dialog ignores outside touches and uses a fullscreen,
     * transparent window.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUi()

        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.run {
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }


    /**
     * Sends the request on the io scheduler and delivers the result on the main thread. The
     * callback gets 0 on success or -1 with the error message. After a success it also triggers a
     * currency refresh and an intimacy check.
     */
    private fun buyGift(giftId: Int, quantity: Int, callback: (ret: Int, msg: String?) -> Unit) {
        BsMallService.getInstance()
            .buyGift(giftId, quantity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Void>() {
                override fun onPosted(value: Void) {
                    super.onPosted(value)
                    callback(0, null)
                    GlobalVM.getInstance().requestUserCurrencyDetail()
                    IntimacyAction.getInstance().checkIntimacyAnnounce()
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    callback(-1, fatal.message)
                }
            })
    }

    override fun layoutResId(): Int = R.layout.dialog_fragment_buy_gift
}
