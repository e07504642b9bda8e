package com.mivarex.sharkman.datasource.network.server

import com.google.gson.internal.UnsafeAllocator
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.ShareState
import com.mivarex.sharkman.datasource.protocol.CommonResponseDto
import io.reactivex.functions.Function

/**
 * Hands on the data of a successful reply (code 0). Any other code raises
 * RespThrowable.SharkApiException with ShareState.match(code) and the server's message, so 3002
 * (NO_LOGIN) reaches the observers' onLoginError. The Void calls get no data; they emit one
 * placeholder Void so that onPosted still runs. Every other call needs its data.
 */
class BsServerResponseMapper<T> : Function<CommonResponseDto<T>, T> {
    override fun apply(response: CommonResponseDto<T>): T {
        if (!response.success()) {
            throw RespThrowable.SharkApiException(ShareState.match(response.code), response.msg)
        }
        @Suppress("UNCHECKED_CAST")
        return response.data ?: NO_DATA as T
    }

    private companion object {
        // Void has no public constructor; Gson's allocator makes the one instance.
        val NO_DATA: Void = UnsafeAllocator.INSTANCE.newInstance(Void::class.java)
    }
}
