/*
 * Gson-mapped request and response for a shelf goods listing: Request names the source scene, and
 * Response carries Good items plus an IsDouble flag.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

/**
 * 功能：货架商品列表
 */
sealed class GoodsListDto {

    /**
     * @param [source] 场景
     */
    data class Request(

        @SerializedName("Source")
        var source: String? = null

    )

    data class Response(

        @SerializedName("List")
        var list: List<Good>? = null,

        @SerializedName("IsDouble")
        var isDouble: Boolean? = null

    )

    /**
     * Every property is nullable with a null default, so a key missing from the JSON leaves that
     * property null.
     */
    data class Good(

        /**
         * @param [sku] 商品id
         */
        @SerializedName("GoodsCode")
        var sku: String? = null,

        /**
         * @param [desc] 商品描述
         */
        @SerializedName("Description")
        var desc: String? = null,

        /**
         * @param [price] 商品价格
         */
        @SerializedName("Money")
        var price: Int? = null,

        @SerializedName("Icon")
        var iconUrl: String? = null
    )
}
