/*
 * Shows a full-screen, non-cancelable dialog listing exchange records through
 * ExchangeRecordsAdapter, which starts loading as soon as initOnce creates it. Tapping a record's
 * address link asks the host activity to open its address input dialog, and refresh lets callers
 * reload the list from scratch.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogExchangeRecordsBinding
import com.mivarex.sharkman.view.activity.ExchangeWishActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExchangeRecordsDialogFragment : CommonDialogDbFragment<DialogExchangeRecordsBinding>() {
    override fun layoutResId() = R.layout.dialog_exchange_records

    override fun initOnce() {
        super.initOnce()
        mDbHost.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //rv
        mDbHost.rvRecords.layoutManager = LinearLayoutManager(context)
        mDbHost.rvRecords.adapter =
            ExchangeRecordsAdapter(requireContext(), object : OnShowContactUsDialog() {
                override fun showDialog(orderId: Int) {
                    (activity as ExchangeWishActivity).showInputAddressDialog(orderId)
                }
            })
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

    /**
     * Works only after initOnce has installed the adapter, because the cast fails on a missing
     * adapter.
     */
    fun refresh() {
        (mDbHost.rvRecords.adapter as ExchangeRecordsAdapter).refresh()
    }
}
