/*
 * Sells six fixed SKUs as purchasable packs and follows each purchase until the server confirms
 * its outcome. A tap on one of the six items registers the account, may ask for a double-prize
 * confirmation, fetches pay methods for the SKU and opens a PayMethodDialog. The outcome arrives
 * later as a local broadcast: success polls the trade order status with retries and shows the
 * status dialog, while cancel or fail clears the pay dialog. The fields index, mPayMethodDialog,
 * mGoods and hasDoublePrize carry state between these steps, and double-prize info is re-queried
 * after each finished order.
 */
package com.mivarex.sharkman.currency

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.ShareState
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.databinding.FragmentSparPackBinding
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.server.BsPayService
import com.mivarex.sharkman.datasource.protocol.GoodsListDto
import com.mivarex.sharkman.datasource.protocol.PayMethodDto
import com.mivarex.sharkman.datasource.protocol.TradeOrderStatusDto
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.ThreadUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SparPackFragment : Fragment() {

    companion object {
        const val TAG = "SparPackFragment"
        const val SPAR_PACK_FRAGMENT = "com.mivarex.sharkman.currency.SparPackFragment"
    }

    private var srcIndex: String? = null

    private var mBinding: FragmentSparPackBinding? = null

    private val mBsPayServer by lazy { BsPayService.instance }

    /**
     * Chosen position, set in chooseSKUInternal and cleared to null by removePayMethodDialog; it
     * must still be set when the success dialog reads it.
     */
    private var index: Int? = null

    /**
     * Position-to-SKU table: skuIndex 0..5 from the six item clicks picks the SKU string here, and
     * the same index is later handed to the status dialog.
     */
    private var mSKUList = arrayListOf("1000001", "1000002", "1000003", "1000004", "1000005", "1000006")

    private val mDis = CompositeDisposable()

    private var mPayMethodDialog: PayMethodDialog? = null

    private var mTradeOrderStatusDialog: TradeOrderStatusDialog? = null

    private var mConfirmDoubleDialog: ConfirmDoubleDialog? = null

    private var mGoods: List<GoodsListDto.Good>? = null

    /**
     * Guards onDestroy so unregisterReceiver runs at most once per registration.
     */
    private var payResultReceiverRegister = false

    /**
     * Latest isDouble flag from queryGoods; false until the first response arrives, so early taps
     * skip the confirmation dialog.
     */
    private var hasDoublePrize: Boolean = false

    /**
     * Maps the broadcast's "code" extra to a handler: 1001 success, 1002 cancel, 1003 fail. A
     * missing code defaults to 1003 and is treated as failure, while any other value is ignored.
     */
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 获取广播内容
            Log.i(TAG, "receive pay result")
            val code = intent.getIntExtra("code", 1003)
            val extra = intent.getStringExtra("extra") ?: ""
            when (code) {
                1001 -> {
                    onPaySuccess(extra)

                }
                1002 -> {
                    onPayCancel(extra)

                }
                1003 -> {
                    onPayFail(extra)

                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // srcIndex was read from the arguments in onCreate, which runs before this callback, so
        // the first goods query uses the caller's source.
        Log.i(TAG, "onActivityCreated: $srcIndex")
        checkHasDoublePrize(srcIndex)
        val filter = IntentFilter("com.mivarex.sharkman.action.pay_result")
        context?.let {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this pay-result action. The
            // receiver runs on the main thread, which is why onPayFail can touch dialogs directly.
            ContextCompat.registerReceiver(it, payResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        payResultReceiverRegister = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            srcIndex = it.getString("src_index")
        }
        Log.i(TAG, "onCreate")
    }

    /**
     * Runs the goods query on the io scheduler and applies the result on the main thread,
     * replacing mGoods and hasDoublePrize and pushing the flag to the binding. Errors fall to
     * SimpleObserver's default handling, so the previous values are kept.
     */
    private fun checkHasDoublePrize(source: String?) {
        mBsPayServer.queryGoods(source)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<GoodsListDto.Response>() {
                override fun onPosted(value: GoodsListDto.Response) {
                    super.onPosted(value)
                    Log.i(TAG, "onPosted: $value")
                    // A null isDouble counts as no double prize.
                    hasDoublePrize = value.isDouble ?: false
                    mGoods = value.list
                    mBinding?.isDouble = hasDoublePrize
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (payResultReceiverRegister) {
            context?.unregisterReceiver(payResultReceiver)
            payResultReceiverRegister = false
        }
        Log.i(TAG, "onDestroy")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_spar_pack, container, false)

        mBinding?.item11?.clickThrottleFirst(mDis) {
            Log.i(TAG, "onClick: 11")
            chooseSKU(0)
        }
        mBinding?.item12.clickThrottleFirst(mDis) {
            Log.i(TAG, "onClick: 12")
            chooseSKU(1)
        }
        mBinding?.item13.clickThrottleFirst(mDis) {
            Log.i(TAG, "onClick: 13")
            chooseSKU(2)
        }
        mBinding?.item21.clickThrottleFirst(mDis) {
            Log.i(TAG, "onClick: 21")
            chooseSKU(3)
        }
        mBinding?.item22.clickThrottleFirst(mDis) {
            Log.i(TAG, "onClick: 22")
            chooseSKU(4)
        }
        mBinding?.item23.clickThrottleFirst(mDis) {
            Log.i(TAG, "onClick: 23")
            chooseSKU(5)
        }
        // Starts the layout in the non-double state until checkHasDoublePrize's response sets the
        // real value.
        mBinding?.isDouble = false

        return mBinding?.root
    }

    /**
     * Both account branches run the same callback after registration. With a double prize active,
     * the user must confirm before the pay-method request is sent.
     */
    private fun chooseSKU(skuIndex: Int) {
        if (Utils.useMyAccount()) {
            MyAccountManager.registerToShark(src = "chooseSKU") {
                if (hasDoublePrize) {
                    showDoubleConfirmDialog(skuIndex)
                } else {
                    chooseSKUInternal(skuIndex)
                }
            }
        } else {
            BsAccountManager.registerToShark(src = "chooseSKU") {
                if (hasDoublePrize) {
                    showDoubleConfirmDialog(skuIndex)
                } else {
                    chooseSKUInternal(skuIndex)
                }
            }
        }

    }

    private fun showDoubleConfirmDialog(skuIndex: Int) {
        // Bails out silently (log only) for an out-of-range index or when goods have not loaded
        // yet, so no dialog appears.
        if (skuIndex < 0 || skuIndex >= mSKUList.size) {
            Log.w(TAG, "invalid index")
            return
        }
        if (mGoods == null) {
            Log.w(TAG, "invalid goods list")
            return
        }
        activity?.let {
            // Finds the good whose sku matches the tapped position, e.g. index 2 selects the entry
            // with sku "1000003". A missing price is shown as 0.
            val good = mGoods!!.firstOrNull { g ->
                g.sku == mSKUList[skuIndex]
            }
            if (good == null) {
                Log.w(TAG, "good not found")
                return
            }
            // Confirming the dialog continues with the same path a non-double purchase takes.
            mConfirmDoubleDialog = ConfirmDoubleDialog(it, good.price ?: 0) {
                chooseSKUInternal(skuIndex)
            }
            mConfirmDoubleDialog?.show()
        }
    }

    private fun chooseSKUInternal(skuIndex: Int) {
        if (skuIndex < 0 || skuIndex >= mSKUList.size) {
            Log.w(TAG, "invalid index")
            return
        }
        // Stored before the request so the later pay-result handling knows which SKU was bought.
        index = skuIndex
        val sku = mSKUList[index!!]
        mBsPayServer.queryPayMethod(sku)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<PayMethodDto.Response>() {
                // Login and other request errors both end in the same retry toast, and no dialog
                // is opened.
                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    Log.w(TAG, "chooseSKUInternal onLoginError: $fatal")
                    ToastUtil.showToast(R.string.network_erro_please_try_agin)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    Log.w(TAG, "chooseSKUInternal onError: $fatal")
                    ToastUtil.showToast(R.string.network_erro_please_try_agin)
                }

                override fun onPosted(value: PayMethodDto.Response) {
                    Log.d(TAG, "onPosted: $value")
                    showPayMethodDialog(value)
                }
            })
    }

    private fun showPayMethodDialog(value: PayMethodDto.Response) {
        activity?.let {
            // A new dialog replaces the old reference each time. onPaySuccess later reads
            // mPayParams from whichever dialog is current.
            mPayMethodDialog = PayMethodDialog(it, value)
            mPayMethodDialog?.show()
        }
    }

    /**
     * Clearing index here is why callers that need it must read it first.
     */
    private fun removePayMethodDialog() {
        index = null
        mPayMethodDialog?.dismiss()
    }

    private fun showTradeOrderSuccessStatusDialog() {
        // Created lazily once and reused, so the checking, success and fail states all switch one
        // dialog instance.
        if (mTradeOrderStatusDialog == null) {
            mTradeOrderStatusDialog = TradeOrderStatusDialog(requireActivity(), null)
        }
        // Passes the SKU position and double flag, which is only valid before
        // removePayMethodDialog nulls index.
        mTradeOrderStatusDialog?.setSkuIndex(index, hasDoublePrize)
        mTradeOrderStatusDialog?.showSuccessStatus()
    }

    private fun showTradeOrderStatusCheckingDialog() {
        if (mTradeOrderStatusDialog == null) {
            mTradeOrderStatusDialog = TradeOrderStatusDialog(requireActivity(), null)
        }
        mTradeOrderStatusDialog?.showStatusChecking()
    }

    private fun showTradeOrderFailStatusDialog() {
        if (mTradeOrderStatusDialog == null) {
            mTradeOrderStatusDialog = TradeOrderStatusDialog(requireActivity(), null)
        }
        mTradeOrderStatusDialog?.showFailStatus()
    }

    private fun removeTradeOrderStatusDialog() {
        if (mTradeOrderStatusDialog?.isShowing == true) {
            mTradeOrderStatusDialog?.dismiss()
        }
    }

    private fun onPaySuccess(msg: String) {
        Log.i(TAG, "onPaySuccess --- $msg")
        // No pay dialog or no pay params means the order cannot be looked up, so the flow ends
        // with a load-error toast.
        val payParams = mPayMethodDialog?.mPayParams
        if (payParams == null) {
            ThreadUtils.runOnUiThread {
                removePayMethodDialog()
                ToastUtil.showToast(R.string.load_error)
            }
            return
        }
        val payId = payParams.payId!!
        // Counts retries across the whole stream. Starting at -1, an unknown status is retried
        // while iRetry is -1, 0, 1 and 2 (four retries, one second apart). The fifth unknown
        // result, seen with iRetry at 3, is passed on as an error.
        var iRetry = -1
        mBsPayServer.queryTradeOrderStatus(payId)
            .retryWhen { errors ->
                // 订单状态未知时每隔1秒重试
                Log.d(TAG, "error come, iRetry: $iRetry")
                // Only SharkApiException with the TRADE_ORDER_STATUS_UNKNOWN code is retried.
                // Every other error ends the stream at once and reaches onError or onLoginError.
                errors.flatMap { error ->
                    if (error is RespThrowable.SharkApiException && error.state.code == ShareState.TRADE_ORDER_STATUS_UNKNOWN.code) {
                        if (iRetry < 3) {
                            Log.d(TAG, "error is SharkApiException ${error.message}, iRetry: $iRetry")
                            ++iRetry
                            Observable.just(1).delay(1000, TimeUnit.MILLISECONDS)
                        } else {
                            Observable.error(error)
                        }
                    } else {
                        Observable.error(error)
                    }
                }

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<TradeOrderStatusDto.Response>() {
                // Shows the checking state as soon as the subscription starts, before the first
                // status response.
                override fun onStart() {
                    super.onStart()
                    Log.i(TAG, "queryTradeOrderStatus onStart")
                    ThreadUtils.runOnUiThread {
                        showTradeOrderStatusCheckingDialog()
                    }
                }

                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    Log.i(TAG, "queryTradeOrderStatus onLoginError: $fatal")
                    ThreadUtils.runOnUiThread {
                        removePayMethodDialog()
                        showTradeOrderFailStatusDialog()
                        // Re-queries with source "1" rather than srcIndex, both here and in the
                        // other completion paths.
                        checkHasDoublePrize("1")
                    }
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    Log.i(TAG, "queryTradeOrderStatus onError: $fatal")
                    ThreadUtils.runOnUiThread {
                        removePayMethodDialog()
                        showTradeOrderFailStatusDialog()
                        checkHasDoublePrize("1")
                    }
                }

                override fun onPosted(value: TradeOrderStatusDto.Response) {
                    super.onPosted(value)
                    Log.i(TAG, "queryTradeOrderStatus onPosted: $value")
                    ThreadUtils.runOnUiThread {
                        // Only a tradeState of exactly 1 counts as paid; null or any other value
                        // takes the failure branch.
                        if (value.tradeState == null || 1 != value.tradeState) { // fail
                            removePayMethodDialog()
                            showTradeOrderFailStatusDialog()
                        } else {
                            // The success dialog is shown before removePayMethodDialog because
                            // that call nulls index, which setSkuIndex needs. After that the
                            // user's currency detail is refreshed.
                            showTradeOrderSuccessStatusDialog()
                            removePayMethodDialog()
                            GlobalVM.getInstance().requestUserCurrencyDetail()
                        }
                        // 重新查询双倍信息
                        checkHasDoublePrize("1")
                    }
                }
            })
    }

    private fun onPayCancel(msg: String) {
        Log.i(TAG, "onPayCancel --- $msg")
        ThreadUtils.runOnUiThread {
            removePayMethodDialog()
            ToastUtil.showToast(R.string.spar_buy_pay_cancel)
        }
    }

    /**
     * Unlike onPaySuccess, this shows the fail dialog without querying order status and does not
     * re-query double-prize info.
     */
    private fun onPayFail(msg: String) {
        Log.i(TAG, "onPayFail --- $msg")
        removePayMethodDialog()
        showTradeOrderFailStatusDialog()
    }


}
