/*
 * Shows a one-time first-recharge confirmation for the amount mNum. The close and cancel views
 * just dismiss the dialog. The confirm button runs the caller's onConfirm action first and then
 * dismisses. Showing the dialog also hides the navigation bar on its window.
 */
package com.mivarex.sharkman.currency

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.mivarex.sharkman.R
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ConfirmDoubleDialog(
    context: Activity,
    private val mNum: Int,
    private val onConfirm: () -> Unit
) : Dialog(context) {

    companion object {
        const val TAG = "ConfirmDoubleDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_double, null)
        // Tapping outside the dialog does not dismiss it, so the user has to choose one of the
        // buttons.
        setCanceledOnTouchOutside(false)
        setContentView(contentView)
        // The prompt text is built by joining mNum into a fixed sentence.
        contentView.findViewById<TextView>(R.id.tv_content).setText(
            "首充机会只有一次噢，确定要充值" + mNum + "元这个档位吗？"
        )
        contentView.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        contentView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // onConfirm runs before dismiss(), so the caller's action starts while the dialog is still
        // on screen.
        contentView.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            onConfirm.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The navigation bar is hidden only after super.show(), so the change applies to the window
     * that is now showing.
     */
    override fun show() {
        super.show()
        window?.apply {
            BarUtils.setNavBarVisibility(this, false)
        }
    }
}
