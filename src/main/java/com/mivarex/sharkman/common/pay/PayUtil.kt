/*
 * Checks whether the two payment apps are installed, starts a payment through either SDK, and
 * reports outcomes as a broadcast limited to this app. payByWechat only sends the request, and it
 * broadcasts a failure at once if sending fails. Any later result from that payment is not handled
 * in this object. payByAli runs the blocking payV2 call on a worker thread, then maps its
 * resultStatus to a success, cancel or fail code and broadcasts it. Every broadcast from this
 * object carries, as extra, the hash of the decimal payId string.
 */
package com.mivarex.sharkman.common.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheMemoryUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 支付工具
 */
object PayUtil {
    const val TAG = "PayUtil"

    //微信的APPID
    const val KEY_WECHAT_APP_ID = "wechat_app_id"
    //支付宝支付成功
    internal val ALIPAY_SUCCESS = "9000"
    //支付宝支付取消
    internal val ALIPAY_CANCEL = "6001"

    // 成功
    val WXPAY_SUCCESS = 0

    // 用户取消
    val WXPAY_CANCEL = -2

    //支付类型：支付宝
    const val PAY_TYPE_ALI = 1
    //支付类型：微信
    const val PAY_TYPE_WECHAT = 2

    //支付成功
    const val EVENT_RESULT_SUCCESS = 1001
    //支付取消
    const val EVENT_RESULT_CANCEL = 1002
    // 支付失败
    const val EVENT_RESULT_FAIL = 1003
    //支付结果的广播action
    const val ACTION_PAY_RESULT = "com.mivarex.sharkman.action.pay_result"
    /**
     * 检查微信安装
     */
    fun checkWechatInstalled(context: Context) : Boolean{
        // Read from the in-memory cache, so the id is there only if it was stored earlier in this
        // same process.
        val wechatAppId = CacheMemoryUtils.getInstance().get<String>(KEY_WECHAT_APP_ID)
        //如果没有拿到服务器返回的AppId，则检查默认应用
        if(wechatAppId.isNullOrEmpty()){
            return AppUtils.isAppInstalled("com.tencent.mm")
        }
        //做下双重保险，当拿到服务器返回的appId则使用其检查
        return WXAPIFactory.createWXAPI(context,wechatAppId).isWXAppInstalled
    }

    /**
     * 检查支付宝是否安装
     */
    fun checkZhiFuBaoInstalled(context: Context): Boolean{
        // Installed here means some activity resolves this alipays: scheme URI for ACTION_VIEW.
        val parse = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, parse)
        val resolveInfo = intent.resolveActivity(context.packageManager)
        return resolveInfo != null
    }

    /**
     * Locks the PayUtil object, the same lock payByAli uses, so the two start methods never run at
     * the same time.
     */
    @Synchronized
    fun payByWechat(activity: Activity,
               info: PaymentInfoBean,
               payId: Int
    ){
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(activity, info.AppId)
        val request = PayReq()
        request.appId = info.AppId
        request.partnerId = info.PartnerId
        request.prepayId = info.PrepayId
        request.packageValue = info.PkgName
        request.nonceStr = info.NonceStr
        request.timeStamp = info.TimeStamp
        request.sign = info.PaySign
        // Hash of the payId string, the same value later broadcast as extra: payId 42 gives
        // "42".hashCode() = 52*31+50 = 1662.
        request.extData = ObjectUtils.hashCode(payId.toString()).toString()
        val sendReq = iwxapi.sendReq(request)
        if (!sendReq) {
            Log.w(TAG, "wechat pay req send fail")
            sendPayResult(activity,EVENT_RESULT_FAIL,ObjectUtils.hashCode(payId.toString()).toString())
        }else{
            Log.i(TAG, "wechat pay req send success")
        }
    }

    /**
     * Non-null while an Alipay payment runs; it is set under the lock but cleared from the worker
     * thread.
     */
    private var payThread: Thread? = null

    @Synchronized
    fun payByAli(activity: Activity,
                 info: PaymentInfoBean,
                 payId: Int)
    {
        // A call made while a payment is still running returns without starting anything and
        // without broadcasting.
        if(payThread != null){return}

        val pay = Runnable{
            val map = PayTask(activity).payV2(info.PayUrl, true)
            // Cleared before the result is handled, so a new payment can start while the broadcast
            // is still being sent.
            payThread = null
            Log.w(TAG, "ali pay result-->$map")
            // Compared as a string; any status other than ALIPAY_SUCCESS or ALIPAY_CANCEL,
            // including a missing key, is reported as failure.
            val code = map["resultStatus"]
            if(code == ALIPAY_SUCCESS){
                Log.i(TAG, "alipay success")
                // Sent through the application context, not the activity that started the payment.
                sendPayResult(Utils.getApp(),
                    EVENT_RESULT_SUCCESS,
                    ObjectUtils.hashCode(payId.toString()).toString())
            }else if(code == ALIPAY_CANCEL){
                Log.i(TAG, "alipay cancel")
                sendPayResult(Utils.getApp(),
                    EVENT_RESULT_CANCEL,
                    ObjectUtils.hashCode(payId.toString()).toString())
            }else{
                Log.i(TAG, "alipay fail")
                sendPayResult(Utils.getApp(),
                    EVENT_RESULT_FAIL,
                    ObjectUtils.hashCode(payId.toString()).toString())
            }
        }
        payThread = Thread(pay)
        payThread?.start()
    }

    /**
     * 发送充值结果的广播
     * @param code 错误码
     * @param extra 扩展参数
     */
    fun sendPayResult(context: Context,code: Int,extra: String){
        val intent = Intent(ACTION_PAY_RESULT).apply {
            putExtra("code",code)
            putExtra("extra",extra)
            // Restricts delivery to receivers in this app's own package.
            setPackage(context.packageName)
        }
       context.sendBroadcast(intent)
    }


}
