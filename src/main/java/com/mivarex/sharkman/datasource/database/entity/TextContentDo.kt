/*
 * Holds one text string that Gson maps from the JSON key TextContent.
 */
package com.mivarex.sharkman.datasource.database.entity

import com.google.gson.annotations.SerializedName

data class TextContentDo(
    @SerializedName("TextContent")
    var textContent: String
)
