/*
 * A screen that receives the WeChat SDK's callback intents and passes them to IWXAPI, which calls
 * onReq or onResp. onReq keeps the request's extData, and onResp sends that data with one of three
 * result codes through PayUtil and then closes the screen. The app id is read from an in-memory
 * cache under "wechat_app_id", so it must be stored there before this activity starts. If onResp
 * arrives without an earlier onReq, extraData is still null and an empty string is sent instead.
 */
package com.mivarex.sharkman.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.mivarex.sharkman.common.pay.PayUtil
import com.blankj.utilcode.util.CacheMemoryUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    companion object{
        const val TAG = "WXPayEntryActivity"
    }

    private var wxApi: IWXAPI? = null
    private var extraData:String?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, CacheMemoryUtils.getInstance().get<String>("wechat_app_id"))
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent pointing at the newest callback.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // Kept so the result sent from onResp carries the same extra data.
        extraData = (req as PayReq).extData
        Log.i(TAG, "onReq: "+req+" -- "+extraData)
    }

    override fun onResp(resp: BaseResp?) {
        Log.i(TAG, "wechat pay resp-->errCode=" + resp?.errCode + ";errStr=" + resp?.errStr + ";transaction="
                + resp?.transaction + ";openId=" + resp?.openId)
        // Only responses of type 5 are forwarded. A null response or any other type just closes
        // the activity.
        if (resp != null && resp.type == 5) {
            // Success sends 1001 and cancel sends 1002. Any other errCode, including failures,
            // sends 1003.
            if (resp.errCode == PayUtil.WXPAY_SUCCESS) {
                PayUtil.sendPayResult(this, 1001, extraData ?: "")
            } else if (resp.errCode == PayUtil.WXPAY_CANCEL) {
                PayUtil.sendPayResult(this, 1002, extraData ?: "")
            } else {
                PayUtil.sendPayResult(this, 1003, extraData ?: "")
            }
        }
        // The activity finishes after every response, forwarded or not.
        finish()
    }
}
