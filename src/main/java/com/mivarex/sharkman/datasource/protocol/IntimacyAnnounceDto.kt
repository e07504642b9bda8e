/*
 * Holds the Gson-mapped announcement for an intimacy level, and showAnnounce turns its integer
 * show flag into a yes-or-no answer.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class IntimacyAnnounceDto {
    data class Response(
        @SerializedName("Level")
        val level: String = "",
        @SerializedName("LevelName")
        val levelName: String = "",
        @SerializedName("PermissionName")
        val permissionName: String = "",
        @SerializedName("ShowType")
        val showType: Int = 0
    ) {
        /**
         * Only a showType of exactly 1 returns true; the default 0 and any other value return
         * false.
         */
        fun showAnnounce(): Boolean = showType == 1
    }

}
