/*
 * Holds the Gson-mapped shapes for an intimacy level response. Response is the root and holds the
 * user's current progress as UserIntimacy, plus the ladder of levels. Each Level carries its own
 * list of Prize entries.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class IntimacyLevelDto {

    /**
     * prizeList may be null rather than empty, so code reading prizes has to check for null first.
     */
    data class Level(
        @SerializedName("ID")
        val id: Int = 0,
        @SerializedName("Title")
        val title: String = "",
        @SerializedName("Exp")
        val exp: Int = 0,
        @SerializedName("Description")
        val description: String = "",
        @SerializedName("IconURL")
        val iconURL: String = "",
        @SerializedName("PrizeList")
        val prizeList: List<Prize>? = null
    )

    /**
     * prizeType, resourceID and receiveState arrive as raw integers, and nothing here maps them to
     * meanings.
     */
    data class Prize(
        @SerializedName("ID")
        val id: Int = 0,
        @SerializedName("Title")
        val title: String = "",
        @SerializedName("Description")
        val description: String = "",
        @SerializedName("PrizeType")
        val prizeType: Int = 0,
        @SerializedName("ResourceID")
        val resourceID: Int = 0,
        @SerializedName("ResourceNum")
        val resourceNum: Int = 0,
        @SerializedName("IconURL")
        val iconURL: String = "",
        @SerializedName("ReceiveState")
        val receiveState: Int = 0
    )

    data class UserIntimacy(
        @SerializedName("LevelName")
        val levelName: String = "",
        @SerializedName("Exp")
        val exp: Int = 0,
        @SerializedName("CurLevelExp")
        val curLevelExp: Int = 0,
        @SerializedName("NextLevelExp")
        val nextLevelExp: Int = 0,
        @SerializedName("NextLevelName")
        val nextLevelName: String = ""
    )

    /**
     * Both parts are nullable, so a payload missing either key still parses, and callers must
     * null-check each part before use.
     */
    data class Response(
        @SerializedName("UserIntimacy")
        val userIntimacy: UserIntimacy? = null,
        @SerializedName("LevelList")
        val levelList: List<Level>? = null
    )
}
