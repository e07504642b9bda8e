/*
 * Shows a full-screen, non-cancelable dialog confirming that an item was exchanged and its reward
 * sent. The item name comes from the "param_good_name" argument and is written into the content
 * text once, in initOnce, while onStart adjusts the window each time the dialog starts.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.WindowManager
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogExchangeDigitalWishSuccBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExchangeDigitalWishSuccDialogFragment :
    CommonDialogDbFragment<DialogExchangeDigitalWishSuccBinding>() {
    override fun layoutResId() = R.layout.dialog_exchange_digital_wish_succ

    override fun initOnce() {
        super.initOnce()
        // The click is reported to the analytics helper after the dialog is dismissed.
        mDbHost.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // With no argument the name becomes empty, so the text shows empty brackets.
        val goodName = arguments?.getString("param_good_name") ?: ""
        // Flag 0 is the legacy HTML mode, and the font tag colors the bracketed name.
        mDbHost.tvContent.text = Html.fromHtml(
            "成功兑换 <font color='#FFAD00'>[${goodName}]</font> ，奖励已发送给指挥官",
            0
        )
        mDbHost.btnConfirm.clickThrottleFirst(mDis) { dismiss() }
    }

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

}
