/*
 * Gson response giving the nickname-change cost, with free() turning the integer flag into a
 * Boolean.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class NickNameCostDto {

    data class Response(
        @SerializedName("Cost") var cost: Int?,
        @SerializedName("IsFree") var isFree: Int?
    ) {
        /**
         * Only isFree == 1 returns true; null, 0 or any other value returns false.
         */
        fun free(): Boolean {
            var result = false
            isFree?.let {
                if (it == 1) {
                    result = true
                }
            }
            return result
        }
    }
}
