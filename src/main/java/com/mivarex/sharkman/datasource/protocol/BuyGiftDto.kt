/*
 * Gson request body carrying a gift ID and a gift count under capitalized keys.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class BuyGiftDto{

 data class Request(
  @SerializedName("GiftID")
  var giftId: Int,
  @SerializedName("GiftNum")
  var giftNum: Int
 ):BuyGiftDto()
}
