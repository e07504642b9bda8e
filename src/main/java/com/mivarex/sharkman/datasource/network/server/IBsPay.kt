/*
 * Declares the payment endpoints. Each posts a caller-built body with a header map and returns an
 * Observable of the common envelope.
 */
package com.mivarex.sharkman.datasource.network.server

import com.mivarex.sharkman.common.pay.PaymentInfoBean
import com.mivarex.sharkman.datasource.protocol.CommonResponseDto
import com.mivarex.sharkman.datasource.protocol.GoodsListDto
import com.mivarex.sharkman.datasource.protocol.PayMethodDto
import com.mivarex.sharkman.datasource.protocol.TradeOrderStatusDto

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * These paths have no leading slash, so Retrofit appends them to the base URL's path, which
 * Retrofit requires to end in a slash.
 */
interface IBsPay {

    @POST("pay-api/v2/order/goods-list")
    fun queryGoodsList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<GoodsListDto.Response>>

    @POST("pay-api/v2/order/payUrl")
    fun queryPaymentMethod(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<PayMethodDto.Response>>

    /**
     * Same PaymentInfoBean reply as payViaAlipay, so one handler can read either.
     */
    @POST("pay-api/v2/wxpay/payApp")
    fun payViaWechat(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<PaymentInfoBean>>

    @POST("pay-api/v2/alipay/payApp")
    fun payViaAlipay(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<PaymentInfoBean>>

    /**
     * Decodes the trade status as TradeOrderStatusDto.Response.
     */
    @POST("pay-api/v2/trade/query")
    fun queryTrade(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<TradeOrderStatusDto.Response>>
}
