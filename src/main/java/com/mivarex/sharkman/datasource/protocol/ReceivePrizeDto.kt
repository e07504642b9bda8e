/*
 * Holds one request body pairing a prize ID with a level ID. Neither parameter has a default, so
 * both are required.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class ReceivePrizeDto {
    data class Request(@SerializedName("ID")
                       var prizeId:Int,
                       @SerializedName("LevelID")
                       var levelId:Int) : ReceivePrizeDto()

}
