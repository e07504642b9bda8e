/*
 * Shows a chip-exchange dialog. The user picks a count with minus, add or max buttons, or by
 * typing, then confirms to send the exchange request. Button clicks go through clickThrottleFirst
 * with mDis, so rapid repeat taps are dropped. On confirm, exchangeChip sends the count to
 * BsMallService, pushes each returned currency total into GlobalVM, and reports back through a
 * callback. Error code 0 means success: the dialog closes and a success toast shows. Any other
 * code shows the error message in a toast.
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
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.databinding.DialogFragmentChipExchangeBinding
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.WishChipExchangeDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChipExchangeDialogFragment : CommonDialogDbFragment<DialogFragmentChipExchangeBinding>() {
    override fun layoutResId() = R.layout.dialog_fragment_chip_exchange

    override fun initOnce() {
        super.initOnce()
        // Both chip image views load the same icon URL from preferences.
        GlideUtil.loadImage(mDbHost.ivChip, PreferencesUtils.spCurrencyIconUrl(5))
        GlideUtil.loadImage(mDbHost.iconChip, PreferencesUtils.spCurrencyIconUrl(5))
        mDbHost.close.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // An empty field becomes "1". Otherwise the count drops by one but stops at 1, so "5"
        // becomes "4" and "1" stays "1".
        mDbHost.btnMinus.clickThrottleFirst(mDis) {
            val enter = mDbHost.etEnterCount.text.toString()
            if (enter.isEmpty()) {
                mDbHost.etEnterCount.setText("1")
                return@clickThrottleFirst
            }
            val i = enter.toInt()
            if (i > 1) {
                mDbHost.etEnterCount.setText((i - 1).toString())
            }
        }

        // An empty field becomes "1". Otherwise the count rises by one up to 999, so "998" becomes
        // "999" and "999" stays.
        mDbHost.btnAdd.clickThrottleFirst(mDis) {
            val enter = mDbHost.etEnterCount.text.toString()
            if (enter.isEmpty()) {
                mDbHost.etEnterCount.setText("1")
                return@clickThrottleFirst
            }
            val i = enter.toInt()
            if (i < 999) {
                mDbHost.etEnterCount.setText((i + 1).toString())
            }
        }

        // Jumps straight to the same 999 ceiling the add button stops at.
        mDbHost.btnMax.clickThrottleFirst(mDis) {
            mDbHost.etEnterCount.setText("999")
        }

        mDbHost.btnConfirm.clickThrottleFirst(mDis) {
            //confirm
            val enter = mDbHost.etEnterCount.text.toString()
            // An empty or non-positive count only shows a toast, and no request is sent.
            if (enter.isEmpty()) {
                ToastUtils.showShort(R.string.toast_input_count)
                return@clickThrottleFirst
            }
            val i = enter.toInt()
            if (i <= 0) {
                ToastUtils.showShort(R.string.toast_input_count)
                return@clickThrottleFirst
            }
            // The callback passes 0 on success and -1 on error, with the server message in the
            // second argument.
            exchangeChip(i) { errorCode, msg ->
                if (errorCode == 0) {
                    dismiss()
                    ToastUtils.showShort(R.string.str_exchange_success)
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        }
    }

    /**
     * This runs on every start. It turns off dismissal by outside taps, makes the window
     * fullscreen and gives it a transparent background so only the layout's own drawing shows.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * The request runs on the io scheduler and results come back on the main thread, so the
     * callback can safely dismiss the dialog and show toasts.
     */
    private fun exchangeChip(count: Int, callback: (Int, String?) -> Unit) {
        BsMallService.getInstance().exchangeWishChip(count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<WishChipExchangeDto.Response>() {
                override fun onPosted(value: WishChipExchangeDto.Response) {
                    super.onPosted(value)
                    //update currency
                    value.list?.forEach {
                        // Each returned entry passes its totalCount, widened to Long, to the
                        // global currency state for that currencyId.
                        GlobalVM.getInstance().updateCurrencyCount(it.currencyId, it.totalCount.toLong())
                    }
                    callback(0, null)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    callback(-1, fatal.message)
                }
            })
    }
}
