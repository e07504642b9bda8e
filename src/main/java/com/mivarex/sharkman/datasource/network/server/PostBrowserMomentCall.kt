/*
 * Fake post-moment response: any token other than the one UserLoginCall issues gets code 301,
 * while a matching token keeps the default response.
 */
package com.mivarex.sharkman.datasource.network.server

import com.mivarex.sharkman.datasource.protocol.CommonResponseDto

internal class PostBrowserMomentCall(private val token: String) :
    TestShopServer.TestCall<CommonResponseDto<String>>() {

    override val response: CommonResponseDto<String> get() {
        val response = CommonResponseDto<String>()
        if ("1234567890" != token) {
            response.code = 301 // 负响应
        }
        return response
    }
}
