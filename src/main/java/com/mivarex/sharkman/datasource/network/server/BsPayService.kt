/*
 * Sends the pay server's goods, pay-method, order-status and payment requests and turns each reply
 * into its data or an error. Every public call builds a request DTO and hands it to api(). api()
 * signs it with RequestHelper.RequestSigner inside Observable.defer and maps the CommonResponseDto
 * through BsServerResponseMapper. The Retrofit interface is built lazily on the first call, and
 * callers reach the one service through instance.
 */
package com.mivarex.sharkman.datasource.network.server

import com.mivarex.sharkman.common.pay.PaymentInfoBean
import com.mivarex.sharkman.datasource.network.http.ResponseDecryptInterceptor
import com.mivarex.sharkman.datasource.network.http.RetryOkHttpInterceptor
import com.mivarex.sharkman.datasource.network.http.ServerUrl
import com.mivarex.sharkman.datasource.protocol.AliPayDto
import com.mivarex.sharkman.datasource.protocol.CommonResponseDto
import com.mivarex.sharkman.datasource.protocol.GoodsListDto
import com.mivarex.sharkman.datasource.protocol.PayMethodDto
import com.mivarex.sharkman.datasource.protocol.TradeOrderStatusDto
import com.mivarex.sharkman.datasource.protocol.WeChatDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client of the pay server (IBsPay). Requests are signed and encrypted like BsMallService's api()
 * calls, with the token; replies go through BsServerResponseMapper. Each subscription signs and
 * sends anew, so a retried Observable sends a fresh request.
 */
class BsPayService private constructor() {
    /**
     * OkHttp's own connection retry is off, so RetryOkHttpInterceptor alone decides retries. It is
     * added first, so it wraps ResponseDecryptInterceptor, and each attempt's reply is decrypted
     * before it comes back.
     */
    private val mService: IBsPay by lazy {
        Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://pay-api.example/"))
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .addInterceptor(RetryOkHttpInterceptor())
                    .addInterceptor(ResponseDecryptInterceptor("YOUR_DECRYPT_KEY"))
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(IBsPay::class.java)
    }

    private fun <T> api(
        body: Any,
        targetApi: (headers: HashMap<String, String>, body: RequestBody) -> Observable<CommonResponseDto<T>>
    ): Observable<T> = Observable.defer {
        // PreferencesUtils.spUserAgreementAndPolicy() is read at subscribe time, so a later change
        // to that value applies from the next subscription on.
        val signer = RequestHelper.RequestSigner(body, true, PreferencesUtils.spUserAgreementAndPolicy())
        // Headers and body are taken from one signer, so both come from the same signing pass.
        targetApi(signer.headerMap, signer.requestBody)
    }.map(BsServerResponseMapper())

    /**
     * source names the scene asking; the reply also says whether a double prize is on.
     */
    fun queryGoods(source: String?) = api<GoodsListDto.Response>(GoodsListDto.Request(source)) { header, body ->
        mService.queryGoodsList(header, body)
    }

    fun queryPayMethod(sku: String) = api<PayMethodDto.Response>(PayMethodDto.Request(sku)) { header, body ->
        mService.queryPaymentMethod(header, body)
    }

    /**
     * A non-zero reply code surfaces as a SharkApiException from the mapper rather than as a
     * status inside the Response.
     */
    fun queryTradeOrderStatus(payId: Int) = api<TradeOrderStatusDto.Response>(TradeOrderStatusDto.Request(payId)) { header, body ->
        mService.queryTrade(header, body)
    }

    /**
     * sign and timestamp go inside the request body as given, apart from the header signature that
     * api() adds.
     */
    fun payViaWechat(payId: Int, sign: String, timestamp: String) =
        api<PaymentInfoBean>(WeChatDto.Request(payId, sign, timestamp)) { header, body ->
            mService.payViaWechat(header, body)
        }

    fun payViaAliPay(payId: Int, sign: String, timestamp: String) =
        api<PaymentInfoBean>(AliPayDto.Request(payId, sign, timestamp)) { header, body ->
            mService.payViaAlipay(header, body)
        }

    /**
     * Kotlin's lazy synchronizes by default, so concurrent first calls still create one
     * BsPayService.
     */
    companion object {
        val instance: BsPayService by lazy { BsPayService() }
    }
}
