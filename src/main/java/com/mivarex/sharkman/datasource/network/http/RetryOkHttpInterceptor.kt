package com.mivarex.sharkman.datasource.network.http

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request again when it fails with an IOException, at most MAX_RETRY more times; the last
 * failure reaches the caller. Answers, failed HTTP codes included, are returned as they come.
 */
class RetryOkHttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var retry = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (++retry > MAX_RETRY) throw e
            }
        }
    }

    private companion object {
        const val MAX_RETRY = 2
    }
}
