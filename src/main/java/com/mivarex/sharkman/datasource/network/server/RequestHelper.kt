/*
 * Prepares signed requests. getSigner wraps a RequestSigner in an Observable subscribed on the io
 * scheduler, and the signer lazily yields headers and a body that share one timestamp.
 * addCommonParams merges the caller's object, via Gson, with device and version fields before
 * wrapping it in EncryptRequestBody.
 */
package com.mivarex.sharkman.datasource.network.server

import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.http.EncryptRequestBody
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * @desc 网络请求辅助类，主要用于修改请求信息等操作，需要在非主线程中执行
 */
object RequestHelper {
    /**
     * The RequestSigner, and so its timestamp, is built on the calling thread when just runs;
     * subscribeOn only moves the emission to io.
     */
    @Synchronized
    fun getSigner(body: Any? = null,
                  hasToken: Boolean = true,
                  userAgreed: Boolean = false): Observable<RequestSigner> {
        return Observable.just(RequestSigner(body = body, hasToken = hasToken, userAgreed = userAgreed))
            .subscribeOn(Schedulers.io())
    }

    fun addCommonParams(params: Any?, timestamp: String): RequestBody {
        // Params are serialized and reparsed, so their own imei, rom_version or app_version fields
        // get replaced by the puts below. Params that serialize to an array or primitive make
        // JSONObject throw.
        val paramsJson =
            if (null == params) JSONObject() else JSONObject(JunkUtil.sGson.toJson(params) ?: "")
        paramsJson.put("imei", JunkUtil.LAZY_IMEI)
        paramsJson.put("rom_version", JunkUtil.LAZY_ROM_VERSION)
        paramsJson.put("app_version", JunkUtil.VERSION_CODE)
        return EncryptRequestBody(paramsJson.toString(), timestamp, true)
    }

    class RequestSigner(
        private val body: Any? = null,
        hasToken: Boolean,
        userAgreed: Boolean
    ) {
        /**
         * Taken once per signer, so the Timestamp header and the body's timestamp always match.
         */
        private val timestamp = System.currentTimeMillis().toString()
        val headerMap: HashMap<String, String> by lazy {
            hashMapOf(
                "Model" to JunkUtil.LAZY_MODEL,
                "Timestamp" to timestamp,
                "BsAppID" to "YOUR_BS_APP_ID",
                "AppVersion" to JunkUtil.VERSION_CODE.toString()
            ).apply {
                // Token is added only when hasToken and DeviceId only when userAgreed, read on the
                // first access of headerMap.
                if (hasToken) put("Token", PreferencesUtils.getUserLoginToken())
                if (userAgreed) put("DeviceId", Utils.androidID)
            }
        }
        val requestBody: RequestBody by lazy {
            addCommonParams(body, timestamp)
        }
    }
}
