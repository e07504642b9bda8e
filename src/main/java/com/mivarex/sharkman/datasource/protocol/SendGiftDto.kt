/*
 * Gson request body naming a gift by its integer id under "GiftID".
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class SendGiftDto {
    data class Request(
        @SerializedName("GiftID")
        var giftId: Int
    ) : SendGiftDto()
}
