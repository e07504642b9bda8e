/*
 * Shows a closing dialog after an exchange; it takes no arguments and passes no result back. The
 * close icon and the button both only dismiss it. A long press on one text view copies a fixed
 * string to the clipboard and shows a toast. onStart applies the same fullscreen, transparent,
 * fixed-size window setup as the exchange dialog.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogTaskExchangeFinishBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils

class TaskExchangeFinishDialogFragment : CommonDialogDbFragment<DialogTaskExchangeFinishBinding>() {

    override fun layoutResId(): Int = R.layout.dialog_task_exchange_finish

    companion object {
        fun getInstance(): TaskExchangeFinishDialogFragment {
            val fragment = TaskExchangeFinishDialogFragment()
            return fragment
        }
    }

    fun showDialog(manager: FragmentManager) {
        super.show(manager, "TaskExchangeFinishDialogFragment")
    }

    override fun initOnce() {
        super.initOnce()

        mDbHost.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mDbHost.btnKnow.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Returning false leaves the long press unconsumed, so the view's own press handling still
        // runs afterwards.
        mDbHost.cannenTv.setOnLongClickListener {
            ClipboardUtils.copyText("123456789")
            ToastUtils.showLong("复制完成")
            return@setOnLongClickListener false
        }
    }

    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.run {
            // Outside touches do not dismiss the dialog.
            setCanceledOnTouchOutside(false)
            window?.let {
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Width and height come from dimension resources, so the size follows the resource
                // qualifiers for the device.
                it.setLayout(
                    it.context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_860),
                    it.context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_680)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
