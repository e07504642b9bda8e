/*
 * Gson wrapper for the benefit tabs under the JSON key List, empty when built in code.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class PayBenefitTabsDto {

    data class Response(
        @SerializedName("List") var tabs: MutableList<PayBenefitTabDto.Response> = mutableListOf()
    ) : PayBenefitTabsDto()
}
