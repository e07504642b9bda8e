package com.mivarex.sharkman.datasource.network.http

import com.mivarex.deviceinfosdk.EncryptUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Replaces a response body that the server encrypted with EncryptUtils.getBsEncryptString(json,
 * key) by the JSON inside. A body that does not decrypt with key (plain JSON, an error page) is
 * handed on unchanged.
 */
class ResponseDecryptInterceptor(private val key: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body() ?: return response
        val contentType = body.contentType()
        val text = body.string()
        val json = EncryptUtils.getBsDecryptString(text, key)
        val newBody = if (json != null) ResponseBody.create(JSON, json) else ResponseBody.create(contentType, text)
        return response.newBuilder().body(newBody).build()
    }

    private companion object {
        val JSON = MediaType.parse("application/json; charset=utf-8")
    }
}
