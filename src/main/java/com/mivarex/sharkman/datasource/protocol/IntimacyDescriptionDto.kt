/*
 * Holds the Gson-mapped intimacy description: a shared description text plus an optional list of
 * level items, each naming a level and its permission.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class IntimacyDescriptionDto {
    data class Item(
        @SerializedName("Level")
        val Level: Int = 0,
        @SerializedName("LevelName")
        val LevelName: String = "",
        @SerializedName("PermissionName")
        val PermissionName: String = ""
    )

    /**
     * A null list is possible when the key is absent, so callers must handle null as well as
     * empty; description has no default value.
     */
    data class Response(
        @SerializedName("List")
        val list: List<Item>? = null,
        @SerializedName("Desc")
        val description: String
    )
}
