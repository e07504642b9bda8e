/*
 * Maps a JSON "list" of currency definitions (ID, type, name, icon) into Response.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class CurrencyListDto {
    data class Response(@SerializedName("list") var currencyList: List<CurrencyInfo> = mutableListOf()) :
            CurrencyListDto()

    /**
     * Response's CurrencyInfo resolves to this nested class, not the package-level one; its ID
     * comes from the key "id" rather than "currency_id".
     */
    class CurrencyInfo(
            @SerializedName("id") var currencyId: Int = -1,
            @SerializedName("type") var type: Int = 0,
            @SerializedName("name") var name: String = "",
            @SerializedName("icon") var icon: String = ""
    )
}
