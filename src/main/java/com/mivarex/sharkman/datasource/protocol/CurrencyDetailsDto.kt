/*
 * Maps a JSON "list" into CurrencyDetail entries, each pairing a currency ID (default -1) with a
 * Long count; only Response extends the sealed base.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class CurrencyDetailsDto {
    data class Response(@SerializedName("list") var currencyDetails: List<CurrencyDetail> = mutableListOf()) :
            CurrencyDetailsDto()

    class CurrencyDetail(
            @SerializedName("currency_id") var currencyId: Int = -1,
            @SerializedName("count") var count: Long = 0
    )
}
