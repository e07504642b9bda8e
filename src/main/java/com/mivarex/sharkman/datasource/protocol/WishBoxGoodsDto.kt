/*
 * Gson model for a wish box goods reply, mapping the JSON "List" array to goods.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class WishBoxGoodsDto {
    // Response
    data class Response(
        @SerializedName("List")
        var goods: List<WishBoxGoodDto.Response> = listOf()
    ): WishBoxGoodsDto()


}
