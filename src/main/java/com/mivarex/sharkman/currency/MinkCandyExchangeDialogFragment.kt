/*
 * Shows a full-screen dialog for entering a count and exchanging it through
 * BsMallService.exchangeToffee. It uses the same minus, add, max and confirm controls as the key
 * dialog but loads no icons. All buttons act on the single etEnterCount field, and confirm hands a
 * checked positive count to exchangeMilkCandy. That method sends the request on an IO thread and
 * applies each returned currency total to GlobalVM on the main thread. It then calls back with
 * code 0 or -1, which dismisses the dialog or toasts the error. On success it also asks
 * IntimacyAction to check for an announcement.
 */
package com.mivarex.sharkman.currency

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.databinding.DialogFragmentMilkCandyExchangeBinding
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.ToffeeExchangeDto
import com.mivarex.sharkman.helper.IntimacyAction
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MinkCandyExchangeDialogFragment :
    CommonDialogDbFragment<DialogFragmentMilkCandyExchangeBinding>() {
    override fun layoutResId(): Int = R.layout.dialog_fragment_milk_candy_exchange

    override fun initOnce() {
        super.initOnce()

        mDbHost.close.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Empty text resets to 1, and a count above 1 drops by one, so 3 becomes 2 while 1 stays
        // 1.
        mDbHost.btnMinus.clickThrottleFirst(mDis) {
            val str = mDbHost.etEnterCount.text.toString()

            if (str.isEmpty()) {
                mDbHost.etEnterCount.setText("1")
            } else {
                val count = str.toInt()
                if (count > 1) {
                    mDbHost.etEnterCount.setText((count - 1).toString())
                }
            }
        }
        // Empty text becomes 1. Below 999 the count rises by one, so 999 and larger typed values
        // stay unchanged.
        mDbHost.btnAdd.clickThrottleFirst(mDis) {
            val str = mDbHost.etEnterCount.text.toString()

            if (str.isEmpty()) {
                mDbHost.etEnterCount.setText("1")
            } else {
                val count = str.toInt()
                if (count < 999) {
                    mDbHost.etEnterCount.setText((count + 1).toString())
                }
            }
        }
        // Jumps straight to the same upper bound that the add button stops at.
        mDbHost.btnMax.clickThrottleFirst(mDis) {
            mDbHost.etEnterCount.setText("999")
        }
        // Empty text or a count of zero or less shows the input toast and returns without sending
        // any request.
        mDbHost.btnConfirm.clickThrottleFirst(mDis) {
            val str = mDbHost.etEnterCount.text.toString()
            if (str.isEmpty()) {
                ToastUtils.showShort(R.string.toast_input_count)
                return@clickThrottleFirst
            }
            val count = str.toInt()
            if (count <= 0) {
                ToastUtils.showShort(R.string.toast_input_count)
                return@clickThrottleFirst
            }

            // Code 0 closes the dialog and shows the success toast; any other code toasts the
            // message passed back.
            exchangeMilkCandy(count) { code, msg ->
                when (code) {
                    0 -> {
                        dismiss()
                        ToastUtils.showShort(R.string.success_convert)
                    }
                    else -> ToastUtils.showShort(msg)
                }
            }
        }
    }

    /**
     * Reapplied on every start: no dismissal on an outside touch, a full-screen window and a
     * transparent window background behind the layout.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            val w = it.window
            if (w != null) {
                w.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

    }

    /**
     * Subscribed on Schedulers.io and observed on the main thread, so the updates and the
     * callback's dismiss and toasts happen on the UI thread. A null list skips the updates but
     * still counts as success.
     */
    private fun exchangeMilkCandy(count: Int, callback: (Int, String?) -> Unit) {

        BsMallService.getInstance().exchangeToffee(count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<ToffeeExchangeDto.Response>() {
                override fun onPosted(value: ToffeeExchangeDto.Response) {
                    super.onPosted(value)
                    value.list?.forEach {
                        GlobalVM.getInstance().updateCurrencyCount(it.currencyId, it.totalCount.toLong())
                    }
                    callback(0, null)

                    // Runs after the callback, so the dialog is already dismissed and the toast
                    // shown when this check starts.
                    IntimacyAction.getInstance().checkIntimacyAnnounce()
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    // Failures reach the caller as code -1 with the throwable's message.
                    callback(-1, fatal.message)
                }
            })
    }
}
