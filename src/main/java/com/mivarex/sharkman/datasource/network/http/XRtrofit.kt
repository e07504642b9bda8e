/*
 * Builds the report server's Retrofit client once, on first use, and exposes its endpoints through
 * Api. The base URL passes through ServerUrl.of at that moment, and the OkHttp client gives
 * connect, read and write 15 seconds each. Gson converts the replies. The three POST calls share
 * five headers and a PostFormBean body and answer in BaseResult envelopes. checkConfig is a GET
 * whose arguments go in the query string, and ApiManager.checkConfig reaches it.
 */
package com.mivarex.sharkman.datasource.network.http

import com.mivarex.sharkman.datasource.network.bury.FeedbackStatusBean
import com.mivarex.sharkman.datasource.network.bury.PostFormBean
import com.mivarex.sharkman.datasource.network.entity.BaseResponse
import com.mivarex.sharkman.datasource.network.entity.TencentCloudBean
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit client of the report server: COS credentials, feedback, and the version/config check.
 * Requests are signed by bury/RequestHelper.getSign; replies are plain JSON.
 */
object XRtrofit {
    /**
     * Because lazy builds the client on first access, setting the server property after that has
     * no effect on this client.
     */
    internal val api: Api by lazy {
        Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://report-api.example/"))
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }

    /**
     * Returns the same lazily built instance; the nullable type is never null from here.
     */
    fun getApi(): Api? = api

    interface Api {
        /**
         * Replies come wrapped in BaseResult, so callers check Code 0 before reading Data, which
         * may be null.
         */
        @POST("report/v1/tencent-cloud")
        fun getTencentCloud(
            @Header("Timestamp") timestamp: String,
            @Header("Model") model: String,
            @Header("AppID") appId: String,
            @Header("Sign") sign: String,
            @Header("BsAppID") bsAppId: String,
            @Body body: PostFormBean
        ): Call<BaseResult<TencentCloudBean>>

        /**
         * Takes the same five headers as getTencentCloud; only the path and the Data type differ.
         */
        @POST("report/v1/feedback/status")
        fun getFeedBackStatus(
            @Header("Timestamp") timestamp: String,
            @Header("Model") model: String,
            @Header("AppID") appId: String,
            @Header("Sign") sign: String,
            @Header("BsAppID") bsAppId: String,
            @Body body: PostFormBean
        ): Call<BaseResult<FeedbackStatusBean>>

        @POST("report/v1/feedback/submit")
        fun submitFeedback(
            @Header("Timestamp") timestamp: String,
            @Header("Model") model: String,
            @Header("AppID") appId: String,
            @Header("Sign") sign: String,
            @Header("BsAppID") bsAppId: String,
            @Body body: PostFormBean
        ): Call<BaseResult<Objects>>

        // A null imei is left out of the query.
        @GET("config/v1/check")
        fun checkConfig(
            @Query("Imei") imei: String?,
            @Query("SrcVersion") version: String,
            @Query("Target") target: String
        ): Call<BaseResponse>
    }
}
