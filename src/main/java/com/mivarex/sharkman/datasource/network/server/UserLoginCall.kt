/*
 * Fake login response: it wraps a UserResponse with a fixed token and test profile in code 0 with
 * an empty message. Its token is the one PostBrowserMomentCall accepts, and each access builds new
 * objects.
 */
package com.mivarex.sharkman.datasource.network.server

import com.mivarex.sharkman.datasource.network.entity.UserResponse
import com.mivarex.sharkman.datasource.protocol.CommonResponseDto

internal class UserLoginCall : TestShopServer.TestCall<CommonResponseDto<UserResponse>>() {
    override val response: CommonResponseDto<UserResponse> get() {
        val data = UserResponse()
        data.token = "1234567890"
        UserResponse.Profile().apply {
            userName = "TestName"
            uid = "TestUid"
            unionId = "TestUnionId"
            data.profile = this
        }
        return CommonResponseDto(0, "", data)
    }
}
