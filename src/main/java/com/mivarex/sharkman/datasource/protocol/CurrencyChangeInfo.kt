/*
 * Holds one currency's new total and its variation, read from JSON; currencyId defaults to -1 when
 * absent.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

class CurrencyChangeInfo(
        @SerializedName("currency_id") var currencyId: Int = -1,
        @SerializedName("total_count") var totalCount: Long = 0,
        @SerializedName("variation") var variation: Long = 0
)
