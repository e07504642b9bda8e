/*
 * Gson model of one benefit tab: its title and the page address under H5URL.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class PayBenefitTabDto {

    data class Response(
        @SerializedName("TabTitle") var tabTitle: String,
        @SerializedName("H5URL") var h5URL: String
    ) : PayBenefitTabDto()
}
