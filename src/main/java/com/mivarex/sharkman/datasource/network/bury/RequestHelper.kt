/*
 * Sends signed feedback-service requests through the Retrofit API from XRtrofit and reports each
 * outcome through OnRequestListener. Each request takes one timestamp, signs the Gson JSON of its
 * PostFormBean with getSign, and passes that form along with the device model and report app ID.
 * getTencentQcloudParams caches temporary cloud credentials in PreferencesUtils and reuses them
 * until they are within ten minutes of expiry. getFeedBackStatus caches the feedback-entry switch,
 * and submitFeedback posts a report. Replies arrive asynchronously through enqueue.
 */
package com.mivarex.sharkman.datasource.network.bury

import com.mivarex.sharkman.datasource.network.Config
import com.mivarex.sharkman.datasource.network.entity.TencentCloudBean
import com.mivarex.sharkman.datasource.network.http.ApiManager
import com.mivarex.sharkman.datasource.network.http.BaseResult
import com.mivarex.sharkman.datasource.network.http.OtaUtil
import com.mivarex.sharkman.datasource.network.http.XRtrofit
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils

import java.util.Objects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object RequestHelper {
    /**
     * Safety margin in seconds: cached credentials count as expired this long before their stored
     * expiry.
     */
    val TENCENT_PARAM_TIME_EXPIRE_TIME = 600

    /**
     * 先提前获取腾讯云参数并保存
     */
    fun getTencentQcloudParams(onRequestListener: OnRequestListener) {
        // Example: now 1000, stored expiry 1500 gives 1600 >= 1500, so a new fetch runs; with
        // stored expiry 2000 the cached values are reused.
        val currentTime = System.currentTimeMillis() / 1000 + TENCENT_PARAM_TIME_EXPIRE_TIME
        val isExpire = currentTime >= PreferencesUtils.getTencentCloudExpireTime()
        if (!isExpire) {
            onRequestListener.onSuccess()
            return
        }
        // The same default form is passed to getSign and sent as the body.
        val postFormBean = PostFormBean()
        val timestamp = ApiManager.timeStamp()
        val service = XRtrofit.getApi()
        // If the service is null, call stays null, enqueue is skipped and neither listener method
        // ever runs.
        val call = service?.getTencentCloud(
            timestamp,
            DeviceUtils.getModel(),
            Config.BS_REPORT_APP_ID,
            getSign(GsonUtils.toJson(postFormBean), timestamp),
            Config.BS_REPORT_APP_ID,
            postFormBean
        )
        call?.enqueue(object : Callback<BaseResult<TencentCloudBean>> {
            override fun onFailure(call: Call<BaseResult<TencentCloudBean>>, t: Throwable) {
                onRequestListener.onFailed()
            }
            override fun onResponse(
                call: Call<BaseResult<TencentCloudBean>>,
                response: Response<BaseResult<TencentCloudBean>>
            ) {
                // Success needs an HTTP 2xx, a parsed body and a business code of 0; a 2xx
                // carrying any other code is reported as failure.
                if (response.isSuccessful &&
                    response.body() != null &&
                    response.body()!!.code == 0
                ) {
                    val data = response.body()?.data
                    if (data != null) {
                        // When Credentials is absent the stored expiry is not moved forward, so
                        // the next call fetches again.
                        data.Credentials?.let {
                            PreferencesUtils.setTencentCloudSessionToken(it.SessionToken)
                            PreferencesUtils.setTencentCloudSecretId(it.TmpSecretId)
                            PreferencesUtils.setTencentCloudSecretKey(it.TmpSecretKey)
                            PreferencesUtils.setTencentCloudExpireTime(data.ExpiredTime)
                        }
                        // AppId, Bucket and Region are saved whenever data is present, even
                        // without credentials.
                        PreferencesUtils.setTencentCloudAppId(data.AppId)
                        PreferencesUtils.setTencentCloudBucket(data.Bucket)
                        PreferencesUtils.setTencentCloudRegion(data.Region)
                    }
                    // onSuccess also fires when data is null, and in that case nothing is cached.
                    onRequestListener.onSuccess()
                } else {
                    onRequestListener.onFailed()
                }
            }
        })
    }

    /**
     * 获取反馈入口是否打开
     */
    fun getFeedBackStatus(onRequestListener: OnRequestListener?) {
        // There is no cache check here, so every call reaches the network.
        val postFormBean = PostFormBean()
        val timestamp = ApiManager.timeStamp()
        val service = XRtrofit.getApi()
        val call = service?.getFeedBackStatus(
            timestamp,
            DeviceUtils.getModel(),
            Config.BS_REPORT_APP_ID,
            getSign(GsonUtils.toJson(postFormBean), timestamp),
            Config.BS_REPORT_APP_ID,
            postFormBean
        )
        call?.enqueue(object : Callback<BaseResult<FeedbackStatusBean>> {
            override fun onFailure(call: Call<BaseResult<FeedbackStatusBean>>, t: Throwable) {
                onRequestListener?.onFailed()
            }
            override fun onResponse(
                call: Call<BaseResult<FeedbackStatusBean>>,
                response: Response<BaseResult<FeedbackStatusBean>>
            ) {
                // A missing data or IsEnable gives null, which counts as failure and leaves the
                // stored status unchanged.
                val isEnable = response.body()?.data?.IsEnable
                if (response.isSuccessful && response.body() != null && response.body()!!.code == 0 && isEnable != null) {
                    PreferencesUtils.setFeedbackEnterStatus(isEnable)
                    onRequestListener?.onSuccess()
                } else {
                    onRequestListener?.onFailed()
                }
            }
        })
    }

    /**
     * 提交用户反馈
     */
    fun submitFeedback(postFormBean: PostFormBean, onRequestListener: OnRequestListener) {
        // The form comes from the caller, so its description and contact fields are part of the
        // signed JSON.
        val timestamp = ApiManager.timeStamp()
        val service = XRtrofit.getApi()
        val call = service?.submitFeedback(
            timestamp,
            DeviceUtils.getModel(),
            Config.BS_REPORT_APP_ID,
            getSign(GsonUtils.toJson(postFormBean), timestamp),
            Config.BS_REPORT_APP_ID,
            postFormBean
        )
        call?.enqueue(object : Callback<BaseResult<Objects>> {
            override fun onFailure(call: Call<BaseResult<Objects>>, t: Throwable) {
                onRequestListener.onFailed()
            }
            override fun onResponse(
                call: Call<BaseResult<Objects>>,
                response: Response<BaseResult<Objects>>
            ) {
                // The response payload is ignored; only the HTTP status and the code field decide
                // the outcome.
                if (response.isSuccessful && response.body() != null && response.body()!!.code == 0) {
                    onRequestListener.onSuccess()
                } else {
                    onRequestListener.onFailed()
                }
            }
        })
    }

    /**
     * Builds AppID<id>AppKey<key>Body<json>Timestamp<ts> with no separators and hashes it with
     * OtaUtil.getSha1. For body {} and timestamp 123, the text ends with Body{}Timestamp123. Any
     * change to the order, the labels or the JSON text changes the sign.
     */
    fun getSign(jsonObject: String, timestamp: String): String {
        val builder = StringBuilder("AppID")
        builder.append(Config.BS_REPORT_APP_ID)
        builder.append("AppKey")
        builder.append(Config.BS_REPORT_SECRET_KEY)
        builder.append("Body")
        builder.append(jsonObject)
        builder.append("Timestamp")
        builder.append(timestamp)
        return OtaUtil.getSha1(builder.toString())
    }

    /**
     * Neither method receives a cause, so callers cannot tell network errors from rejected
     * responses.
     */
    interface OnRequestListener {
        fun onSuccess()
        fun onFailed()
    }
}
