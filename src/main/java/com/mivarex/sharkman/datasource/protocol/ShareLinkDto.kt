/*
 * Gson response holding a single share link from the "Link" key.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class ShareLinkDto {
    data class Response(
        @SerializedName("Link")
        var link: String
    )
}
