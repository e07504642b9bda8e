/*
 * Gson models for an exchange order's delivery details: Request sends the order ID, Response
 * returns name, phone and address, and UpdateRequest sends the ID plus new values.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

/**
 * All three subclasses extend this, so a when over it can cover them exhaustively.
 */
sealed class WishBoxExchangeDeliveryDto {

    data class Request(
        @SerializedName("ID")
        var orderId: Int
    ) : WishBoxExchangeDeliveryDto()

    data class Response(
        @SerializedName("DeliveryName")
        var name: String,
        @SerializedName("DeliveryPhone")
        var phone: String,
        @SerializedName("DeliveryAddress")
        var address: String
    ) : WishBoxExchangeDeliveryDto()

    data class UpdateRequest(
        @SerializedName("ID")
        var orderId: Int,
        @SerializedName("DeliveryName")
        var name: String,
        @SerializedName("DeliveryPhone")
        var phone: String,
        @SerializedName("DeliveryAddress")
        var address: String
    ) : WishBoxExchangeDeliveryDto()

}
