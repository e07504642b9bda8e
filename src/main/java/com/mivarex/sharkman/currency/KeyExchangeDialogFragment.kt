/*
 * Shows a full-screen dialog where the user sets a count and exchanges it through
 * BsMallService.exchangeWishKey. initOnce loads three icons and wires the close, minus, add, max
 * and confirm buttons, which all read or rewrite the single etEnterCount field. Confirm checks the
 * text and passes a positive count to exchangeKey. exchangeKey sends the request on an IO thread,
 * writes each returned currency total into GlobalVM on the main thread, and reports back through a
 * code-and-message callback. onStart reapplies the window styling each time the dialog starts.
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
import com.mivarex.sharkman.databinding.DialogFragmentKeyExchangeBinding
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.WishKeyExchangeDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KeyExchangeDialogFragment : CommonDialogDbFragment<DialogFragmentKeyExchangeBinding>() {

    override fun layoutResId(): Int = R.layout.dialog_fragment_key_exchange

    override fun initOnce() {
        super.initOnce()
        // ivPiece and icon both get the URL for argument 6, while ivKey gets the one for 7.
        GlideUtil.loadImage(
            mDbHost.ivKey,
            PreferencesUtils.spCurrencyIconUrl(7)
        )
        GlideUtil.loadImage(
            mDbHost.ivPiece,
            PreferencesUtils.spCurrencyIconUrl(6)
        )
        GlideUtil.loadImage(
            mDbHost.icon,
            PreferencesUtils.spCurrencyIconUrl(6)
        )
        mDbHost.close.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // An empty field becomes 1. Otherwise the count drops by one but never below 1, so 5
        // becomes 4 and 1 stays 1.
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
        // Mirrors minus with a ceiling: empty becomes 1 and 998 becomes 999. Both 999 and any
        // larger value typed by hand are left unchanged.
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
        mDbHost.btnMax.clickThrottleFirst(mDis) {
            mDbHost.etEnterCount.setText("999")
        }
        // Empty text or a count of zero or less only shows a toast and returns, so exchangeKey
        // receives only positive counts.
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

            // Code 0 means the request succeeded; any other code carries the error message that
            // gets toasted instead.
            exchangeKey(count) { code, msg ->
                when (code) {
                    0 -> {
                        dismiss()
                        ToastUtils.showShort(R.string.str_exchange_success)
                    }
                    else -> ToastUtils.showShort(msg)
                }
            }
        }
    }

    /**
     * Runs on every start, so returning to the dialog keeps it full screen and not cancelable by
     * an outside touch. The transparent window background leaves only the layout's own drawing
     * visible.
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
     * The request is subscribed on Schedulers.io and observed on the Android main thread, so the
     * GlobalVM updates, the callback and therefore dismiss and the toasts all run on the UI
     * thread.
     */
    private fun exchangeKey(count: Int, callback: (Int, String?) -> Unit) {
        BsMallService.getInstance().exchangeWishKey(count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<WishKeyExchangeDto.Response>() {
                override fun onPosted(value: WishKeyExchangeDto.Response) {
                    super.onPosted(value)
                    // A null list skips the count updates, but success is still reported.
                    value.list?.forEach {
                        GlobalVM.getInstance().updateCurrencyCount(it.currencyId, it.totalCount.toLong())
                    }
                    callback(0, null)
                }

                // Any failure maps to code -1 with the throwable's message.
                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    callback(-1, fatal.message)
                }
            })
    }
}
