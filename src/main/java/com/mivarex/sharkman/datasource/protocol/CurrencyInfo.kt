/*
 * Holds one currency's ID, discount count and value, where currencyValue is read from the JSON
 * "count" key; ID and value default to -1.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

data class CurrencyInfo(
        @SerializedName("currency_id") var currencyId: Int = -1,
        @SerializedName("count") var currencyValue: Int = -1,
        @SerializedName("discount_count") var discountCount: Int = 0
)
