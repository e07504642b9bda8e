package com.mivarex.sharkman.datasource.network.http

import com.mivarex.deviceinfosdk.EncryptUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A JSON request body. With encrypt true the bytes sent are EncryptUtils.getBsEncryptString(json,
 * timestamp), so the server decrypts them with the request's Timestamp header; with false the JSON
 * goes as it is. The text is fixed on construction, so a retried request sends the same bytes.
 * testParams keeps the plain JSON for in-memory servers.
 */
class EncryptRequestBody(json: String, timestamp: String, encrypt: Boolean) : RequestBody() {
    val testParams: String = json

    private val bytes =
        (if (encrypt) EncryptUtils.getBsEncryptString(json, timestamp) else json).toByteArray(Charsets.UTF_8)

    override fun contentType(): MediaType? = MEDIA_TYPE

    override fun contentLength(): Long = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(bytes)
    }

    private companion object {
        val MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8")
    }
}
