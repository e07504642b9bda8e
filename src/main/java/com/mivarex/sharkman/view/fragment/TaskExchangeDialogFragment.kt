/*
 * Shows a confirmation dialog for exchanging a collected currency for an item tied to an activity.
 * The caller builds it through getInstance, which packs name, icon, cost, balance and activity id
 * into arguments that the lazy properties read back. The caller then opens it with showDialog,
 * which stores the success listener before showing. initOnce enables the exchange button only when
 * the balance reaches the cost. A click asks the activity-scoped TaskVM to exchange; a "0" result
 * closes the dialog and forwards the click, and any other result is shown as a toast.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogTaskExchangeBinding
import com.mivarex.sharkman.viewmodel.TaskVM
import com.blankj.utilcode.util.ToastUtils

class TaskExchangeDialogFragment : CommonDialogDbFragment<DialogTaskExchangeBinding>() {

    /**
     * Set by showDialog before show, and invoked only after a successful exchange, with the
     * clicked button as its view.
     */
    internal var lOnClickListener: View.OnClickListener? = null

    /**
     * Scoped to the host activity, so the dialog and the activity share one TaskVM instance.
     */
    private val taskVM by activityViewModels<TaskVM>()

    private val flowName by lazy {
        arguments?.getString("flowName")
    }

    private val flowIcon by lazy {
        arguments?.getString("flowIcon")
    }

    /**
     * Missing keys read as 0, so with no arguments both cost and balance are 0 and the exchange
     * counts as affordable.
     */
    private val flowCount by lazy {
        arguments?.getInt("flowCount", 0)
    }

    private val activityID by lazy {
        arguments?.getInt("activityID", 0)
    }

    private val balanceCount by lazy {
        arguments?.getInt("flowBalance", 0)
    }

    override fun layoutResId(): Int = R.layout.dialog_task_exchange

    companion object {
        fun getInstance(
            activityID: Int,
            flowInfo: CurrencyEntity?,
            cost: Int,
            flowBalance: Int
        ): TaskExchangeDialogFragment {
            // Keys written here must match the ones the lazy properties read, or those properties
            // fall back to null or 0.
            val fragment = TaskExchangeDialogFragment()
            val bundle = Bundle()
            bundle.putString("flowName", flowInfo?.name)
            bundle.putString("flowIcon", flowInfo?.icon)
            bundle.putInt("flowCount", cost)
            bundle.putInt("flowBalance", flowBalance)
            bundle.putInt("activityID", activityID)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun showDialog(manager: FragmentManager, lOnClickListener: View.OnClickListener?) {
        this.lOnClickListener = lOnClickListener
        super.show(manager, "TaskExchangeDialogFragment")
    }

    override fun initOnce() {
        super.initOnce()

        mDbHost.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Exchange is only possible when the balance covers the cost
        if (balanceCount!! >= flowCount!!) {
            // With a balance of 5 and a cost of 3 the button is enabled and wired. With a balance
            // of 2 it stays disabled and never gets a click handler.
            setExchangeStatus(true)
            mDbHost.btnKnow.setOnClickListener {

                // TaskVM reports back through the callback. The string "0" closes the dialog and
                // notifies the listener, and any other string is toasted as-is.
                activityID?.let { id ->
                    taskVM.flowerExchangeSkin(id) { result ->
                        if (result == "0") {
                            this.dismissAllowingStateLoss()
                            lOnClickListener?.onClick(it)

                        } else {
                            ToastUtils.showLong(result)
                        }
                    }
                }
            }
        } else {
            setExchangeStatus(false)
        }
        flowIcon?.let {
            GlideUtil.loadImage(mDbHost.ivImg, it)
        }

        flowName?.let {
            // For a cost of 3 this reads "×3 <name>". The label is skipped entirely when no name
            // was passed.
            mDbHost.tvName.text = "×" + flowCount + " " + it
        }
    }

    /**
     * Switches the button between its enabled look and its greyed-out look. The disabled text
     * colour falls back to a fixed grey when the fragment has no context.
     */
    private fun setExchangeStatus(isUser: Boolean) {
        if (!isUser) {
            mDbHost.btnKnow.isEnabled = false
            mDbHost.btnKnow.setBackgroundResource(R.drawable.ic_ic_global_button_expired_small)
            mDbHost.btnKnow.setTextColor(
                context?.getColor(com.mivarex.sharkman.common.R.color.common_81898E)
                    ?: Color.parseColor("#666666")
            )
        } else {
            mDbHost.btnKnow.isEnabled = true
            mDbHost.btnKnow.setBackgroundResource(R.drawable.ic_task_view_btn_bg)
            mDbHost.btnKnow.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * Window setup runs here because the dialog window exists by onStart. The fullscreen flag and
     * transparent background let the layout's own background show at a fixed size taken from
     * dimension resources.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.let {
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setLayout(
                    it.context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_860),
                    it.context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_680)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the Glide request on the image so a pending load does not target a destroyed
        // view.
        GlideUtil.clear(mDbHost.ivImg)
    }
}
