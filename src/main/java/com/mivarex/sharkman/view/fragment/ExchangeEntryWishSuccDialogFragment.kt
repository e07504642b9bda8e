/*
 * Shows a full-screen, non-cancelable dialog after an item exchange. When the "param_good_name"
 * argument names an item, the content text asks the user to claim it from the exchange records;
 * otherwise the title view is shown instead.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.View
import android.view.WindowManager
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogExchangeEntryWishSuccBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExchangeEntryWishSuccDialogFragment :CommonDialogDbFragment<DialogExchangeEntryWishSuccBinding>(){
    override fun layoutResId() = R.layout.dialog_exchange_entry_wish_succ

    override fun initOnce() {
        super.initOnce()
        mDbHost.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // A missing argument is treated like an empty name and takes the else branch.
        val goodName = arguments?.getString("param_good_name") ?: ""
        if (goodName.isNotEmpty()) {
            mDbHost.tvContent.text = Html.fromHtml("成功兑换 <font color='#FFAD00'>[${goodName}]</font> ，" +
                    "请指挥官前往兑换记录进行领取，如有疑问请添加以下联系方式", 0)
        } else {
            // The content text is not set here, so whatever the layout defines stays.
            mDbHost.tvTitle.visibility = View.VISIBLE
        }
        mDbHost.btnConfirm.clickThrottleFirst(mDis) { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Window flags are set in onStart because the dialog's window exists by then, and the
        // transparent background lets only the layout's own drawing show.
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
