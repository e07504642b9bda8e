/*
 * Maps one exchange record from JSON: its ID, title, express code and creation time, which is kept
 * as the raw string.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class WishBoxExchangeRecordDto {
    data class Response(
        @SerializedName("ID") var recordId: Int,
        @SerializedName("Title") var title: String,
        @SerializedName("ExpressCodeV2") var expressCode: String,
        @SerializedName("CreatedAt") var createdAt: String
    )
}
