/*
 * Gson pair: the request sends a cost action code and the response returns an integer cost.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class CostCountDto {

    data class Response(

        @SerializedName("Cost")
        var cost: Int

    )

    data class Request(
        @SerializedName("CostAction")
        var costAction: Int
    )


}
