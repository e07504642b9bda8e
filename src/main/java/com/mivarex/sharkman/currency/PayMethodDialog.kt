/*
 * Shows a payment-method chooser for a PayMethodDto.Response, with a WeChat button and an Alipay
 * button. Each button is hidden when the response's matching URL is empty. A click first checks
 * that the payment app is installed, then requires payId, sign and timestamp to be non-null. It
 * then asks BsPayService for a PaymentInfoBean on the io scheduler and handles the result on the
 * main thread, where a usable result goes to PayUtil together with the hosting Activity and payId.
 * Errors run the SimpleObserver base handling and are then logged, and show() hides the navigation
 * bar each time the dialog appears.
 */
package com.mivarex.sharkman.currency

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.pay.PayUtil
import com.mivarex.sharkman.common.pay.PaymentInfoBean
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.datasource.network.server.BsPayService
import com.mivarex.sharkman.datasource.protocol.PayMethodDto
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.CacheMemoryUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.util.Log

/**
 * The Activity is kept in mActivity because both PayUtil pay calls take it, while view and
 * resource lookups use the Dialog's own context.
 */
class PayMethodDialog(context: Activity, value: PayMethodDto.Response) : Dialog(context) {
    /**
     * Read by both click handlers; payId, sign and timestamp are nullable and are checked again on
     * every click rather than once at construction.
     */
    val mPayParams = value
    private val mActivity = context

    companion object {
        const val TAG = "PayMethodDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.pay_method_dialog, null)
        // Taps outside the dialog do not dismiss it, so the close icon is the visible way to leave
        // without choosing a method.
        this.setCanceledOnTouchOutside(false)
        this.setContentView(dialogView)

        val tvTitle = dialogView.findViewById<TextView>(R.id.title)
        tvTitle.text = context.getText(R.string.payMethodChooseDialogTitle)

        val closeBtn = dialogView.findViewById<ImageView>(R.id.close)
        closeBtn.setOnClickListener {
            this.dismiss()
            // Every click path in this dialog reports the view to Sensors analytics, including the
            // early returns below, after the click's own work is done.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // One separator is shared by both buttons, and hiding either button also hides it, so it
        // stays visible only when wxPayUrl and aliPayUrl are both non-empty.
        val viewSpaceSeparate = dialogView.findViewById<View>(R.id.space_separator)

        val payViaWechatBtn = dialogView.findViewById<Button>(R.id.btn_via_wechat_pay)
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case removes
        // the WeChat option.
        if (TextUtils.isEmpty(mPayParams.wxPayUrl)) {
            payViaWechatBtn.visibility = View.GONE
            viewSpaceSeparate.visibility = View.GONE
        }

        payViaWechatBtn.setOnClickListener {
            // Without WeChat the click ends here with a toast and no network request.
            if (!PayUtil.checkWechatInstalled(context)) {
                ToastUtil.showToast(R.string.please_install_wechat_or_upgrade_to_latest_version)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            // The null checks on all three fields are what make the !! assertions in the request
            // arguments hold; if any field is missing, only a toast is shown.
            if (mPayParams.payId != null && mPayParams.sign != null && mPayParams.timestamp != null) {
                BsPayService.instance.payViaWechat(
                    mPayParams.payId!!,
                    mPayParams.sign!!,
                    mPayParams.timestamp!!
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleObserver<PaymentInfoBean>() {
                        // The base SimpleObserver handling runs first, and this override only adds
                        // a log line; the same pattern is used for onError.
                        override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                            super.onLoginError(fatal)
                            Log.i(TAG, "payViaWechat onLoginError: $fatal")
                        }

                        override fun onError(fatal: RespThrowable) {
                            super.onError(fatal)
                            Log.i(TAG, "payViaWechat onError: $fatal")
                        }

                        override fun onPosted(value: PaymentInfoBean) {
                            super.onPosted(value)
                            Log.i(TAG, "payViaWechat onPosted: $value")
                            val wechatId = value.AppId
                            // A null or empty AppId stops the flow with only a log line, and no
                            // payment is started.
                            if (!wechatId.isNullOrEmpty()) {
                                Log.i(TAG, "wechatId: $wechatId")

                                // The id goes into the process-wide CacheMemoryUtils store under
                                // wechat_app_id before PayUtil.payByWechat is called.
                                CacheMemoryUtils.getInstance().put("wechat_app_id", wechatId)
                                Log.i(TAG, "start pay req")
                                PayUtil.payByWechat(mActivity, value, mPayParams.payId!!)

                            } else {
                                Log.i(TAG, "invalid app id")
                            }
                        }
                    })
            } else {
                ToastUtil.showToast(R.string.pay_params_invalid)
            }
            // The request is asynchronous, so the click is tracked right after subscribing,
            // without waiting for the response.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val payViaAliPayBtn = dialogView.findViewById<Button>(R.id.btn_via_alipay)
        // The same rule applies as for WeChat: an empty aliPayUrl hides the Alipay button and the
        // shared separator.
        if (TextUtils.isEmpty(mPayParams.aliPayUrl)) {
            payViaAliPayBtn.visibility = View.GONE
            viewSpaceSeparate.visibility = View.GONE
        }

        payViaAliPayBtn.setOnClickListener {
            // Without the Alipay app the click ends here, and the toast text is resolved to a
            // String before it is shown.
            if (!PayUtil.checkZhiFuBaoInstalled(context)) {
                val tips = context.getString(R.string.please_install_alipay_or_upgrade_to_latest_version)
                ToastUtil.showToast(tips)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            if (mPayParams.payId != null && mPayParams.sign != null && mPayParams.timestamp != null) {
                BsPayService.instance.payViaAliPay(
                    mPayParams.payId!!,
                    mPayParams.sign!!,
                    mPayParams.timestamp!!
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleObserver<PaymentInfoBean>() {
                        override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                            super.onLoginError(fatal)
                            Log.i(TAG, "payViaAliPay onLoginError: $fatal")
                        }

                        override fun onError(fatal: RespThrowable) {
                            super.onError(fatal)
                            Log.i(TAG, "payViaAliPay onError: $fatal")
                        }

                        override fun onPosted(value: PaymentInfoBean) {
                            super.onPosted(value)
                            Log.i(TAG, "payViaAliPay onPosted: $value")
                            // For Alipay, the response's PayUrl decides whether PayUtil.payByAli
                            // is called; AppId is not checked on this path.
                            if (!value.PayUrl.isNullOrEmpty()) {
                                PayUtil.payByAli(
                                    mActivity,
                                    value,
                                    mPayParams.payId!!
                                )
                            } else {
                                Log.i(TAG, "invalid params")
                            }
                        }
                    })
            } else {
                ToastUtil.showToast(R.string.pay_params_invalid)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun show() {
        super.show()
        // The window exists once super.show() has run, so the navigation bar is hidden again on
        // every show.
        window?.let { BarUtils.setNavBarVisibility(it, false) }
    }
}
