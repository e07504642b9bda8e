/*
 * Shows the outcome of a trade order in one dialog whose content switches between a processing
 * state, a success state and a failure state. Each show...Status method calls show() before
 * touching views, because the first Dialog.show() runs onCreate, which assigns the nullable view
 * fields; before that, the safe calls do nothing. The success message is formatted from
 * mSparCount, so setSkuIndex has to run before showSuccessStatus for the count to be non-zero.
 * Both contact actions close this dialog and open a ContactUsDialog.
 */
package com.mivarex.sharkman.currency

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.datasource.protocol.PayMethodDto
import com.mivarex.sharkman.weight.ContactUsDialog
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TradeOrderStatusDialog(context: Activity, value: PayMethodDto.Response?) : Dialog(context) {

    companion object {
        const val TAG = "TradeOrderStatusDialog"
    }

    var mTradeInfo = value
    val mActivity = context

    var tvTitle: TextView? = null
    var closeBtn: ImageView? = null

    var llResultSuccess: LinearLayout? = null
    var llResultFail: LinearLayout? = null
    var llProcessing: LinearLayout? = null
    var llSuccessOperation: LinearLayout? = null
    var llFailOperation: LinearLayout? = null
    var tvMessageSuccess: TextView? = null

    /**
     * mSparCount starts at 0 and changes only when setSkuIndex is called with a non-null index.
     */
    var mSkuIndex: Int? = null
    var mSparCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.trade_order_status_dialog, null)
        // Outside taps never close it, and the processing state also turns off cancelling, so only
        // the result states can be left by the user.
        this.setCanceledOnTouchOutside(false)
        this.setContentView(dialogView)

        closeBtn = dialogView.findViewById<ImageView>(R.id.close)
        closeBtn!!.setOnClickListener {
            this.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        dialogView.findViewById<Button>(R.id.btn_success_confirm).setOnClickListener {
            this.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Both contact views dismiss this dialog before showing ContactUsDialog on the same
        // context, so only the contact dialog stays on screen.
        dialogView.findViewById<Button>(R.id.btn_contact_us).setOnClickListener {
            this.dismiss()
            val dialog = ContactUsDialog(context)
            dialog.show()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        dialogView.findViewById<TextView>(R.id.tv_contact_us).setOnClickListener {
            this.dismiss()
            val dialog = ContactUsDialog(context)
            dialog.show()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        llResultSuccess = dialogView.findViewById(R.id.ll_result_success)
        llResultFail = dialogView.findViewById(R.id.ll_result_fail)
        llProcessing = dialogView.findViewById(R.id.ll_processing)
        tvMessageSuccess = dialogView.findViewById(R.id.tv_message_success)

        llSuccessOperation = dialogView.findViewById(R.id.ll_success_operation)
        llFailOperation = dialogView.findViewById(R.id.ll_fail_operation)

        tvTitle = dialogView.findViewById<TextView>(R.id.title)
    }

    fun setPayInfo(value: PayMethodDto.Response) {
        mTradeInfo = value
    }

    fun showSuccessStatus() {
        Log.i(TAG, "showSuccessStatus")
        // On first use, show() triggers onCreate, so the view fields below are already assigned
        // when their text and visibility are set.
        show()
        // Result states are cancelable again after showStatusChecking has turned this off.
        setCancelable(true)
        tvTitle?.text = context.getText(R.string.title_trade_success)
        closeBtn?.visibility = View.VISIBLE
        llResultSuccess?.visibility = View.VISIBLE
        llResultFail?.visibility = View.GONE
        llProcessing?.visibility = View.GONE
        // The string resource receives mSparCount as its format argument, and the result is parsed
        // as HTML; for example, after setSkuIndex(2, true) it receives 60.
        tvMessageSuccess?.text =
            Html.fromHtml(
                context.getString(R.string.msg_trade_success, mSparCount),
                Html.FROM_HTML_MODE_LEGACY
            )
        llSuccessOperation?.visibility = View.VISIBLE
        llFailOperation?.visibility = View.GONE
    }

    fun showFailStatus() {
        Log.i(TAG, "showFailStatus")
        show()
        setCancelable(true)
        tvTitle?.text = context.getText(R.string.title_trade_fail)
        closeBtn?.visibility = View.VISIBLE
        llResultSuccess?.visibility = View.GONE
        llResultFail?.visibility = View.VISIBLE
        llProcessing?.visibility = View.GONE
        // The success text is cleared so that an earlier success message cannot remain in the
        // view.
        tvMessageSuccess?.text = ""
        llSuccessOperation?.visibility = View.GONE
        llFailOperation?.visibility = View.VISIBLE
    }

    fun showStatusChecking() {
        Log.i(TAG, "showStatusChecking")
        show()
        // The dialog cannot be cancelled and the close icon is hidden, so the user cannot leave
        // the processing view until a result state is shown.
        setCancelable(false)
        tvTitle?.text = context.getText(R.string.title_processing_order)
        closeBtn?.visibility = View.GONE
        llResultSuccess?.visibility = View.GONE
        llResultFail?.visibility = View.GONE
        llProcessing?.visibility = View.VISIBLE
        tvMessageSuccess?.text = ""
        llSuccessOperation?.visibility = View.GONE
        llFailOperation?.visibility = View.GONE
    }

    /**
     * Maps a SKU index to a spar count, doubled when hasDoublePrize is true; for example, index 3
     * gives 68, or 136 with doubling, and any index outside 0..5 gives 0. A null index is stored
     * in mSkuIndex but leaves mSparCount unchanged, and hasDoublePrize is then ignored.
     */
    fun setSkuIndex(index: Int?, hasDoublePrize: Boolean) {
        Log.i(TAG, "setSkuIndex: $index")
        mSkuIndex = index
        if (index != null) {
            when (mSkuIndex) {
                0 -> mSparCount = 1
                1 -> mSparCount = 6
                2 -> mSparCount = 30
                3 -> mSparCount = 68
                4 -> mSparCount = 128
                5 -> mSparCount = 328
                else -> mSparCount = 0
            }
            if (hasDoublePrize) {
                mSparCount *= 2
            }
            Log.i(TAG, "current sku index= $mSkuIndex, double= $hasDoublePrize")
        }
    }

    override fun show() {
        super.show()
        // Like PayMethodDialog, it hides the navigation bar on every show, including the calls
        // made by the three state methods.
        window?.let { BarUtils.setNavBarVisibility(it, false) }
    }
}
